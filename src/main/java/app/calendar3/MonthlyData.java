/*
 * Holds one month of calendar data for a given type and year and converts it to and from org.json
 * objects. fromJson fills this instance in place from a JSON object: three integer counts, two
 * optional DateType bounds, a daily list and five Holiday lists, each of the Holiday lists nested
 * as {"data": [...]}. toJson writes the same shape back, but it leaves out type and year and keeps
 * only the daily entries whose view is 0. The list fields are shared mutable state: fromJson
 * appends to them, so parsing into a fresh instance is the usual order of calls.
 */
package app.calendar3;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MonthlyData implements Serializable {
    /**
     * type and year come from the fromJson arguments, not from the JSON, and toJson does not write
     * them, so a caller must supply them again when parsing the output of toJson.
     */
    public int type;
    public int year;
    /**
     * Read from the keys daysCount, weeksCount and firstWeek; a missing key gives 0.
     */
    public int daysCount;
    public int weeksCount;
    public int firstWeek;
    /**
     * May be null: fromJson leaves them null when the key is absent, and toJson then omits the key
     * because org.json removes a key that is put with a null value.
     */
    public DateType firstDate;
    public DateType lastDate;

    /**
     * Holds every parsed day, but toJson only writes the entries whose getView() returns 0.
     */
    public ArrayList<DailyData> daily;
    /**
     * Each of these five lists maps to a JSON key of the same name whose value is an object that
     * wraps the records in a "data" array.
     */
    public ArrayList<Holiday> holiday;
    public ArrayList<Holiday> leave;
    public ArrayList<Holiday> islamic;
    public ArrayList<Holiday> longWeekend;
    public ArrayList<Holiday> harpitnas;

    /**
     * Starts with zero counts, null dates and six new empty lists, so fromJson can append to them
     * straight away.
     */
    public MonthlyData() {
        this(0, 0, 0, 0,
                0, null, null,
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>());
    }

    /**
     * Stores every argument as given, without null checks; fromJson, toJson and hashCode
     * dereference the six lists, so callers pass non-null lists.
     */
    public MonthlyData(int type, int year, int daysCount, int weeksCount,
                       int firstWeek, DateType firstDate, DateType lastDate,
                       ArrayList<DailyData> daily, ArrayList<Holiday> holiday, ArrayList<Holiday> leave,
                       ArrayList<Holiday> islamic, ArrayList<Holiday> longWeekend, ArrayList<Holiday> harpitnas) {
        this.type = type;
        this.year = year;
        this.daysCount = daysCount;
        this.weeksCount = weeksCount;
        this.firstWeek = firstWeek;
        this.firstDate = firstDate;
        this.lastDate = lastDate;
        this.daily = daily;
        this.holiday = holiday;
        this.leave = leave;
        this.islamic = islamic;
        this.longWeekend = longWeekend;
        this.harpitnas = harpitnas;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public MonthlyData(int type, int year, int daysCount, int weeksCount,
                       int firstWeek, DateType firstDate, DateType lastDate,
                       ArrayList daily, ArrayList holiday, ArrayList leave,
                       ArrayList islamic, ArrayList longWeekend, ArrayList harpitnas,
                       int mask, DefaultConstructorMarker marker) {
        // Each bit selects one parameter in declaration order, from 1 for type up to 0x1000 for
        // harpitnas. Example: mask 0x180 sets bits 0x80 and 0x100, so daily and holiday become new
        // empty lists and every other argument is kept; mask 0 keeps all arguments. The marker
        // argument is never read.
        this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? 0 : year,
                (mask & 4) != 0 ? 0 : daysCount, (mask & 8) != 0 ? 0 : weeksCount,
                (mask & 0x10) != 0 ? 0 : firstWeek,
                (mask & 0x20) != 0 ? null : firstDate, (mask & 0x40) != 0 ? null : lastDate,
                (mask & 0x80) != 0 ? new ArrayList() : daily, (mask & 0x100) != 0 ? new ArrayList() : holiday,
                (mask & 0x200) != 0 ? new ArrayList() : leave, (mask & 0x400) != 0 ? new ArrayList() : islamic,
                (mask & 0x800) != 0 ? new ArrayList() : longWeekend, (mask & 0x1000) != 0 ? new ArrayList() : harpitnas);
    }

    public final int getType() {
        return type;
    }

    public final int getYear() {
        return year;
    }

    public final ArrayList<DailyData> getDaily() {
        return daily;
    }

    public final ArrayList<Holiday> getHoliday() {
        return holiday;
    }

    public final ArrayList<Holiday> getLeave() {
        return leave;
    }

    public final ArrayList<Holiday> getLongWeekend() {
        return longWeekend;
    }

    public final ArrayList<Holiday> getHarpitnas() {
        return harpitnas;
    }

    public final int getWeeksCount() {
        return weeksCount;
    }

    /**
     * Overwrites the scalar fields, appends parsed records to the lists already held, then returns
     * this so the call can be chained off a constructor. A record that appears twice in the input
     * is added twice; nothing is cleared or deduplicated.
     */
    public final MonthlyData fromJson(int type, int year, JSONObject data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            this.type = type;
            this.year = year;
            // The value is turned into text and parsed, so both 12 and "12" give 12; a non-numeric
            // value throws NumberFormatException, which the JSONException handler below does not
            // catch.
            this.daysCount = data.has("daysCount")
                    ? Integer.parseInt(data.get("daysCount").toString())
                    : 0;
            this.weeksCount = data.has("weeksCount")
                    ? Integer.parseInt(data.get("weeksCount").toString())
                    : 0;
            this.firstWeek = data.has("firstWeek")
                    ? Integer.parseInt(data.get("firstWeek").toString())
                    : 0;

            // A fresh DateType parses the nested object; getJSONObject throws JSONException if the
            // value is not an object, which ends the whole parse.
            this.firstDate = data.has("firstDate")
                    ? (new DateType(null, null, 3, null))
                    .fromJson(data.getJSONObject("firstDate"))
                    : null;
            this.lastDate = data.has("lastDate")
                    ? (new DateType(null, null, 3, null))
                    .fromJson(data.getJSONObject("lastDate"))
                    : null;

            // Unlike the Holiday sections, daily is read as a bare array, with no "data" wrapper
            // and no "null" check.
            if(data.has("daily")) {
                JSONArray daily = data.getJSONArray("daily");
                int counter, size = daily.length();
                JSONObject record;
                for(counter = 0; counter < size; ++counter) {
                    record = daily.getJSONObject(counter);
                    DailyData item = (new DailyData(null, null, null, null, null,
                            null, null, null, null, null, null,
                            0, 4095, null))
                            .fromJson(record);

                    // Records keep the order of the JSON array and follow any entries already in
                    // the list.
                    this.daily.add(item);
                }
            }

            //holiday
            if(data.has("holiday")) {
                // A JSON null prints as "null", so a section whose value is null (or the string
                // "null") is skipped instead of failing in getJSONObject; an absent or skipped
                // section leaves the list as it was.
                if(!Intrinsics.areEqual(data.get("holiday").toString(), "null")) {
                    JSONObject holiday = data.getJSONObject("holiday");
                    if(holiday.has("data")) {
                        if (!Intrinsics.areEqual(holiday.get("data").toString(), "null")) {
                            // Each array element must be an object; the first element that is not
                            // throws JSONException and stops the parse, and the records added
                            // before it are kept.
                            JSONArray holidays = holiday.getJSONArray("data");
                            int counter, size = holidays.length();
                            JSONObject record;
                            for (counter = 0; counter < size; ++counter) {
                                record = holidays.getJSONObject(counter);
                                Holiday item = (new Holiday(null, null, null,
                                        null, null, null, null, null, 255, null))
                                        .fromJson(record);

                                this.holiday.add(item);
                            }
                        }
                    }
                }
            }

            //leave
            if(data.has("leave")) {
                if(!Intrinsics.areEqual(data.get("leave").toString(), "null")) {
                    JSONObject leave = data.getJSONObject("leave");
                    if(leave.has("data")) {
                        if (!Intrinsics.areEqual(leave.get("data").toString(), "null")) {
                            JSONArray leaves = leave.getJSONArray("data");
                            int counter, size = leaves.length();
                            JSONObject record;
                            for (counter = 0; counter < size; ++counter) {
                                record = leaves.getJSONObject(counter);
                                Holiday item = (new Holiday(null, null, null,
                                        null, null, null, null, null, 255, null))
                                        .fromJson(record);

                                this.leave.add(item);
                            }
                        }
                    }
                }
            }

            //islamic
            if(data.has("islamic")) {
                if(!Intrinsics.areEqual(data.get("islamic").toString(), "null")) {
                    JSONObject islamic = data.getJSONObject("islamic");
                    if(islamic.has("data")) {
                        if (!Intrinsics.areEqual(islamic.get("data").toString(), "null")) {
                            JSONArray islamics = islamic.getJSONArray("data");
                            int counter, size = islamics.length();
                            JSONObject record;
                            for (counter = 0; counter < size; ++counter) {
                                record = islamics.getJSONObject(counter);
                                Holiday item = (new Holiday(null, null, null,
                                        null, null, null, null, null, 255, null))
                                        .fromJson(record);

                                this.islamic.add(item);
                            }
                        }
                    }
                }
            }

            //longWeekend
            if(data.has("longWeekend")) {
                if(!Intrinsics.areEqual(data.get("longWeekend").toString(), "null")) {
                    JSONObject longWeekend = data.getJSONObject("longWeekend");
                    if(longWeekend.has("data")) {
                        if (!Intrinsics.areEqual(longWeekend.get("data").toString(), "null")) {
                            JSONArray longWeekends = longWeekend.getJSONArray("data");
                            int counter, size = longWeekends.length();
                            JSONObject record;
                            for (counter = 0; counter < size; ++counter) {
                                record = longWeekends.getJSONObject(counter);
                                Holiday item = (new Holiday(null, null, null,
                                        null, null, null, null, null, 255, null))
                                        .fromJson(record);

                                this.longWeekend.add(item);
                            }
                        }
                    }
                }
            }

            //harpitnas
            if(data.has("harpitnas")) {
                if(!Intrinsics.areEqual(data.get("harpitnas").toString(), "null")) {
                    JSONObject harpitnas = data.getJSONObject("harpitnas");
                    if(harpitnas.has("data")) {
                        if (!Intrinsics.areEqual(harpitnas.get("data").toString(), "null")) {
                            JSONArray harpitnasDays = harpitnas.getJSONArray("data");
                            int counter, size = harpitnasDays.length();
                            JSONObject record;
                            for (counter = 0; counter < size; ++counter) {
                                record = harpitnasDays.getJSONObject(counter);
                                Holiday item = (new Holiday(null, null, null,
                                        null, null, null, null, null, 255, null))
                                        .fromJson(record);

                                this.harpitnas.add(item);
                            }
                        }
                    }
                }
            }

        } catch(JSONException ex) {
            // On a JSONException the fields and list entries set before the failure stay in place
            // and the method still returns this, so the caller gets a partly filled object with
            // only the printed trace as a sign of the error.
            ex.printStackTrace();
        }

        return this;
    }

    /**
     * Builds a new object on each call; it reads the fields and never changes them.
     */
    public final JSONObject toJson() {
        JSONObject result;
        JSONArray arr;
        JSONObject data;
        try {
            result = new JSONObject();
            // Counts are written as JSON numbers, which fromJson reads back through toString and
            // parseInt.
            result.put("daysCount", this.daysCount);
            result.put("weeksCount", this.weeksCount);
            result.put("firstWeek", this.firstWeek);
            result.put("firstDate", this.firstDate == null ? null : this.firstDate.toJson());
            result.put("lastDate", this.lastDate == null ? null : this.lastDate.toJson());

            JSONArray daily = new JSONArray();

            for(DailyData e: this.daily) {
                // Entries with any other view value are dropped from the output, so parsing the
                // result can give fewer days than this object held.
                if(e.getView() == 0)
                    daily.put(e.toJson());
            }

            result.put("daily", daily);

            //holiday
            arr = new JSONArray();
            // Every Holiday record is written without filtering, and each list is wrapped as
            // {"data": [...]} so that fromJson finds it under the data key.
            for(Holiday h: this.holiday)
                arr.put(h.toJson());

            data = new JSONObject();
            data.put("data", arr);

            result.put("holiday", data);

            //leave
            arr = new JSONArray();
            for(Holiday h: this.leave)
                arr.put(h.toJson());

            data = new JSONObject();
            data.put("data", arr);

            result.put("leave", data);

            //islamic
            arr = new JSONArray();
            for(Holiday h: this.islamic)
                arr.put(h.toJson());

            data = new JSONObject();
            data.put("data", arr);

            result.put("islamic", data);

            //longWeekend
            arr = new JSONArray();
            for(Holiday h: this.longWeekend)
                arr.put(h.toJson());

            data = new JSONObject();
            data.put("data", arr);

            result.put("longWeekend", data);

            //harpitnas
            arr = new JSONArray();
            for(Holiday h: this.harpitnas)
                arr.put(h.toJson());

            data = new JSONObject();
            data.put("data", arr);

            result.put("harpitnas", data);

        } catch(JSONException ex) {
            // toJson declares no checked exception, so the JSONException is rethrown unchecked to
            // the caller instead of a partial object being returned.
            throw sneakyThrow(ex);
        }

        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Compares every field, including type and year and the list contents in order, so two
        // months holding the same records in a different order are not equal.
        if(this == other)
            return true;

        if(!(other instanceof MonthlyData))
            return false;

        MonthlyData temp = (MonthlyData) other;
        if(this.type != temp.type)
            return false;

        if(this.year != temp.year)
            return false;

        if(this.daysCount != temp.daysCount)
            return false;

        if(this.weeksCount != temp.weeksCount)
            return false;

        if(this.firstWeek != temp.firstWeek)
            return false;

        if(!Intrinsics.areEqual(this.firstDate, temp.firstDate))
            return false;

        if(!Intrinsics.areEqual(this.lastDate, temp.lastDate))
            return false;

        if(!Intrinsics.areEqual(this.daily, temp.daily))
            return false;

        if(!Intrinsics.areEqual(this.holiday, temp.holiday))
            return false;

        if(!Intrinsics.areEqual(this.leave, temp.leave))
            return false;

        if(!Intrinsics.areEqual(this.islamic, temp.islamic))
            return false;

        if(!Intrinsics.areEqual(this.longWeekend ,temp.longWeekend))
            return false;

        if(!Intrinsics.areEqual(this.harpitnas, temp.harpitnas))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same fields that equals compares, multiplying by 31 at each step, and null
        // dates count as 0. With type 1 and year 2, the first two steps give 1 and then 1*31+2 =
        // 33.
        int result = 0;
        result = 31 * result + this.type;
        result = 31 * result + this.year;
        result = 31 * result + this.daysCount;
        result = 31 * result + this.weeksCount;
        result = 31 * result + this.firstWeek;
        result = 31 * result + (this.firstDate == null ? 0 : this.firstDate.hashCode());
        result = 31 * result + (this.lastDate == null ? 0 : this.lastDate.hashCode());
        result = 31 * result + this.daily.hashCode();
        result = 31 * result + this.holiday.hashCode();
        result = 31 * result + this.leave.hashCode();
        result = 31 * result + this.islamic.hashCode();
        result = 31 * result + this.longWeekend.hashCode();
        result = 31 * result + this.harpitnas.hashCode();

        return result;
    }

    @Override
    public String toString() {
        // Dates and lists print through their own toString, so the text grows with the number of
        // records.
        return "MonthlyData(type=" + this.type +
                ", year=" + this.year +
                ", daysCount=" + this.daysCount +
                ", weeksCount=" + this.weeksCount +
                ", firstWeek=" + this.firstWeek +
                ", firstDate=" + this.firstDate +
                ", lastDate=" + this.lastDate +
                ", daily=" + this.daily +
                ", holiday=" + this.holiday +
                ", leave=" + this.leave +
                ", islamic=" + this.islamic +
                ", longWeekend=" + this.longWeekend +
                ", harpitnas=" + this.harpitnas +
                ")";
    }

    public final void setYear(int year) {
        this.year = year;
    }

    public final void setDaysCount(int daysCount) {
        this.daysCount = daysCount;
    }

    public final void setWeeksCount(int weeksCount) {
        this.weeksCount = weeksCount;
    }

    public final void setFirstWeek(int firstWeek) {
        this.firstWeek = firstWeek;
    }

    public final void setFirstDate(DateType firstDate) {
        this.firstDate = firstDate;
    }

    public final void setLastDate(DateType lastDate) {
        this.lastDate = lastDate;
    }

    public final void setDaily(ArrayList<DailyData> daily) {
        // The list setters reject null, which keeps the lists non-null for fromJson, toJson and
        // hashCode; the int and DateType setters take any value.
        Intrinsics.checkNotNullParameter(daily, "<set-?>");
        this.daily = daily;
    }

    public final void setHoliday(ArrayList<Holiday> holiday) {
        Intrinsics.checkNotNullParameter(holiday, "<set-?>");
        this.holiday = holiday;
    }

    public final void setLeave(ArrayList<Holiday> leave) {
        Intrinsics.checkNotNullParameter(leave, "<set-?>");
        this.leave = leave;
    }

    public final void setLongWeekend(ArrayList<Holiday> longWeekend) {
        Intrinsics.checkNotNullParameter(longWeekend, "<set-?>");
        this.longWeekend = longWeekend;
    }

    public final void setHarpitnas(ArrayList<Holiday> harpitnas) {
        Intrinsics.checkNotNullParameter(harpitnas, "<set-?>");
        this.harpitnas = harpitnas;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the throw
        // without a throws clause. The declared return type lets callers write throw
        // sneakyThrow(ex), so the path is seen to end, although the method never returns.
        throw (T) thrown;
    }
}
