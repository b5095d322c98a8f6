/*
 * Holds display data made of a type string, date, text, day and color parts, three Holiday lists,
 * optional info, hpa and prayer objects, and a view number. fromJson fills the current object from
 * a JSONObject by passing each nested object to that type's own fromJson and returns the same
 * instance, while toJson builds the matching shape by calling each part's toJson. equals and
 * hashCode cover all twelve fields, with null parts equal to each other and hashed as 0. The
 * constructors and setters keep the three lists non-null, which hashCode, toString and toJson
 * depend on because they use the lists without null checks.
 */
package app.calendar3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Data of one calendar day, read from and written to JSON.
 */
public final class DailyData implements Serializable {
    public int view;
    /**
     * The holiday, leave and islamic lists are non-null when set through the constructors or
     * setters, but the fields are public, so direct assignment bypasses that rule.
     */
    public ArrayList<Holiday> holiday;
    public ArrayList<Holiday> leave;
    public ArrayList<Holiday> islamic;
    public PrayerData prayer;
    /**
     * The empty-string initializer is always overwritten by the constructor, which requires a
     * non-null type.
     */
    public String type="";
    /**
     * The parts from date through hpa may be null; fromJson sets date, text, day and color to null
     * when their keys are absent.
     */
    public DateTypeDate date;
    public DateTypeText text;
    public DateTypeText day;
    public DateTypeColor color;
    public DateInfo info;
    public HpaData hpa;

