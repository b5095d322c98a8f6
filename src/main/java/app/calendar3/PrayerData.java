/*
 * Holds one day's prayer schedule as public mutable fields and moves it to and from JSON under
 * matching key names, so fromJson(toJson()) restores every field, with nulls coming back as empty
 * strings. The long constructor takes every value plus two bit masks that replace chosen arguments
 * with defaults. The no-argument constructor sets all bits. As a Serializable class, renaming or
 * retyping a field can make earlier serialized data unreadable.
 */
package app.calendar3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Prayer times of one day at one place, as PrayerTimeCalculator fills them: *Time "HH:mm:ss",
 * *Rounded "HH:mm", *DateTime "yyyy-MM-dd HH:mm:ss", for imsak, fajr (Shubuh), sunrise (Syuruq),
 * dhuha, dhuhr (Dzuhur), asr (Ashar), maghrib, isha (Isya), midnight (Nisfu) and the last third of
 * the night (Dua Pertiga). Serialised inside MonthlyData through DailyData.
 */
public final class PrayerData implements Serializable {
    /**
     * Place fields: the name and timezone are free text. The coordinates become 0.0 wherever the
     * masks leave them out or the JSON lacks them.
     */
    public String locationName;
    public String timezoneName;
    public double longitude;
    public double latitude;
    /**
     * Each of the ten prayer moments has a Time, a Rounded and a DateTime field in the same order.
     * The fields, the constructor masks, fromJson and toJson all follow that order, so a new
     * moment needs every one of these places updated.
     */
    public String imsakTime;
    public String fajrTime;
    public String sunriseTime;
    public String dhuhaTime;
    public String dhuhrTime;
    public String asrTime;
    public String maghribTime;
    public String ishaTime;
    public String midnightTime;
    public String lastThirdTime;
    /**
     * Only some Rounded fields and maghribDateTime have getters. All others are read and written
     * directly as public fields.
     */
    public String imsakRounded;
    public String fajrRounded;
    public String sunriseRounded;
    public String dhuhaRounded;
    public String dhuhrRounded;
    public String asrRounded;
    public String maghribRounded;
    public String ishaRounded;
    public String midnightRounded;
    public String lastThirdRounded;
    public String imsakDateTime;
    public String fajrDateTime;
    public String sunriseDateTime;
    public String dhuhaDateTime;
    public String dhuhrDateTime;
    public String asrDateTime;
    public String maghribDateTime;
    public String ishaDateTime;
    public String midnightDateTime;
    public String lastThirdDateTime;

    public PrayerData() {
        // -1 has all 32 bits set and 3 sets both low bits of mask2, so all 34 arguments are
        // replaced. Every text becomes "", both coordinates become 0.0, and the nulls passed here
        // never reach a field.
        this(null, null, 0.0, 0.0, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, -1, 3, null);
    }

