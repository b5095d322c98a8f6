/*
 * Holds six values for one date and converts them to and from org.json objects. Five date strings
 * live under the JSON keys "M", "H", "J", "C" and "S", and a week number lives under "W". fromJson
 * overwrites every field of this instance and returns it. It uses "0000-00-00" for a missing date
 * key and 0 for a missing week. toJson writes the same six keys back, and equals and hashCode
 * cover all six fields null-safely.
 */
package app.calendar3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateTypeDate implements Serializable {
	public String cycleDate;
	public String jieDate;
	public String lunarDate;
	public String mainDate;
	public String solarDate;
	/**
	 * This field is boxed, so it can be null when set through the full constructor. The
	 * no-argument constructor and a completed fromJson both store a number here.
	 */
	public Integer weekNumber;

	/**
	 * Mask 63 sets all six bits, so the five strings become "" and the week number 0. These
	 * defaults differ from the "0000-00-00" that fromJson stores for missing date keys.
	 */
	public DateTypeDate() {
		this(null, null, null, null, null, null, 63, null);
	}

	public DateTypeDate(String mainDate, String lunarDate, String jieDate, String cycleDate, String solarDate, Integer weekNumber) {
		this.mainDate = mainDate;
		this.lunarDate = lunarDate;
		this.jieDate = jieDate;
		this.cycleDate = cycleDate;
		this.solarDate = solarDate;
		this.weekNumber = weekNumber;
	}

	public DateTypeDate(String mainDate, String lunarDate, String jieDate, String cycleDate, String solarDate, Integer weekNumber, int mask, DefaultConstructorMarker defaultArgsMarker) {
		this((mask & 1) != 0 ? "" : mainDate, (mask & 2) != 0 ? "" : lunarDate, (mask & 4) != 0 ? "" : jieDate, (mask & 8) != 0 ? "" : cycleDate, (mask & 16) != 0 ? "" : solarDate, (mask & 32) != 0 ? Integer.valueOf(0) : weekNumber);
	}

	public final DateTypeDate fromJson(JSONObject data) {
		Intrinsics.checkNotNullParameter(data, "data");
		try {
			// Each get is guarded by has(), so only the key's value converted with toString or the
			// placeholder is stored. A JSON number 7 becomes the string "7".
			this.mainDate = data.has("M") ? data.get("M").toString() : "0000-00-00";
			this.lunarDate = data.has("H") ? data.get("H").toString() : "0000-00-00";
			this.jieDate = data.has("J") ? data.get("J").toString() : "0000-00-00";
			this.cycleDate = data.has("C") ? data.get("C").toString() : "0000-00-00";
			this.solarDate = data.has("S") ? data.get("S").toString() : "0000-00-00";
			// parseInt accepts only integer text. "W": 3 gives 3, but "W": 3.5 or "W": "x" throws
			// NumberFormatException. That exception is not a JSONException, so the catch below
			// does not handle it and it leaves fromJson. By then the five date strings are already
			// overwritten and the week number keeps its old value.
			this.weekNumber = data.has("W") ? Integer.valueOf(Integer.parseInt(data.get("W").toString())) : Integer.valueOf(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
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

	public final Integer getWeekNumber() {
		return this.weekNumber;
	}

	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("M", this.mainDate);
		json.put("H", this.lunarDate);
		json.put("J", this.jieDate);
		json.put("C", this.cycleDate);
		json.put("S", this.solarDate);
		// The Integer goes through put(String, Object). A null week number removes the "W" key,
		// and a later fromJson then reads the week back as 0.
		json.put("W", this.weekNumber);
		return json;
	}

	@Override
	public String toString() {
		return "DateTypeDateData(m=" + this.mainDate + ", h=" + this.lunarDate + ", j=" + this.jieDate + ", c=" + this.cycleDate + ", s=" + this.solarDate + ", w=" + this.weekNumber + ')';
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof DateTypeDate)) {
			return false;
		}
		object = (DateTypeDate) object;
		if (!Intrinsics.areEqual(this.mainDate, ((DateTypeDate) object).mainDate)) {
			return false;
		}
		String str = this.lunarDate;
		if (!Intrinsics.areEqual(str, ((DateTypeDate) object).lunarDate)) {
			return false;
		}
		str = this.jieDate;
		if (!Intrinsics.areEqual(str, ((DateTypeDate) object).jieDate)) {
			return false;
		}
		str = this.cycleDate;
		if (!Intrinsics.areEqual(str, ((DateTypeDate) object).cycleDate)) {
			return false;
		}
		str = this.solarDate;
		if (!Intrinsics.areEqual(str, ((DateTypeDate) object).solarDate)) {
			return false;
		}
		Integer integer = this.weekNumber;
		if (!Intrinsics.areEqual(integer, ((DateTypeDate) object).weekNumber)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String str = this.mainDate;
		int weekNumberHash = 0;
		// The six field hashes are folded with multiplier 31, nulls counting as 0. The fields are
		// taken in the same order that equals checks them, so equal instances get equal hashes.
		int result = (str == null ? 0 : str.hashCode()) * 31;
		str = this.lunarDate;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		str = this.jieDate;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		str = this.cycleDate;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		str = this.solarDate;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		Integer num = this.weekNumber;
		if (num != null) {
			weekNumberHash = num.hashCode();
		}
		return result + weekNumberHash;
	}


}
