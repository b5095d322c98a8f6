/*
 * Holds three integer codes and seven text values and moves them to and from org.json objects with
 * capitalised keys. fromJson fills this instance in place and returns it, and toJson writes the
 * same keys back. On read, a missing integer key gives 0 and a missing text key gives an empty
 * string. Equality and hashing cover all ten fields.
 */
package app.calendar3;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class InfoTypeData implements Serializable {
    /**
     * zodiac, shio and element pass through Integer.parseInt on read, so they hold whole numbers
     * only.
     */
    public int zodiac;
    public int shio;
    public int element; //elemen
    /**
     * The text fields are "" after fromJson when their key is absent, but may be null if set
     * through the full constructor.
     */
    public String pasaran;
    public String wuku;
    public String neptu;
    public String mongso;
    public String tahun;
    public String windu;
    public String lambang;

    public InfoTypeData() {
        // Mask 1023 sets all ten low bits, so every int becomes 0 and every string becomes "".
        this(0, 0, 0, null, null, null, null, null, null, null, 1023, null);
    }

    public InfoTypeData(int zodiac, int shio, int element, String pasaran, String wuku, String neptu,
                        String mongso, String tahun, String windu, String lambang) {
        this.zodiac = zodiac;
        this.shio = shio;
        this.element = element;
        this.pasaran = pasaran;
        this.wuku = wuku;
        this.neptu = neptu;
        this.mongso = mongso;
        this.tahun = tahun;
        this.windu = windu;
        this.lambang = lambang;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public InfoTypeData(int zodiac, int shio, int element, String pasaran, String wuku, String neptu, String mongso,
            String tahun, String windu, String lambang, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2 and 4 choose 0 for the ints, and bits 8 through 512 choose "" for the strings
        // in declaration order. Example: mask 9 (1 + 8) zeroes zodiac, empties pasaran and keeps
        // the rest.
        this(((mask & 1) != 0 ? 0 : zodiac), ((mask & 2) != 0 ? 0 : shio), ((mask & 4) == 0 ? element : 0), ((mask & 8) != 0 ? "" : pasaran),
                ((mask & 16) != 0 ? "" : wuku), ((mask & 32) != 0 ? "" : neptu), ((mask & 64) != 0 ? "" : mongso),
                ((mask & 128) != 0 ? "" : tahun), ((mask & 256) != 0 ? "" : windu), ((mask & 512) == 0 ? lambang : ""));
    }

    /**
     * Overwrites this instance and returns it. Integer values go through toString and then
     * Integer.parseInt, so both 7 and "7" give 7. A value like "7.5" throws NumberFormatException,
     * which the catch does not handle, so it reaches the caller with the earlier fields already
     * assigned.
     */
    public final InfoTypeData fromJson(JSONObject data) {
        try {
            zodiac = data.has("Zodiac") ? Integer.parseInt(data.get("Zodiac").toString()) : 0;
            shio = data.has("Shio") ? Integer.parseInt(data.get("Shio").toString()) : 0;
            element = data.has("Element") ? Integer.parseInt(data.get("Element").toString()) : 0;
            pasaran = data.has("Pasaran") ? data.get("Pasaran").toString() : "";
            wuku = data.has("Wuku") ? data.get("Wuku").toString() : "";
            neptu = data.has("Neptu") ? data.get("Neptu").toString() : "";
            mongso = data.has("Mongso") ? data.get("Mongso").toString() : "";
            tahun = data.has("Tahun") ? data.get("Tahun").toString() : "";
            windu = data.has("Windu") ? data.get("Windu").toString() : "";
            lambang = data.has("Lambang") ? data.get("Lambang").toString() : "";
        } catch (JSONException e) {
            // Only JSONException is caught and printed here, and the method still returns this.
            e.printStackTrace();
        }
        
        return this;
    }

    public final int getElement() {
        return this.element;
    }

    public final String getLambang() {
        return this.lambang;
    }

    public final String getMongso() {
        return this.mongso;
    }

    public final String getNeptu() {
        return this.neptu;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InfoTypeData)) return false;
        // Ints compare by value, and strings compare null-safely through Intrinsics.areEqual.
        return (this.zodiac == ((InfoTypeData)other).zodiac &&
                this.shio == ((InfoTypeData)other).shio &&
                this.element == ((InfoTypeData)other).element &&
                Intrinsics.areEqual(this.pasaran, ((InfoTypeData)other).pasaran) &&
                Intrinsics.areEqual(this.wuku, ((InfoTypeData)other).wuku) &&
                Intrinsics.areEqual(this.neptu, ((InfoTypeData)other).neptu) &&
                Intrinsics.areEqual(this.mongso, ((InfoTypeData)other).mongso) &&
                Intrinsics.areEqual(this.tahun, ((InfoTypeData)other).tahun) &&
                Intrinsics.areEqual(this.windu, ((InfoTypeData)other).windu) &&
                Intrinsics.areEqual(this.lambang, ((InfoTypeData)other).lambang));
    }

    public final String getPasaran() {
        return this.pasaran;
    }

    public final int getShio() {
        return this.shio;
    }

    public final String getTahun() {
        return this.tahun;
    }

    @Override
    public int hashCode() {
        // Folds zodiac, shio and element first, then the seven strings, multiplying by 31 at each
        // step with null as 0. lambang is added last without a further multiplication. Example:
        // zodiac 1 with every other field 0 or null gives 31 to the ninth power, wrapped to int.
        int result = ((((this.zodiac * 31) + this.shio) * 31) + this.element) * 31;
        String pasaran = this.pasaran;
        int lambangHash = 0;
        result = (result + (pasaran == null ? 0 : pasaran.hashCode())) * 31;
        String wuku = this.wuku;
        result = (result + (wuku == null ? 0 : wuku.hashCode())) * 31;
        String neptu = this.neptu;
        result = (result + (neptu == null ? 0 : neptu.hashCode())) * 31;
        String mongso = this.mongso;
        result = (result + (mongso == null ? 0 : mongso.hashCode())) * 31;
        String tahun = this.tahun;
        result = (result + (tahun == null ? 0 : tahun.hashCode())) * 31;
        String windu = this.windu;
        result = (result + (windu == null ? 0 : windu.hashCode())) * 31;
        String lambang = this.lambang;
        if (lambang != null) {
            lambangHash = lambang.hashCode();
        }
        return result + lambangHash;
    }

    public final String getWindu() {
        return this.windu;
    }

    public final String getWuku() {
        return this.wuku;
    }

    public final int getZodiac() {
        return this.zodiac;
    }

    /**
     * Integers are always written. A null string is dropped by org.json's put and reads back as
     * "".
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("Zodiac", this.zodiac);
        object.put("Shio", this.shio);
        object.put("Element", this.element);
        object.put("Pasaran", this.pasaran);
        object.put("Wuku", this.wuku);
        object.put("Neptu", this.neptu);
        object.put("Mongso", this.mongso);
        object.put("Tahun", this.tahun);
        object.put("Windu", this.windu);
        object.put("Lambang", this.lambang);
        return object;
    }

    @Override
    public String toString() {
        // Labels element as "elemen", unlike both the field name and the JSON key "Element".
        return "InfoTypeData(zodiac=" + this.zodiac + ", shio=" + this.shio + ", elemen=" + this.element + ", pasaran=" + this.pasaran + ", wuku=" + this.wuku + ", neptu=" + this.neptu + ", mongso=" + this.mongso + ", tahun=" + this.tahun + ", windu=" + this.windu + ", lambang=" + this.lambang + ')';
    }
}
