/*
 * Holds one holiday entry: a numeric dateId and type plus a text id and info, with conversion to
 * and from an org.json object. CalendarData.loadFromJson creates one of these for each element of
 * its holiday array and fills it with loadFromJson. CalendarData.toJson collects their toJson
 * results into an array.
 */
package app.calendar.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * dateId -> Integer
 * type -> Integer
 * id -> String
 * info -> String
 * */
public final class HolidayData implements Serializable {

        /**
         * No null checks are made, so any field may be null.
         */
        public HolidayData(Integer dateId, Integer type, String id, String info) {
            this.dateId = dateId;
            this.type = type;
            this.id = id;
            this.info = info;
        }

    /**
     * Overwrites all four fields and returns this. A missing dateId or type becomes 0, and a
     * missing id or info becomes an empty string. A number that does not parse throws
     * NumberFormatException, which the JSONException handler does not catch.
     */
    public final HolidayData loadFromJson(JSONObject data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            this.dateId = data.has("dateId") ? Integer.valueOf(Integer.parseInt(data.get("dateId").toString())) : Integer.valueOf(0);
            this.type = data.has("type") ? Integer.valueOf(Integer.parseInt(data.get("type").toString())) : Integer.valueOf(0);
            // toString keeps any value as text, so a numeric id 5 becomes "5".
            this.id = data.has("id") ? data.get("id").toString() : "";
            this.info = data.has("info") ? data.get("info").toString() : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public final Integer getDateId() {
        return this.dateId;
    }

    public final void setDateId(Integer dateId) {
        this.dateId = dateId;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final void setType(Integer type) {
        this.type = type;
    }

    /**
     * Compares all four fields null-safely, in declaration order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HolidayData)) {
            return false;
        }
        HolidayData holidayData = (HolidayData) obj;
        if (!Intrinsics.areEqual(this.dateId, holidayData.dateId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, holidayData.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, holidayData.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, holidayData.info)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 and counting null as 0. info
     * is added last, without a further multiply.
     */
    public int hashCode() {
        Integer dateIdValue = this.dateId;
        int infoHash = 0;
        int result = (dateIdValue != null ? dateIdValue.hashCode() : 0) * 31;
        Integer typeValue = this.type;
        result = (result + (typeValue != null ? typeValue.hashCode() : 0)) * 31;
        String idValue = this.id;
        result = (result + (idValue != null ? idValue.hashCode() : 0)) * 31;
        String infoValue = this.info;
        if (infoValue != null) {
            infoHash = infoValue.hashCode();
        }
        return result + infoHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ItemHolidayData(dateId=");
        sb.append(this.dateId);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", info=");
        sb.append(this.info);
        sb.append(')');
        return sb.toString();
    }

    public Integer dateId;
    public String id;
    public String info;
    public Integer type;

    /**
     * JSONObject.put removes a null field, so reloading the output gives 0 or an empty string for
     * it.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("dateId", this.dateId);
        json.put("type", this.type);
        json.put("id", this.id);
        json.put("info", this.info);
        return json;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public HolidayData(Integer dateId, Integer type, String id, String info, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 default dateId and type to 0, and bits 4 and 8 default id and info to an
        // empty string.
        this((mask & 1) != 0 ? Integer.valueOf(0) : dateId,
                (mask & 2) != 0 ? Integer.valueOf(0) : type,
                (mask & 4) != 0 ? "" : id,
                (mask & 8) != 0 ? "" : info);
    }

    /**
     * Mask 15 sets all four bits, so the result holds 0, 0 and two empty strings.
     */
    public HolidayData() {
        this(null, null, null, null, 15, null);
    }
}
