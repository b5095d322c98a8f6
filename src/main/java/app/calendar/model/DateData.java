/*
 * Holds one date as day, month, year and week numbers plus a text date, and converts it to and
 * from an org.json object. CalendarData keeps five of these and calls loadFromJson and toJson on
 * each.
 */
package app.calendar.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * day -> Integer
 * month -> Integer
 * year -> Integer
 * week -> Integer
 * date -> String "yyyy-mm-dd"
 * */
public final class DateData implements Serializable {
    /**
     * Mask 31 sets all five default bits, so every number is 0 and date is "0000-00-00".
     */
    public DateData() {
        this(null, null, null, null, null, 31, null);
    }

    /**
     * Stores the arguments as given with no null check, so any field may be null.
     */
    public DateData(Integer day, Integer month, Integer year, Integer week, String date) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.week = week;
        this.date = date;
    }

    /**
     * Overwrites every field, using 0 or "0000-00-00" for a missing key, and returns this. A
     * caught JSONException is printed and keeps the fields already assigned.
     */
    public final DateData loadFromJson(JSONObject data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // Numbers are read through toString and parseInt, so a numeric string such as "12"
            // works. A non-numeric one throws NumberFormatException out of this method.
            this.day = data.has("day") ? Integer.valueOf(Integer.parseInt(data.get("day").toString())) : Integer.valueOf(0);
            this.month = data.has("month") ? Integer.valueOf(Integer.parseInt(data.get("month").toString())) : Integer.valueOf(0);
            this.year = data.has("year") ? Integer.valueOf(Integer.parseInt(data.get("year").toString())) : Integer.valueOf(0);
            this.week = data.has("week") ? Integer.valueOf(Integer.parseInt(data.get("week").toString())) : Integer.valueOf(0);
            // Any value is kept as its text form, and the yyyy-mm-dd layout is not checked.
            this.date = data.has("date") ? data.get("date").toString() : "0000-00-00";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Every field is compared null-safely, so two objects with the same fields null are equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DateData)) {
            return false;
        }
        DateData dateData = (DateData) obj;
        if (!Intrinsics.areEqual(this.day, dateData.day)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.month, dateData.month)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.year, dateData.year)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.week, dateData.week)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, dateData.date)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer dayValue = this.day;
        int dateHash = 0;
        int result = (dayValue != null ? dayValue.hashCode() : 0) * 31;
        Integer monthValue = this.month;
        result = (result + (monthValue != null ? monthValue.hashCode() : 0)) * 31;
        Integer yearValue = this.year;
        result = (result + (yearValue != null ? yearValue.hashCode() : 0)) * 31;
        Integer weekValue = this.week;
        result = (result + (weekValue != null ? weekValue.hashCode() : 0)) * 31;
        String dateValue = this.date;
        if (dateValue != null) {
            dateHash = dateValue.hashCode();
        }
        // The date hash is added last, without a further multiply by 31.
        return result + dateHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ItemDateData(day=");
        sb.append(this.day);
        sb.append(", month=");
        sb.append(this.month);
        sb.append(", year=");
        sb.append(this.year);
        sb.append(", week=");
        sb.append(this.week);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(')');
        return sb.toString();
    }

    public Integer day;
    public String date;
    public Integer month;
    public Integer week;
    public Integer year;

    /**
     * JSONObject.put drops a null field from the output instead of writing a JSON null, and
     * loadFromJson then reads that key back as its default.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("day", this.day);
        json.put("month", this.month);
        json.put("year", this.year);
        json.put("week", this.week);
        json.put("date", this.date);
        return json;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public DateData(Integer day, Integer month, Integer year, Integer week, String date, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 default day, month, year and week to 0, and bit 16 defaults date to
        // "0000-00-00".
        this((mask & 1) != 0 ? Integer.valueOf(0) : day,
                (mask & 2) != 0 ? Integer.valueOf(0) : month,
                (mask & 4) != 0 ? Integer.valueOf(0) : year,
                (mask & 8) != 0 ? Integer.valueOf(0) : week,
                (mask & 16) != 0 ? "0000-00-00" : date);
    }
}
