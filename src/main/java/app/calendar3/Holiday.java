/*
 * Holds one holiday entry (week, type, date, day, name, info, rel and mode) and converts it to and
 * from an org.json object using those same eight names as keys. Week, day and mode are integers
 * parsed from their JSON text, and the other five fields are strings. fromJson overwrites this
 * instance and returns it, and toJson writes all eight keys back. equals and hashCode compare
 * every field null-safely, in the same order.
 */
package app.calendar3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Holiday implements Serializable {
	public String holidayDate;
	public Integer holidayDay;
	public String holidayInfo;
	public Integer holidayMode;
	public String holidayName;
	public Integer holidayWeek;
	public String holidayType;
	public String holidayRel;

	/**
	 * Parameters are stored exactly as given, nulls included. Only the mask constructor
	 * substitutes defaults.
	 */
	public Holiday(Integer week, String type, String date, Integer day, String name, String info, String rel, Integer mode) {
		this.holidayWeek = week;
		this.holidayType = type;
		this.holidayDate = date;
		this.holidayDay = day;
		this.holidayName = name;
		this.holidayInfo = info;
		this.holidayRel = rel;
		this.holidayMode = mode;
	}

	public Holiday() {
		// Mask 255 sets all eight bits, so week, day and mode become 0 and the five strings become
		// "".
		this(null, null, null, null, null, null, null, null, 255, null);
	}

	public Holiday(Integer week, String type, String date, Integer day, String name, String info, String rel, Integer mode, int mask, DefaultConstructorMarker defaultArgsMarker) {
		// The mask bits follow parameter order: 1 week, 2 type, 4 date, 8 day, 16 name, 32 info,
		// 64 rel and 128 mode. For example, mask 9 resets only week and day to 0.
		this((mask & 1) != 0 ? Integer.valueOf(0) : week, (mask & 2) != 0 ? "" : type, (mask & 4) != 0 ? "" : date, (mask & 8) != 0 ? Integer.valueOf(0) : day, (mask & 16) != 0 ? "" : name, (mask & 32) != 0 ? "" : info, (mask & 64) != 0 ? "" : rel, (mask & 128) != 0 ? Integer.valueOf(0) : mode);
	}

	public final Holiday fromJson(JSONObject data) {
		Intrinsics.checkNotNullParameter(data, "data");
		try {
			// Each numeric key goes through toString and then parseInt, so "week": 3 and "week":
			// "3" both give 3. A value like "3.0" or non-numeric text throws
			// NumberFormatException. That exception is not a JSONException, so it escapes fromJson
			// and leaves the later fields unchanged.
			this.holidayWeek = data.has("week") ? Integer.valueOf(Integer.parseInt(data.get("week").toString())) : Integer.valueOf(0);
			// A missing string key becomes "". After a parse that completes, none of the eight
			// fields is null.
			this.holidayType = data.has("type") ? data.get("type").toString() : "";
			this.holidayDate = data.has("date") ? data.get("date").toString() : "";
			this.holidayDay = data.has("day") ? Integer.valueOf(Integer.parseInt(data.get("day").toString())) : Integer.valueOf(0);
			this.holidayName = data.has("name") ? data.get("name").toString() : "";
			this.holidayInfo = data.has("info") ? data.get("info").toString() : "";
			this.holidayRel = data.has("rel") ? data.get("rel").toString() : "";
			this.holidayMode = data.has("mode") ? Integer.valueOf(Integer.parseInt(data.get("mode").toString())) : Integer.valueOf(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	public final String getHolidayDate() {
		return this.holidayDate;
	}

	public final Integer getHolidayDay() {
		return this.holidayDay;
	}

	public final String getHolidayInfo() {
		return this.holidayInfo;
	}

	public final Integer getHolidayMode() {
		return this.holidayMode;
	}

	public final String getHolidayName() {
		return this.holidayName;
	}

	public final Integer getHolidayWeek() {
		return this.holidayWeek;
	}

	/**
	 * The setters accept null without any check. toJson then drops that key, and a later fromJson
	 * reads it back as "" or 0.
	 */
	public final void setHolidayDate(String date) {
		this.holidayDate = date;
	}

	public final void setHolidayDay(Integer day) {
		this.holidayDay = day;
	}

	public final void setHolidayInfo(String info) {
		this.holidayInfo = info;
	}

	public final void setHolidayMode(Integer mode) {
		this.holidayMode = mode;
	}

	public final void setHolidayName(String name) {
		this.holidayName = name;
	}

	public final void setHolidayWeek(Integer week) {
		this.holidayWeek = week;
	}

	public final JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// Integer fields go through put(String, Object). A null field removes its key instead of
		// writing JSON null.
		json.put("week", this.holidayWeek);
		json.put("type", this.holidayType);
		json.put("date", this.holidayDate);
		json.put("day", this.holidayDay);
		json.put("name", this.holidayName);
		json.put("info", this.holidayInfo);
		json.put("rel", this.holidayRel);
		json.put("mode", this.holidayMode);
		return json;
	}

	@Override
	public String toString() {
		return "HolidayData(week=" + this.holidayWeek + ", type=" + this.holidayType + ", date=" + this.holidayDate + ", day=" + this.holidayDay + ", name=" + this.holidayName + ", info=" + this.holidayInfo + ", rel=" + this.holidayRel + ", mode=" + this.holidayMode + ')';
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof Holiday)) {
			return false;
		}
		object = (Holiday) object;
		if (!Intrinsics.areEqual(this.holidayWeek, ((Holiday) object).holidayWeek)) {
			return false;
		}
		String str = this.holidayType;
		if (!Intrinsics.areEqual(str, ((Holiday) object).holidayType)) {
			return false;
		}
		str = this.holidayDate;
		if (!Intrinsics.areEqual(str, ((Holiday) object).holidayDate)) {
			return false;
		}
		Integer num = this.holidayDay;
		if (!Intrinsics.areEqual(num, ((Holiday) object).holidayDay)) {
			return false;
		}
		str = this.holidayName;
		if (!Intrinsics.areEqual(str, ((Holiday) object).holidayName)) {
			return false;
		}
		str = this.holidayInfo;
		if (!Intrinsics.areEqual(str, ((Holiday) object).holidayInfo)) {
			return false;
		}
		str = this.holidayRel;
		if (!Intrinsics.areEqual(str, ((Holiday) object).holidayRel)) {
			return false;
		}
		num = this.holidayMode;
		if (!Intrinsics.areEqual(num, ((Holiday) object).holidayMode)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		Integer num = this.holidayWeek;
		int modeHash = 0;
		// The eight field hashes are folded with multiplier 31, with 0 for null. The field order
		// mirrors equals, so equal holidays always share a hash.
		int result = (num == null ? 0 : num.hashCode()) * 31;
		String str = this.holidayType;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		str = this.holidayDate;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		num = this.holidayDay;
		result = (result + (num == null ? 0 : num.hashCode())) * 31;
		str = this.holidayName;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		str = this.holidayInfo;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		str = this.holidayRel;
		result = (result + (str == null ? 0 : str.hashCode())) * 31;
		num = this.holidayMode;
		if (num != null) {
			modeHash = num.hashCode();
		}
		return result + modeHash;
	}
}