    /**
     * Bits follow the argument order, the first 32 in mask and the last two in mask2; a set bit
     * gives "" for a text and 0.0 for a coordinate.
     */
    public PrayerData(String locationName, String timezoneName, double longitude, double latitude, String imsakTime, String fajrTime, String sunriseTime, String dhuhaTime, String dhuhrTime, String asrTime, String maghribTime, String ishaTime, String midnightTime, String lastThirdTime, String imsakRounded, String fajrRounded, String sunriseRounded, String dhuhaRounded, String dhuhrRounded, String asrRounded, String maghribRounded, String ishaRounded, String midnightRounded, String lastThirdRounded, String imsakDateTime, String fajrDateTime, String sunriseDateTime, String dhuhaDateTime, String dhuhrDateTime, String asrDateTime, String maghribDateTime, String ishaDateTime, String midnightDateTime, String lastThirdDateTime, int mask, int mask2, DefaultConstructorMarker marker) {
        // Bit k of mask stands for argument k counted from 0. For example, mask 5 sets bits 0 and
        // 2, so locationName becomes "" and longitude 0.0 while every other argument is kept.
        this.locationName = (mask & 1) != 0 ? "" : locationName;
        this.timezoneName = (mask & 2) != 0 ? "" : timezoneName;
        this.longitude = (mask & 4) != 0 ? 0.0 : longitude;
        this.latitude = (mask & 8) != 0 ? 0.0 : latitude;
        this.imsakTime = (mask & 16) != 0 ? "" : imsakTime;
        this.fajrTime = (mask & 32) != 0 ? "" : fajrTime;
        this.sunriseTime = (mask & 64) != 0 ? "" : sunriseTime;
        this.dhuhaTime = (mask & 128) != 0 ? "" : dhuhaTime;
        this.dhuhrTime = (mask & 256) != 0 ? "" : dhuhrTime;
        this.asrTime = (mask & 512) != 0 ? "" : asrTime;
        this.maghribTime = (mask & 1024) != 0 ? "" : maghribTime;
        this.ishaTime = (mask & 2048) != 0 ? "" : ishaTime;
        this.midnightTime = (mask & 4096) != 0 ? "" : midnightTime;
        this.lastThirdTime = (mask & 8192) != 0 ? "" : lastThirdTime;
        this.imsakRounded = (mask & 16384) != 0 ? "" : imsakRounded;
        this.fajrRounded = (mask & 32768) != 0 ? "" : fajrRounded;
        this.sunriseRounded = (mask & 65536) != 0 ? "" : sunriseRounded;
        this.dhuhaRounded = (mask & 131072) != 0 ? "" : dhuhaRounded;
        this.dhuhrRounded = (mask & 262144) != 0 ? "" : dhuhrRounded;
        this.asrRounded = (mask & 524288) != 0 ? "" : asrRounded;
        this.maghribRounded = (mask & 1048576) != 0 ? "" : maghribRounded;
        this.ishaRounded = (mask & 2097152) != 0 ? "" : ishaRounded;
        this.midnightRounded = (mask & 4194304) != 0 ? "" : midnightRounded;
        this.lastThirdRounded = (mask & 8388608) != 0 ? "" : lastThirdRounded;
        this.imsakDateTime = (mask & 16777216) != 0 ? "" : imsakDateTime;
        this.fajrDateTime = (mask & 33554432) != 0 ? "" : fajrDateTime;
        this.sunriseDateTime = (mask & 67108864) != 0 ? "" : sunriseDateTime;
        this.dhuhaDateTime = (mask & 134217728) != 0 ? "" : dhuhaDateTime;
        this.dhuhrDateTime = (mask & 268435456) != 0 ? "" : dhuhrDateTime;
        this.asrDateTime = (mask & 536870912) != 0 ? "" : asrDateTime;
        this.maghribDateTime = (mask & 1073741824) != 0 ? "" : maghribDateTime;
        // Integer.MIN_VALUE is bit 31, the last bit an int holds, which is why the two remaining
        // fields move to mask2.
        this.ishaDateTime = (mask & Integer.MIN_VALUE) != 0 ? "" : ishaDateTime;
        // mask2 counts again from bit 0: 1 for midnightDateTime and 2 for lastThirdDateTime. Any
        // other bits are ignored.
        this.midnightDateTime = (mask2 & 1) != 0 ? "" : midnightDateTime;
        this.lastThirdDateTime = (mask2 & 2) != 0 ? "" : lastThirdDateTime;
    }

    public final String getFajrRounded() {
        return this.fajrRounded;
    }

    public final String getSunriseRounded() {
        return this.sunriseRounded;
    }

    public final String getDhuhaRounded() {
        return this.dhuhaRounded;
    }

    public final String getDhuhrRounded() {
        return this.dhuhrRounded;
    }

    public final String getAsrRounded() {
        return this.asrRounded;
    }

    public final String getMaghribRounded() {
        return this.maghribRounded;
    }

    public final String getIshaRounded() {
        return this.ishaRounded;
    }

    public final String getMidnightRounded() {
        return this.midnightRounded;
    }

    public final String getLastThirdRounded() {
        return this.lastThirdRounded;
    }

    /**
     * Returns the full date-and-time text, unlike the Rounded getters above.
     */
    public final String getMaghribDateTime() {
        return this.maghribDateTime;
    }

