/*
 * Holds one calendar day as an id, five DateData readings of it and a list of HolidayData entries,
 * and converts it to and from org.json objects. loadFromJson fills the fields of an existing
 * instance, handing each date object to DateData.loadFromJson and each holiday element to
 * HolidayData.loadFromJson. toJson writes them back through the matching toJson methods. The
 * holiday list is the one field the constructors and setter keep non-null, and equals and hashCode
 * compare all seven fields by value.
 */
package app.calendar.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * dateId -> Integer
 * dateGregorian -> DateData
 * dateIslamic -> DateData
 * dateJava -> DateData
 * dateCandra -> DateData
 * dateSurya -> DateData
 * holiday -> HolidayData[]
 * */
public final class CalendarData implements Serializable {
        /**
         * Stores the list reference as given. Intrinsics.checkNotNullParameter throws if holiday
         * is null, while every other argument may be null.
         */
        public CalendarData(Integer dateId, DateData dateGregorian, DateData dateIslamic, DateData dateJava, DateData dateCandra, DateData dateSurya, ArrayList<HolidayData> holiday) {
            Intrinsics.checkNotNullParameter(holiday, "holiday");
            this.dateId = dateId;
            this.dateGregorian = dateGregorian;
            this.dateIslamic = dateIslamic;
            this.dateJava = dateJava;
            this.dateCandra = dateCandra;
            this.dateSurya = dateSurya;
            this.holiday = holiday;
        }

