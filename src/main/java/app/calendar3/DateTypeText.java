/*
 * Holds six strings for one date under the JSON keys "M", "H", "J", "C", "S" and "W" and converts
 * them to and from org.json objects. Unlike DateTypeDate, the "W" value is kept as text, so
 * fromJson does no number parsing. fromJson overwrites this instance and returns it, using
 * "0000-00-00" for a missing date key and "" for a missing "W". toJson writes all six keys back,
 * and equals and hashCode compare all six fields null-safely.
 */
package app.calendar3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateTypeText implements Serializable {
	public String cycleDate;
	public String jieDate;
	public String lunarDate;
	public String mainDate;
	public String solarDate;
	public String weekText;

	/**
	 * Mask 63 makes all six fields "". That is not the "0000-00-00" placeholder fromJson uses for
	 * absent date keys.
	 */
	public DateTypeText() {
		this(null, null, null, null, null, null, 63, null);
	}

	public DateTypeText(String mainDate, String lunarDate, String jieDate, String cycleDate, String solarDate, String weekText) {
		this.mainDate = mainDate;
		this.lunarDate = lunarDate;
		this.jieDate = jieDate;
		this.cycleDate = cycleDate;
		this.solarDate = solarDate;
		this.weekText = weekText;
	}

	public DateTypeText(String mainDate, String lunarDate, String jieDate, String cycleDate, String solarDate, String weekText, int mask, DefaultConstructorMarker defaultArgsMarker) {
		this((mask & 1) != 0 ? "" : mainDate, (mask & 2) != 0 ? "" : lunarDate, (mask & 4) != 0 ? "" : jieDate, (mask & 8) != 0 ? "" : cycleDate, (mask & 16) != 0 ? "" : solarDate, (mask & 32) != 0 ? "" : weekText);
	}

	public final DateTypeText fromJson(JSONObject data) {
		Intrinsics.checkNotNullParameter(data, "data");
		try {
			// Any JSON value is stored through toString. A number 7 becomes "7", and a JSON null,
			// which has() reports as present, becomes the text "null".
			this.mainDate = data.has("M") ? data.get("M").toString() : "0000-00-00";
			this.lunarDate = data.has("H") ? data.get("H").toString() : "0000-00-00";
			this.jieDate = data.has("J") ? data.get("J").toString() : "0000-00-00";
			this.cycleDate = data.has("C") ? data.get("C").toString() : "0000-00-00";
			this.solarDate = data.has("S") ? data.get("S").toString() : "0000-00-00";
			// A missing "W" gives "" rather than the date placeholder.
			this.weekText = data.has("W") ? data.get("W").toString() : "";
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The same instance is returned whether or not parsing threw a JSONException.
		return this;
	}

	public final String getCycleDate() {
		return this.cycleDate;
	}

	public final String getLunarDate() {
		return this.lunarDate;
	}

	public final String getJieDate() {
		return this.jieDate;
	}

	public final String getMainDate() {
		return this.mainDate;
	}

	public final String getSolarDate() {
		return this.solarDate;
	}

	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("M", this.mainDate);
		json.put("H", this.lunarDate);
		json.put("J", this.jieDate);
		json.put("C", this.cycleDate);
		json.put("S", this.solarDate);
		// A null field makes put drop its key. A round trip therefore turns a null date string
		// into "0000-00-00" and a null week text into "".
		json.put("W", this.weekText);
		return json;
	}

	@Override
	public String toString() {
		return "DateTypeTextData(m=" + this.mainDate + ", h=" + this.lunarDate + ", j=" + this.jieDate + ", c=" + this.cycleDate + ", s=" + this.solarDate + ", w=" + this.weekText + ')';
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof DateTypeText)) {
			return false;
		}
		object = (DateTypeText) object;
		if (!Intrinsics.areEqual(this.mainDate, ((DateTypeText) object).mainDate)) {
			return false;
		}
		String str = this.lunarDate;
		if (!Intrinsics.areEqual(str, ((DateTypeText) object).lunarDate)) {
			return false;
		}
		str = this.jieDate;
		if (!Intrinsics.areEqual(str, ((DateTypeText) object).jieDate)) {
			return false;
		}
		str = this.cycleDate;
		if (!Intrinsics.areEqual(str, ((DateTypeText) object).cycleDate)) {
			return false;
		}
		str = this.solarDate;
		if (!Intrinsics.areEqual(str, ((DateTypeText) object).solarDate)) {
			return false;
		}
		str = this.weekText;
		if (!Intrinsics.areEqual(str, ((DateTypeText) object).weekText)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String str = this.mainDate;
		int weekTextHash = 0;
		// The result is ((((m*31 + h)*31 + j)*31 + c)*31 + s)*31 + w, where each letter is one
		// field's hash, or 0 for null.
		int result = (str == null ? 0 : str.hashCode()) * 31;
		str = this.lunarDate;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		str = this.jieDate;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		str = this.cycleDate;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		str = this.solarDate;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		str = this.weekText;
		if (str != null) {
			weekTextHash = str.hashCode();
		}
		return result + weekTextHash;
	}


}