    /**
     * Absent keys read as "" and 0.0.
     */
    public final PrayerData fromJson(JSONObject data) {
        // A null data is rejected here by the Kotlin runtime check, before any field changes.
        Intrinsics.checkNotNullParameter(data, "data");
        // Overwrites every field of this object and keeps nothing from before, so a reused
        // instance never mixes two days.
        locationName = data.optString("locationName");
        timezoneName = data.optString("timezoneName");
        // The explicit 0.0 fallback matters: optDouble without it gives NaN for an absent key, and
        // toJson would then fail when putting NaN.
        longitude = data.optDouble("longitude", 0.0);
        latitude = data.optDouble("latitude", 0.0);
        imsakTime = data.optString("imsakTime");
        fajrTime = data.optString("fajrTime");
        sunriseTime = data.optString("sunriseTime");
        dhuhaTime = data.optString("dhuhaTime");
        dhuhrTime = data.optString("dhuhrTime");
        asrTime = data.optString("asrTime");
        maghribTime = data.optString("maghribTime");
        ishaTime = data.optString("ishaTime");
        midnightTime = data.optString("midnightTime");
        lastThirdTime = data.optString("lastThirdTime");
        imsakRounded = data.optString("imsakRounded");
        fajrRounded = data.optString("fajrRounded");
        sunriseRounded = data.optString("sunriseRounded");
        dhuhaRounded = data.optString("dhuhaRounded");
        dhuhrRounded = data.optString("dhuhrRounded");
        asrRounded = data.optString("asrRounded");
        maghribRounded = data.optString("maghribRounded");
        ishaRounded = data.optString("ishaRounded");
        midnightRounded = data.optString("midnightRounded");
        lastThirdRounded = data.optString("lastThirdRounded");
        imsakDateTime = data.optString("imsakDateTime");
        fajrDateTime = data.optString("fajrDateTime");
        sunriseDateTime = data.optString("sunriseDateTime");
        dhuhaDateTime = data.optString("dhuhaDateTime");
        dhuhrDateTime = data.optString("dhuhrDateTime");
        asrDateTime = data.optString("asrDateTime");
        maghribDateTime = data.optString("maghribDateTime");
        ishaDateTime = data.optString("ishaDateTime");
        midnightDateTime = data.optString("midnightDateTime");
        lastThirdDateTime = data.optString("lastThirdDateTime");
        // Returns this object, not a new one, so chained and original references are the same.
        return this;
    }

    public final JSONObject toJson() throws JSONException {
        // Keys must match fromJson exactly. A key renamed in only one method comes back as "" on
        // reading.
        JSONObject result = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null field is omitted and reads
        // back as "" through fromJson.
        result.put("locationName", locationName);
        result.put("timezoneName", timezoneName);
        // put with a double throws JSONException for NaN or an infinite value, which is why toJson
        // declares it.
        result.put("longitude", longitude);
        result.put("latitude", latitude);
        result.put("imsakTime", imsakTime);
        result.put("fajrTime", fajrTime);
        result.put("sunriseTime", sunriseTime);
        result.put("dhuhaTime", dhuhaTime);
        result.put("dhuhrTime", dhuhrTime);
        result.put("asrTime", asrTime);
        result.put("maghribTime", maghribTime);
        result.put("ishaTime", ishaTime);
        result.put("midnightTime", midnightTime);
        result.put("lastThirdTime", lastThirdTime);
        result.put("imsakRounded", imsakRounded);
        result.put("fajrRounded", fajrRounded);
        result.put("sunriseRounded", sunriseRounded);
        result.put("dhuhaRounded", dhuhaRounded);
        result.put("dhuhrRounded", dhuhrRounded);
        result.put("asrRounded", asrRounded);
        result.put("maghribRounded", maghribRounded);
        result.put("ishaRounded", ishaRounded);
        result.put("midnightRounded", midnightRounded);
        result.put("lastThirdRounded", lastThirdRounded);
        result.put("imsakDateTime", imsakDateTime);
        result.put("fajrDateTime", fajrDateTime);
        result.put("sunriseDateTime", sunriseDateTime);
        result.put("dhuhaDateTime", dhuhaDateTime);
        result.put("dhuhrDateTime", dhuhrDateTime);
        result.put("asrDateTime", asrDateTime);
        result.put("maghribDateTime", maghribDateTime);
        result.put("ishaDateTime", ishaDateTime);
        result.put("midnightDateTime", midnightDateTime);
        result.put("lastThirdDateTime", lastThirdDateTime);
        // A new JSONObject on every call; changing it leaves this object untouched.
        return result;
    }
}