    /**
     * Only type and the three lists are checked for null; every other object argument may be null,
     * and the lists are stored by reference, not copied.
     */
    public DailyData(String type, DateTypeDate dateTypeDate, DateTypeText dateTypeText, DateTypeText dayText, DateTypeColor dateTypeColor, ArrayList<Holiday> holidays, ArrayList<Holiday> leaves, ArrayList<Holiday> islamics, DateInfo dateInfo, HpaData hpaData, PrayerData prayerData, int view) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(holidays, "holiday");
        Intrinsics.checkNotNullParameter(leaves, "leave");
        Intrinsics.checkNotNullParameter(islamics, "islamic");
        this.type = type;
        date = dateTypeDate;
        text = dateTypeText;
        day = dayText;
        color = dateTypeColor;
        holiday = holidays;
        leave = leaves;
        islamic = islamics;
        info = dateInfo;
        hpa = hpaData;
        prayer = prayerData;
        this.view = view;
    }


    /**
     * Checks every field, view last; lists match only with equal Holiday elements in the same
     * order, and two null parts count as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DailyData)) {
            return false;
        }
        DailyData dailyData = (DailyData) obj;
        if (!Intrinsics.areEqual((Object) this.type, (Object) dailyData.type)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.date, (Object) dailyData.date)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.text, (Object) dailyData.text)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.day, (Object) dailyData.day)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.color, (Object) dailyData.color)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.holiday, (Object) dailyData.holiday)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.leave, (Object) dailyData.leave)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.islamic, (Object) dailyData.islamic)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.info, (Object) dailyData.info)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.hpa, (Object) dailyData.hpa)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.prayer, (Object) dailyData.prayer)) {
            return false;
        }
        return this.view == dailyData.view;
    }

    public final DateTypeColor getColor() {
        return this.color;
    }

    public final DateTypeDate getDate() {
        return this.date;
    }

    public final DateTypeText getDay() {
        return this.day;
    }

    public final HpaData getHpa() {
        return this.hpa;
    }

    public final DateInfo getInfo() {
        return this.info;
    }

    public final ArrayList<Holiday> getIslamic() {
        return this.islamic;
    }

    public final PrayerData getPrayer() {
        return this.prayer;
    }


    /**
     * Combines the fields in the same order as equals, multiplying by 31 between steps; each null
     * part contributes 0, so two objects differing only in which null part they carry can still
     * collide. view is added at the end without a further multiply, so views 0 and 1 give results
     * exactly 1 apart.
     */
    public int hashCode() {
        int typeHash = this.type.hashCode() * 31;
        DateTypeDate dateTypeDate = this.date;
        // Stays 0 when prayer is null, matching the 0 used for the other null parts.
        int prayerHash = 0;
        int result = (typeHash + (dateTypeDate == null ? 0 : dateTypeDate.hashCode())) * 31;
        DateTypeText dateTypeText = this.text;
        result = (result + (dateTypeText == null ? 0 : dateTypeText.hashCode())) * 31;
        DateTypeText dayText = this.day;
        result = (result + (dayText == null ? 0 : dayText.hashCode())) * 31;
        DateTypeColor dateTypeColor = this.color;
        result = (((((((result + (dateTypeColor == null ? 0 : dateTypeColor.hashCode())) * 31) + this.holiday.hashCode()) * 31) + this.leave.hashCode()) * 31) + this.islamic.hashCode()) * 31;
        DateInfo dateInfo = this.info;
        result = (result + (dateInfo == null ? 0 : dateInfo.hashCode())) * 31;
        HpaData hpaData = this.hpa;
        result = (result + (hpaData == null ? 0 : hpaData.hashCode())) * 31;
        PrayerData prayerData = this.prayer;
        if (prayerData != null) {
            prayerHash = prayerData.hashCode();
        }
        return ((result + prayerHash) * 31) + this.view;
    }

    public final DateTypeText getText() {
        return this.text;
    }

    public final String getType() {
        return this.type;
    }

    public final int getView() {
        return this.view;
    }

    public final void setColor(DateTypeColor dateTypeColor) {
        this.color = dateTypeColor;
    }

    public final void setDate(DateTypeDate dateTypeDate) {
        this.date = dateTypeDate;
    }

    public final void setDay(DateTypeText dateTypeText) {
        this.day = dateTypeText;
    }

    public final void setHoliday(ArrayList<Holiday> holidays) {
        Intrinsics.checkNotNullParameter(holidays, "<set-?>");
        this.holiday = holidays;
    }

    public final void setHpa(HpaData hpaData) {
        this.hpa = hpaData;
    }

    public final void setInfo(DateInfo dateInfo) {
        this.info = dateInfo;
    }

    public final void setIslamic(ArrayList<Holiday> islamics) {
        Intrinsics.checkNotNullParameter(islamics, "<set-?>");
        this.islamic = islamics;
    }

    public final void setLeave(ArrayList<Holiday> leaves) {
        Intrinsics.checkNotNullParameter(leaves, "<set-?>");
        this.leave = leaves;
    }

    public final void setPrayer(PrayerData prayerData) {
        this.prayer = prayerData;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("DailyData(type=");
        builder.append(this.type);
        builder.append(", date=");
        builder.append(this.date);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(", day=");
        builder.append(this.day);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(", holiday=");
        builder.append(this.holiday);
        builder.append(", leave=");
        builder.append(this.leave);
        builder.append(", islamic=");
        builder.append(this.islamic);
        builder.append(", info=");
        builder.append(this.info);
        builder.append(", hpa=");
        builder.append(this.hpa);
        builder.append(", prayer=");
        builder.append(this.prayer);
        builder.append(", view=");
        builder.append(this.view);
        builder.append(')');
        return builder.toString();
    }

    public final void setText(DateTypeText dateTypeText) {
        this.text = dateTypeText;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public DailyData() {
        this((String) null, (DateTypeDate) null, (DateTypeText) null, (DateTypeText) null, (DateTypeColor) null, (ArrayList) null, (ArrayList) null, (ArrayList) null, (DateInfo) null, (HpaData) null, (PrayerData) null, 0, 4095, (DefaultConstructorMarker) null);
    }

    // Uses default values for the arguments whose bit is set in mask.
    public DailyData(String type, DateTypeDate dateTypeDate, DateTypeText dateTypeText, DateTypeText dayText, DateTypeColor dateTypeColor, ArrayList holidays, ArrayList leaves, ArrayList islamics, DateInfo dateInfo, HpaData hpaData, PrayerData prayerData, int view, int mask, DefaultConstructorMarker marker) {
        // Each bit replaces one argument in order, from 1 for type up to 2048 for view. The
        // no-argument constructor passes 4095, which is 2^12 - 1 with all twelve bits set, giving
        // an empty type, null parts, three new empty lists and view 0; mask 32 alone would replace
        // only the holiday list.
        this((mask & 1) != 0 ? "" : type, (mask & 2) != 0 ? null : dateTypeDate, (mask & 4) != 0 ? null : dateTypeText, (mask & 8) != 0 ? null : dayText, (mask & 16) != 0 ? null : dateTypeColor, (mask & 32) != 0 ? new ArrayList() : holidays, (mask & 64) != 0 ? new ArrayList() : leaves, (mask & 128) != 0 ? new ArrayList() : islamics, (mask & 256) != 0 ? null : dateInfo, (mask & 512) != 0 ? null : hpaData, (mask & 1024) != 0 ? null : prayerData, (mask & 2048) != 0 ? 0 : view);
    }

    /**
     * Overwrites this object's fields from the JSON and returns this, so the usual call is on a
     * fresh instance. Holiday entries are appended to the current lists rather than replacing
     * them, so parsing twice into the same instance keeps the first set of entries as well.
     */
    public final DailyData fromJson(JSONObject data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // get(...).toString() accepts any JSON value, so a number 3 becomes the string "3"; a
            // missing key gives an empty string.
            type = data.has("type") ? data.get("type").toString() : "";
            // For date, text, day and color a missing key resets the field to null, so a value
            // from an earlier state is dropped.
            date = data.has("date") ? new DateTypeDate(null, null, null, null, null, null, 63, null).fromJson(data.getJSONObject("date")) : null;
            text = data.has("text") ? new DateTypeText(null, null, null, null, null, null, 63, null).fromJson(data.getJSONObject("text")) : null;
            day = data.has("day") ? new DateTypeText(null, null, null, null, null, null, 63, null).fromJson(data.getJSONObject("day")) : null;
            color = data.has("color") ? new DateTypeColor(null, null, null, null, 15, null).fromJson(data.getJSONObject("color")) : null;
            // view is always reset to 0 here and never read from the JSON.
            view = 0;
            // A JSON null value prints as "null", so this test skips the key when it holds null as
            // well as when it is missing.
            if (data.has("holiday") && !Intrinsics.areEqual((Object) data.get("holiday").toString(), (Object) "null")) {
                JSONArray holidayArray = data.getJSONArray("holiday");
                if (holidayArray != null) {
                    int length = holidayArray.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject item = holidayArray.getJSONObject(index);
                        // A fresh Holiday is built for each array element and filled by its own
                        // fromJson before it is added.
                        Holiday holiday = new Holiday(null, null, null, null, null, null, null, null, 255, null);
                        Intrinsics.checkNotNullExpressionValue(item, "item");
                        this.holiday.add(holiday.fromJson(item));
                    }
                }
            }
            if (data.has("leave") && !Intrinsics.areEqual((Object) data.get("leave").toString(), (Object) "null")) {
                JSONArray leaveArray = data.getJSONArray("leave");
                if (leaveArray != null) {
                    int length = leaveArray.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject item = leaveArray.getJSONObject(index);
                        Holiday holiday = new Holiday(null, null, null, null, null, null, null, null, 255, null);
                        Intrinsics.checkNotNullExpressionValue(item, "item");
                        this.leave.add(holiday.fromJson(item));
                    }
                }
            }
            if (data.has("islamic") && !Intrinsics.areEqual((Object) data.get("islamic").toString(), (Object) "null")) {
                JSONArray islamicArray = data.getJSONArray("islamic");
                if (islamicArray != null) {
                    int length = islamicArray.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject item = islamicArray.getJSONObject(index);
                        Holiday holiday = new Holiday(null, null, null, null, null, null, null, null, 255, null);
                        Intrinsics.checkNotNullExpressionValue(item, "item");
                        this.islamic.add(holiday.fromJson(item));
                    }
                }
            }
            // Unlike date, text, day and color, a missing info, hpa or prayer key leaves the
            // current field value in place instead of setting it to null.
            if (data.has("info")) {
                JSONObject infoJson = data.getJSONObject("info");
                if (!Intrinsics.areEqual((Object) infoJson.toString(), (Object) "null")) {
                    DateInfo dateInfo = new DateInfo(null, null, null, 7, null);
                    Intrinsics.checkNotNullExpressionValue(infoJson, "sInfo");
                    this.info = dateInfo.fromJson(infoJson);
                }
            }
            if (data.has("hpa")) {
                JSONObject hpaJson = data.getJSONObject("hpa");
                if (!Intrinsics.areEqual((Object) hpaJson.toString(), (Object) "null")) {
                    HpaData hpaData = new HpaData(null, null, null, null, null, null, null, null, null, 511, null);
                    Intrinsics.checkNotNullExpressionValue(hpaJson, "sHPA");
                    this.hpa = hpaData.fromJson(hpaJson);
                }
            }
            if (data.has("prayer")) {
                JSONObject prayerJson = data.getJSONObject("prayer");
                if (!Intrinsics.areEqual((Object) prayerJson.toString(), (Object) "null")) {
                    PrayerData prayerData = new PrayerData(null, null, 0.0, 0.0, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, -1, 3, null);
                    Intrinsics.checkNotNullExpressionValue(prayerJson, "sPrayer");
                    this.prayer = prayerData.fromJson(prayerJson);
                }
            }
        } catch (JSONException e) {
            // The failure is only logged: fields parsed before the failing key keep their new
            // values, later ones keep their previous values, and the method still returns this.
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Writes the same keys fromJson reads except view, which is not written; each nested part is
     * serialized by its own toJson.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("type", this.type);
        DateTypeDate dateTypeDate = this.date;
        Object prayerJson = null;
        // JSONObject.put with a null value removes the key, so a null date, text, day or color is
        // left out of the output instead of being written as JSON null.
        result.put("date", dateTypeDate == null ? null : dateTypeDate.toJson());
        DateTypeText dateTypeText = this.text;
        result.put("text", dateTypeText == null ? null : dateTypeText.toJson());
        DateTypeText dayText = this.day;
        result.put("day", dayText == null ? null : dayText.toJson());
        DateTypeColor dateTypeColor = this.color;
        result.put("color", dateTypeColor == null ? null : dateTypeColor.toJson());
        // The three lists are always written, as empty arrays when they have no entries, keeping
        // the list order; fromJson reads an empty array as adding nothing.
        JSONArray holidayArray = new JSONArray();
        Iterator holidayIterator = this.holiday.iterator();
        while (holidayIterator.hasNext()) {
            holidayArray.put(((Holiday) holidayIterator.next()).toJson());
        }
        result.put("holiday", holidayArray);
        JSONArray leaveArray = new JSONArray();
        Iterator leaveIterator = this.leave.iterator();
        while (leaveIterator.hasNext()) {
            leaveArray.put(((Holiday) leaveIterator.next()).toJson());
        }
        result.put("leave", leaveArray);
        JSONArray islamicArray = new JSONArray();
        Iterator islamicIterator = this.islamic.iterator();
        while (islamicIterator.hasNext()) {
            islamicArray.put(((Holiday) islamicIterator.next()).toJson());
        }
        result.put("islamic", islamicArray);
        DateInfo dateInfo = this.info;
        // info, hpa and prayer keys are written only when the part is non-null, so reading the
        // output back with fromJson leaves those fields of the target object unchanged.
        if (dateInfo != null) {
            result.put("info", dateInfo == null ? null : dateInfo.toJson());
        }
        HpaData hpaData = this.hpa;
        if (hpaData != null) {
            result.put("hpa", hpaData == null ? null : hpaData.toJson());
        }
        PrayerData prayerData = this.prayer;
        if (prayerData != null) {
            if (prayerData != null) {
                prayerJson = prayerData.toJson();
            }
            result.put("prayer", prayerJson);
        }
        return result;
    }
}
