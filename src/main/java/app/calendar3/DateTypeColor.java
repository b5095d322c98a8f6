/*
 * Stores four colour values as strings and reads and writes them under the JSON keys "back",
 * "text", "old" and "circle". fromJson overwrites each field of this instance and returns it.
 * toJson writes the four fields back under the same keys. The no-argument constructor gives empty
 * strings for all four fields. equals and hashCode compare all four fields null-safely.
 */
package app.calendar3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateTypeColor implements Serializable {
	public String backColor;
	public String textColor;
	public String oldColor;
	public String circleColor;

	public DateTypeColor(String backColor, String textColor, String oldColor, String circleColor) {
		this.backColor = backColor;
		this.textColor = textColor;
		this.oldColor = oldColor;
		this.circleColor = circleColor;
	}

	public DateTypeColor() {
		this(null, null, null, null, 15, null);
	}

	/**
	 * Bits 1, 2, 4 and 8 of mask replace backColor, textColor, oldColor and circleColor with "".
	 * 15 sets all four.
	 */
	public DateTypeColor(String backColor, String textColor, String oldColor, String circleColor, int mask, DefaultConstructorMarker defaultArgsMarker) {
		this((mask & 1) != 0 ? "" : backColor, (mask & 2) != 0 ? "" : textColor, (mask & 4) != 0 ? "" : oldColor, (mask & 8) != 0 ? "" : circleColor);
	}

	public final DateTypeColor fromJson(JSONObject data) {
		Intrinsics.checkNotNullParameter(data, "data");
		try {
			// get(...).toString() accepts any JSON type, so a number 255 is stored as "255". A
			// missing key yields "" rather than null. After a parse that completes, every field is
			// therefore non-null.
			this.backColor = data.has("back") ? data.get("back").toString() : "";
			this.textColor = data.has("text") ? data.get("text").toString() : "";
			this.oldColor = data.has("old") ? data.get("old").toString() : "";
			this.circleColor = data.has("circle") ? data.get("circle").toString() : "";
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public final String getBackColor() {
		return this.backColor;
	}

	public final String getTextColor() {
		return this.textColor;
	}

	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// A null field makes put remove its key. Fields set by fromJson or by the no-argument
		// constructor are non-null, so in those cases all four keys are written.
		json.put("back", this.backColor);
		json.put("text", this.textColor);
		json.put("old", this.oldColor);
		json.put("circle", this.circleColor);
		return json;
	}

	@Override
	public String toString() {
		return "DateTypeColorData(back=" + this.backColor + ", text=" + this.textColor + ", old=" + this.oldColor + ", circle=" + this.circleColor + ')';
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof DateTypeColor)) {
			return false;
		}
		object = (DateTypeColor) object;
		if (!Intrinsics.areEqual(this.backColor, ((DateTypeColor) object).backColor)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.textColor, ((DateTypeColor) object).textColor)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.oldColor, ((DateTypeColor) object).oldColor)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.circleColor, ((DateTypeColor) object).circleColor)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String str = this.backColor;
		int circleColorHash = 0;
		// The four string hashes b, t, o and c are folded as ((b*31 + t)*31 + o)*31 + c, with null
		// counting as 0. This covers the same fields, in the same order, that equals checks.
		int result = (str == null ? 0 : str.hashCode()) * 31;
		str = this.textColor;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		str = this.oldColor;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		str = this.circleColor;
		if (str != null) {
			circleColorHash = str.hashCode();
		}
		return result + circleColorHash;
	}


}
