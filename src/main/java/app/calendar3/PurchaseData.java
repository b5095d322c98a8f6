/*
 * Holds a user code and a list of SkuData purchases, and converts them to and from JSON under the
 * keys user_code and purchases. fromJson fills this instance in place and hands each array element
 * to SkuData.fromJson, while toJson builds a new object by calling SkuData.toJson for each entry.
 */
package app.calendar3;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseData implements Serializable {
    public String userCode;
    public ArrayList<SkuData> purchases;

    public PurchaseData() {
        this("", new ArrayList<>());
    }

    /**
     * Both arguments must be non-null; hashCode dereferences them directly.
     */
    public PurchaseData(String userCode, ArrayList<SkuData> purchases) {
        Intrinsics.checkNotNullParameter(userCode, "userCode");
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        this.userCode = userCode;
        this.purchases = purchases;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public PurchaseData(String userCode, ArrayList purchases, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces userCode with "" and bit 2 replaces purchases with a new list; mask 3
        // gives the same state as the no-argument constructor.
        this((mask & 1) != 0 ? "" : userCode, (mask & 2) != 0 ? new ArrayList() : purchases);
    }

    public final ArrayList<SkuData> getPurchases() {
        return purchases;
    }

    public final PurchaseData fromJson(JSONObject data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // Any JSON value is accepted and turned into text, so a number 42 becomes "42"; a
            // missing key gives "".
            this.userCode = data.has("user_code") ? data.get("user_code").toString() : "";
            if(data.has("purchases")) {
                JSONArray purchases = data.getJSONArray("purchases");
                JSONObject item;

                int counter, size = purchases.length();
                for(counter = 0; counter < size; ++counter) {
                    item = purchases.getJSONObject(counter);

                    SkuData sku = (new SkuData(null, null, null,
                            7, null)).fromJson(item);
                    // Parsed purchases are appended after any already held, so parsing into a
                    // fresh instance yields exactly the records in the array.
                    this.purchases.add(sku);
                }
            }
        } catch(JSONException ex) {
            // A malformed purchases value stops the loop; the records added before it stay, and
            // this is still returned.
            ex.printStackTrace();
        }

        return this;
    }

    public final JSONObject toJson() {
        try {
            JSONObject result = new JSONObject();
            result.put("user_code", this.userCode);

            JSONArray purchases = new JSONArray();
            for(SkuData each: this.purchases) {
                purchases.put(each.toJson());
            }

            result.put("purchases", purchases);

            return result;
        } catch(JSONException ex) {
            // SkuData.toJson declares JSONException, which is rethrown unchecked here so that
            // toJson needs no throws clause.
            throw sneakyThrow(ex);
        }
    }

    @Override
    public boolean equals(Object other) {
        if(this == other)
            return true;

        if(!(other instanceof PurchaseData))
            return false;

        PurchaseData _other = (PurchaseData) other;
        if(!Intrinsics.areEqual(this.userCode, _other.userCode))
            return false;

        if(!Intrinsics.areEqual(this.purchases, _other.purchases))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + this.userCode.hashCode();
        result = 31 * result + this.purchases.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return "PurchaseData(userCode=" + this.userCode +
                ", purchases=" + this.purchases +
                ")";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
