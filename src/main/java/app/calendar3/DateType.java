/*
 * Pairs a DateTypeDate and a DateTypeText under the JSON keys "date" and "text" and converts them
 * to and from org.json objects. fromJson rebuilds each part by creating a blank instance, letting
 * it read its nested object, and then returns this same instance. toJson writes only the parts
 * that are non-null. equals and hashCode cover both parts with null-safe comparison.
 */
package app.calendar3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateType implements Serializable {
	public DateTypeDate dateInfo;
	public DateTypeText textInfo;

	public DateType() {
		this(null, null, 3, null);
	}

	public DateType(DateTypeDate dateTypeDate, DateTypeText dateTypeText) {
		this.dateInfo = dateTypeDate;
		this.textInfo = dateTypeText;
	}

	public DateType(DateTypeDate dateTypeDate, DateTypeText dateTypeText, int mask, DefaultConstructorMarker defaultArgsMarker) {
		this((mask & 1) != 0 ? null : dateTypeDate, (mask & 2) != 0 ? null : dateTypeText);
	}

	public final DateType fromJson(JSONObject data) {
		Intrinsics.checkNotNullParameter(data, "data");
		try {
			DateTypeDate date = null;
			if (data.has("date")) {
				// Mask 63 sets all six default bits, so the blank starts with empty strings and
				// week number 0. fromJson then overwrites those fields from the nested object.
				date = new DateTypeDate(null, null, null, null, null, null, 63, null);
				JSONObject dateJson = data.getJSONObject("date");
				Intrinsics.checkNotNullExpressionValue(dateJson, "data.getJSONObject(\"date\")");
				date = date.fromJson(dateJson);
			}
			// A missing "date" key stores null, which discards any date part set earlier.
			this.dateInfo = date;
			DateTypeText text = null;
			if (data.has("text")) {
				text = new DateTypeText(null, null, null, null, null, null, 63, null);
				JSONObject textJson = data.getJSONObject("text");
				Intrinsics.checkNotNullExpressionValue(textJson, "data.getJSONObject(\"text\")");
				text = text.fromJson(textJson);
			}
			this.textInfo = text;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// Null parts are skipped, so the output has zero, one or two keys. It is an empty object
		// when both parts are null.
		if (this.dateInfo != null) {
			DateTypeDate dateTypeDate = this.dateInfo;
			json.put("date", (dateTypeDate == null) ? null : dateTypeDate.toJson());
		}
		if (this.textInfo != null) {
			DateTypeText dateTypeText = this.textInfo;
			json.put("text", (dateTypeText == null) ? null : dateTypeText.toJson());
		}
		return json;
	}

	@Override
	public String toString() {
		return "DateTypeData(date=" + this.dateInfo + ", text=" + this.textInfo + ')';
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof DateType)) {
			return false;
		}
		object = (DateType) object;
		if (!Intrinsics.areEqual(this.dateInfo, ((DateType) object).dateInfo)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.textInfo, ((DateType) object).textInfo)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		DateTypeDate dateTypeDate = this.dateInfo;
		int textInfoHash = 0;
		// For date hash d and text hash t the result is d*31 + t, with null counting as 0.
		int result = (dateTypeDate == null ? 0 : dateTypeDate.hashCode()) * 31;
		DateTypeText dateTypeText = this.textInfo;
		if (dateTypeText != null) {
			textInfoHash = dateTypeText.hashCode();
		}
		return result + textInfoHash;
	}


}
