/*
 * Holds a date string plus eight DateTypeText entries and moves them to and from org.json objects.
 * fromJson fills this instance in place from snake_case keys and returns it for chaining, and
 * toJson writes the same keys back. A key missing on read leaves the date empty and an entry null.
 * A null field is left out on write, so the two methods round-trip each other. Equality and
 * hashing cover all nine fields, and every field is public as well as reachable through getters
 * and setters.
 */
package app.calendar3;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class HpaData implements Serializable {
    /**
     * fromJson leaves this empty rather than null when the key is missing, but it can still be
     * null if set that way through the full constructor or setDate.
     */
    public String date;
    /**
     * Each entry field is null when its JSON key is missing, and toJson then omits that key.
     */
    public DateTypeText geblag;
    public DateTypeText nelungDina;
    public DateTypeText mitungDina;
    public DateTypeText matangpuluDina;
    public DateTypeText nyatusDina;
    public DateTypeText mendhakPisan;
    public DateTypeText mendhakPindho;
    public DateTypeText nyewuDina;

    public HpaData() {
        // Mask 511 sets all nine low bits (1 through 256), so the masked constructor replaces
        // every argument: date becomes "" and every entry becomes null.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    /**
     * Assigns each argument as given, and every parameter accepts null.
     */
    public HpaData(String date, DateTypeText geblag,
                   DateTypeText nelungDina, DateTypeText mitungDina,
                   DateTypeText matangpuluDina, DateTypeText nyatusDina, DateTypeText mendhakPisan,
                   DateTypeText mendhakPindho, DateTypeText nyewuDina) {
        this.date = date;
        this.geblag = geblag;
        this.nelungDina = nelungDina;
        this.mitungDina = mitungDina;
        this.matangpuluDina = matangpuluDina;
        this.nyatusDina = nyatusDina;
        this.mendhakPisan = mendhakPisan;
        this.mendhakPindho = mendhakPindho;
        this.nyewuDina = nyewuDina;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public HpaData(String date, DateTypeText geblag, DateTypeText nelungDina,
            DateTypeText mitungDina, DateTypeText matangpuluDina, DateTypeText nyatusDina,
            DateTypeText mendhakPisan, DateTypeText mendhakPindho, DateTypeText nyewuDina, int mask,
            DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 selects "" for date, and bits 2 through 256 select null for the entries in
        // declaration order. Example: mask 3 (1 + 2) gives date "" and geblag null and keeps the
        // other seven arguments.
        this(((mask & 1) != 0 ? "" : date), ((mask & 2) == 0 ? geblag : null), ((mask & 4) == 0 ? nelungDina : null),
                ((mask & 8) == 0 ? mitungDina : null), ((mask & 16) == 0 ? matangpuluDina : null), ((mask & 32) == 0 ? nyatusDina : null),
                ((mask & 64) == 0 ? mendhakPisan : null), ((mask & 128) == 0 ? mendhakPindho : null), ((mask & 256) == 0 ? nyewuDina : null));
    }

    /**
     * Overwrites the fields of this instance in declaration order and returns this. Each present
     * entry key is parsed by a new DateTypeText built with mask 63 and then filled by its own
     * fromJson. A date value that is not a string, such as a number, is stored as its text.
     */
    public final HpaData fromJson(JSONObject data) {
        try {
            date = data.has("date") ? data.get("date").toString() : "";
            geblag = data.has("geblag") ? new DateTypeText(null, null, null, null, null, null, 63, null).fromJson(data.getJSONObject("geblag")) : null;
            nelungDina = data.has("nelung_dina") ? new DateTypeText(null, null, null, null, null, null, 63, null).fromJson(data.getJSONObject("nelung_dina")) : null;
            mitungDina = data.has("mitung_dina") ? new DateTypeText(null, null, null, null, null, null, 63, null).fromJson(data.getJSONObject("mitung_dina")) : null;
            matangpuluDina = data.has("matangpulu_dina") ? new DateTypeText(null, null, null, null, null, null, 63, null).fromJson(data.getJSONObject("matangpulu_dina")) : null;
            nyatusDina = data.has("nyatus_dina") ? new DateTypeText(null, null, null, null, null, null, 63, null).fromJson(data.getJSONObject("nyatus_dina")) : null;
            mendhakPisan = data.has("mendhak_pisan") ? new DateTypeText(null, null, null, null, null, null, 63, null).fromJson(data.getJSONObject("mendhak_pisan")) : null;
            mendhakPindho = data.has("mendhak_pindho") ? new DateTypeText(null, null, null, null, null, null, 63, null).fromJson(data.getJSONObject("mendhak_pindho")) : null;
            nyewuDina = data.has("nyewu_dina") ? new DateTypeText(null, null, null, null, null, null, 63, null).fromJson(data.getJSONObject("nyewu_dina")) : null;
        } catch (JSONException e) {
            // getJSONObject throws when a present key holds something other than an object. The
            // sequence then stops here: fields before the failing key hold new values, later ones
            // keep their old values, and this is still returned.
            e.printStackTrace();
        }

        return this;
    }

    public final String getDate() {
        return this.date;
    }

    public final DateTypeText getGeblag() {
        return this.geblag;
    }

    public final DateTypeText getMatangpuluDina() {
        return this.matangpuluDina;
    }

    public final DateTypeText getMendhakPindho() {
        return this.mendhakPindho;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HpaData)) return false;
        // Compares all nine fields null-safely through Intrinsics.areEqual, so matching nulls
        // count as equal, and entries compare through DateTypeText's own equals.
        return (Intrinsics.areEqual(this.date, ((HpaData)other).date) &&
                Intrinsics.areEqual(this.geblag, ((HpaData)other).geblag) &&
                Intrinsics.areEqual(this.nelungDina, ((HpaData)other).nelungDina) &&
                Intrinsics.areEqual(this.mitungDina, ((HpaData)other).mitungDina) &&
                Intrinsics.areEqual(this.matangpuluDina, ((HpaData)other).matangpuluDina) &&
                Intrinsics.areEqual(this.nyatusDina, ((HpaData)other).nyatusDina) &&
                Intrinsics.areEqual(this.mendhakPisan, ((HpaData)other).mendhakPisan) &&
                Intrinsics.areEqual(this.mendhakPindho, ((HpaData)other).mendhakPindho) &&
                Intrinsics.areEqual(this.nyewuDina, ((HpaData)other).nyewuDina));
    }

    public final DateTypeText getMendhakPisan() {
        return this.mendhakPisan;
    }

    public final DateTypeText getMitungDina() {
        return this.mitungDina;
    }

    public final DateTypeText getNelungDina() {
        return this.nelungDina;
    }

    /**
     * Folds the nine field hashes in declaration order with multiplier 31, counting null as 0, to
     * match equals field for field. An instance with every field null hashes to 0, and overflow
     * simply wraps.
     */
    @Override
    public int hashCode() {
        String date = this.date;
        // The last field is added after the final multiplication, so it is held apart and never
        // multiplied by 31.
        int nyewuDinaHash = 0;
        int result = (date == null ? 0 : date.hashCode()) * 31;
        DateTypeText geblag = this.geblag;
        result = (result + (geblag == null ? 0 : geblag.hashCode())) * 31;
        DateTypeText nelungDina = this.nelungDina;
        result = (result + (nelungDina == null ? 0 : nelungDina.hashCode())) * 31;
        DateTypeText mitungDina = this.mitungDina;
        result = (result + (mitungDina == null ? 0 : mitungDina.hashCode())) * 31;
        DateTypeText matangpuluDina = this.matangpuluDina;
        result = (result + (matangpuluDina == null ? 0 : matangpuluDina.hashCode())) * 31;
        DateTypeText nyatusDina = this.nyatusDina;
        result = (result + (nyatusDina == null ? 0 : nyatusDina.hashCode())) * 31;
        DateTypeText mendhakPisan = this.mendhakPisan;
        result = (result + (mendhakPisan == null ? 0 : mendhakPisan.hashCode())) * 31;
        DateTypeText mendhakPindho = this.mendhakPindho;
        result = (result + (mendhakPindho == null ? 0 : mendhakPindho.hashCode())) * 31;
        DateTypeText nyewuDina = this.nyewuDina;
        if (nyewuDina != null) {
            nyewuDinaHash = nyewuDina.hashCode();
        }
        return result + nyewuDinaHash;
    }

    public final DateTypeText getNyatusDina() {
        return this.nyatusDina;
    }

    public final DateTypeText getNyewuDina() {
        return this.nyewuDina;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setGeblag(DateTypeText dateTypeText) {
        this.geblag = dateTypeText;
    }

    public final void setMatangpuluDina(DateTypeText dateTypeText) {
        this.matangpuluDina = dateTypeText;
    }

    public final void setMendhakPindho(DateTypeText dateTypeText) {
        this.mendhakPindho = dateTypeText;
    }

    public final void setMendhakPisan(DateTypeText dateTypeText) {
        this.mendhakPisan = dateTypeText;
    }

    public final void setMitungDina(DateTypeText dateTypeText) {
        this.mitungDina = dateTypeText;
    }

    public final void setNelungDina(DateTypeText dateTypeText) {
        this.nelungDina = dateTypeText;
    }

    public final void setNyatusDina(DateTypeText dateTypeText) {
        this.nyatusDina = dateTypeText;
    }

    public final void setNyewuDina(DateTypeText dateTypeText) {
        this.nyewuDina = dateTypeText;
    }

    /**
     * Uses the same keys fromJson reads. org.json's put drops a key whose value is null, so a null
     * field is absent from the output and reads back through fromJson as null, or as "" for date.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("date", this.date);
        // Each entry is nested as the object produced by its own toJson.
        object.put("geblag", this.geblag == null ? null : this.geblag.toJson());
        object.put("nelung_dina", this.nelungDina == null ? null : this.nelungDina.toJson());
        object.put("mitung_dina", this.mitungDina == null ? null : this.mitungDina.toJson());
        object.put("matangpulu_dina", this.matangpuluDina == null ? null : this.matangpuluDina.toJson());
        object.put("nyatus_dina", this.nyatusDina == null ? null : this.nyatusDina.toJson());
        object.put("mendhak_pisan", this.mendhakPisan == null ? null : this.mendhakPisan.toJson());
        object.put("mendhak_pindho", this.mendhakPindho == null ? null : this.mendhakPindho.toJson());
        object.put("nyewu_dina", this.nyewuDina == null ? null : this.nyewuDina.toJson());
        return object;
    }

    @Override
    public String toString() {
        // Lists the fields by their Java names rather than their JSON keys, and nested entries
        // print through DateTypeText's toString.
        return "HpaData(date=" + this.date + ", geblag=" + this.geblag + ", nelungDina=" + this.nelungDina + ", mitungDina=" + this.mitungDina + ", matangpuluDina=" + this.matangpuluDina + ", nyatusDina=" + this.nyatusDina + ", mendhakPisan=" + this.mendhakPisan + ", mendhakPindho=" + this.mendhakPindho + ", nyewuDina=" + this.nyewuDina + ')';
    }
}