    /**
     * Overwrites this object in place and returns it for chaining. A missing key yields a default:
     * dateId 0, or a DateData built with mask 31, whose numbers are all 0 and whose date is
     * "0000-00-00". A JSONException, such as a date value that is not an object, is caught and
     * printed; the fields set so far are kept and this is returned. A dateId that does not parse
     * as an integer throws NumberFormatException, which is not caught.
     */
    public final CalendarData loadFromJson(JSONObject data) {
        JSONArray holidayArray;
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // Parsing the toString form accepts both a JSON number and a numeric string, so 7 and
            // "7" both give 7.
            this.dateId = data.has("dateId") ? Integer.valueOf(Integer.parseInt(data.get("dateId").toString())) : Integer.valueOf(0);
            // The fresh DateData only serves as the target of loadFromJson, which overwrites all
            // five of its fields.
            this.dateGregorian = data.has("dateGregorian") ? new DateData(null, null, null, null, null, 31, null).loadFromJson(data.getJSONObject("dateGregorian")) : new DateData(null, null, null, null, null, 31, null);
            this.dateIslamic = data.has("dateIslamic") ? new DateData(null, null, null, null, null, 31, null).loadFromJson(data.getJSONObject("dateIslamic")) : new DateData(null, null, null, null, null, 31, null);
            this.dateJava = data.has("dateJava") ? new DateData(null, null, null, null, null, 31, null).loadFromJson(data.getJSONObject("dateJava")) : new DateData(null, null, null, null, null, 31, null);
            this.dateCandra = data.has("dateCandra") ? new DateData(null, null, null, null, null, 31, null).loadFromJson(data.getJSONObject("dateCandra")) : new DateData(null, null, null, null, null, 31, null);
            this.dateSurya = data.has("dateSurya") ? new DateData(null, null, null, null, null, 31, null).loadFromJson(data.getJSONObject("dateSurya")) : new DateData(null, null, null, null, null, 31, null);
            if (data.has("holiday")) {
                // Comparing with "null" skips a JSON null, whose toString is "null", so
                // getJSONArray is not reached for it and the holiday list is left as it was.
                if (!Intrinsics.areEqual(data.get("holiday").toString(), "null") && (holidayArray = data.getJSONArray("holiday")) != null) {
                    int length = holidayArray.length();
                    for (int index = 0; index < length; index++) {
                        HolidayData holidayData = new HolidayData(null, null, null, null, 15, null).loadFromJson(holidayArray.getJSONObject(index));
                        // Entries are appended without clearing the list first, so 2 holidays
                        // loaded twice into the same object leave 4 entries.
                        this.holiday.add(holidayData);
                    }
                }
            }
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
            return this;
        }
    }

    public final Integer getDateId() {
        return this.dateId;
    }

    public final void setDateCandra(DateData dateData) {
        this.dateCandra = dateData;
    }

    public final void setDateGregorian(DateData dateData) {
        this.dateGregorian = dateData;
    }

    public final void setDateId(Integer dateId) {
        this.dateId = dateId;
    }

    public final void setDateIslamic(DateData dateData) {
        this.dateIslamic = dateData;
    }

    public final void setDateJava(DateData dateData) {
        this.dateJava = dateData;
    }

    public final void setDateSurya(DateData dateData) {
        this.dateSurya = dateData;
    }

    public final void setHoliday(ArrayList<HolidayData> holiday) {
        Intrinsics.checkNotNullParameter(holiday, "<set-?>");
        this.holiday = holiday;
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 and counting a null field as 0, so
     * objects that equals treats as equal hash alike.
     */
    public int hashCode() {
        Integer dateId = this.dateId;
        int suryaHash = 0;
        int result = (dateId != null ? dateId.hashCode() : 0) * 31;
        DateData gregorian = this.dateGregorian;
        result = (result + (gregorian != null ? gregorian.hashCode() : 0)) * 31;
        DateData islamic = this.dateIslamic;
        result = (result + (islamic != null ? islamic.hashCode() : 0)) * 31;
        DateData java = this.dateJava;
        result = (result + (java != null ? java.hashCode() : 0)) * 31;
        DateData candra = this.dateCandra;
        result = (result + (candra != null ? candra.hashCode() : 0)) * 31;
        DateData surya = this.dateSurya;
        if (surya != null) {
            suryaHash = surya.hashCode();
        }
        // holiday is hashed without a null check because the constructors and setHoliday reject a
        // null list.
        return ((result + suryaHash) * 31) + this.holiday.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ItemCalendarData(dateId=");
        sb.append(this.dateId);
        sb.append(", dateGregorian=");
        sb.append(this.dateGregorian);
        sb.append(", dateIslamic=");
        sb.append(this.dateIslamic);
        sb.append(", dateJava=");
        sb.append(this.dateJava);
        sb.append(", dateCandra=");
        sb.append(this.dateCandra);
        sb.append(", dateSurya=");
        sb.append(this.dateSurya);
        sb.append(", holiday=");
        sb.append(this.holiday);
        sb.append(')');
        return sb.toString();
    }

    public Integer dateId;
    public ArrayList<HolidayData> holiday;
    public DateData dateCandra;
    public DateData dateGregorian;
    public DateData dateIslamic;
    public DateData dateJava;
    public DateData dateSurya;

    /**
     * Uses null-safe comparison for each field. The holiday lists are compared by ArrayList
     * equality, so the same entries in a different order make the objects unequal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalendarData)) {
            return false;
        }
        CalendarData calendarData = (CalendarData) other;
        if (!Intrinsics.areEqual(this.dateId, calendarData.dateId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateGregorian, calendarData.dateGregorian)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateIslamic, calendarData.dateIslamic)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateJava, calendarData.dateJava)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateCandra, calendarData.dateCandra)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateSurya, calendarData.dateSurya)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.holiday, calendarData.holiday)) {
            return false;
        }
        return true;
    }

    /**
     * A null date or dateId is passed to JSONObject.put as null, which removes that key rather
     * than writing a JSON null. Loading the result back therefore gives a zeroed DateData or
     * dateId 0, not null.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("dateId", this.dateId);
        DateData gregorian = this.dateGregorian;
        json.put("dateGregorian", gregorian != null ? gregorian.toJson() : null);
        DateData islamic = this.dateIslamic;
        json.put("dateIslamic", islamic != null ? islamic.toJson() : null);
        DateData java = this.dateJava;
        json.put("dateJava", java != null ? java.toJson() : null);
        DateData candra = this.dateCandra;
        json.put("dateCandra", candra != null ? candra.toJson() : null);
        DateData surya = this.dateSurya;
        json.put("dateSurya", surya != null ? surya.toJson() : null);
        JSONArray holidayArray = new JSONArray();
        // The holiday key is always written, as [] when the list is empty.
        Iterator it = this.holiday.iterator();
        while (it.hasNext()) {
            holidayArray.put(((HolidayData) it.next()).toJson());
        }
        json.put("holiday", holidayArray);
        return json;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public CalendarData(Integer dateId, DateData dateGregorian, DateData dateIslamic, DateData dateJava, DateData dateCandra, DateData dateSurya, ArrayList holiday, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults dateId to 0, bits 2 to 32 default the five dates to null, and bit 64
        // supplies a new empty holiday list.
        this((mask & 1) != 0 ? Integer.valueOf(0) : dateId,
                (mask & 2) != 0 ? null : dateGregorian,
                (mask & 4) != 0 ? null : dateIslamic,
                (mask & 8) != 0 ? null : dateJava,
                (mask & 16) != 0 ? null : dateCandra,
                (mask & 32) != 0 ? null : dateSurya,
                (mask & 64) != 0 ? new ArrayList() : holiday);
    }

    /**
     * Mask 127 sets all seven bits, giving dateId 0, null dates and an empty holiday list. Unlike
     * loadFromJson with missing keys, this leaves the dates null.
     */
    public CalendarData() {
        this(null, null, null, null, null, null, null, 127, null);
    }
}
