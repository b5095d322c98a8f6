/*
 * Holds one purchase as three strings and converts it to and from a JSON object with the keys
 * sku_id, purchase_id and purchase_token. fromJson overwrites all three fields on this instance
 * and returns it, while toJson builds a new object and leaves any JSONException to the caller.
 */
package app.calendar3;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class SkuData implements Serializable {
    public String skuId;
    public String purchaseToken;
    public String purchaseId;

    public SkuData() {
        this("", "", "");
    }

    /**
     * All three values must be non-null, since hashCode and the setters rely on that.
     */
    public SkuData(String skuId, String purchaseToken, String purchaseId) {
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
        Intrinsics.checkNotNullParameter(purchaseId, "purchaseId");
        this.skuId = skuId;
        this.purchaseToken = purchaseToken;
        this.purchaseId = purchaseId;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public SkuData(String skuId, String purchaseToken, String purchaseId, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 reset skuId, purchaseToken and purchaseId to ""; mask 7 gives the same
        // state as the no-argument constructor.
        this((mask & 1) != 0 ? "" : skuId, (mask & 2) != 0 ? "" : purchaseToken, (mask & 4) != 0 ? "" : purchaseId);
    }

    public final String getPurchaseToken() {
        return purchaseToken;
    }

    public final String getSkuId() {
        return skuId;
    }

    public final SkuData fromJson(JSONObject data) {
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // Each field is set independently: a missing key gives "", and a non-string value is
            // turned into text, so a token of 123 becomes "123".
            this.skuId = data.has("sku_id") ? data.get("sku_id").toString() : "";
            this.purchaseId = data.has("purchase_id") ? data.get("purchase_id").toString() : "";
            this.purchaseToken = data.has("purchase_token") ? data.get("purchase_token").toString() : "";
        } catch(JSONException ex) {
            // If a JSONException occurs, the fields set before it keep their new values and the
            // rest keep their old ones, and this is still returned.
            ex.printStackTrace();
        }

        return this;
    }

    /**
     * Declares JSONException instead of catching it; PurchaseData.toJson catches it and rethrows
     * it unchecked.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("sku_id", this.skuId);
        result.put("purchase_id", this.purchaseId);
        result.put("purchase_token", this.purchaseToken);

        return result;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other)
            return true;

        if(!(other instanceof SkuData))
            return false;

        SkuData _other = (SkuData) other;
        // Equality and hashCode both use all three strings, so two purchases that differ only in
        // purchaseId are not equal.
        if(!Intrinsics.areEqual(this.skuId, _other.skuId))
            return false;

        if(!Intrinsics.areEqual(this.purchaseToken, _other.purchaseToken))
            return false;

        if(!Intrinsics.areEqual(this.purchaseId, _other.purchaseId))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;

        result = (31 * result) + this.skuId.hashCode();
        result = (31 * result) + this.purchaseToken.hashCode();
        result = (31 * result) + this.purchaseId.hashCode();

        return result;
    }

    @Override
    public String toString() {
        return "SkuData(skuId=" + this.skuId +
                ", purchaseToken=" + this.purchaseToken +
                ", purchaseId=" + this.purchaseId +
                ")";
    }

    public final void setSkuId(String skuId) {
        // The setters reject null, so the fields stay non-null for hashCode and toJson.
        Intrinsics.checkNotNullParameter(skuId, "<set-?>");
        this.skuId = skuId;
    }

    public final void setPurchaseToken(String purchaseToken) {
        Intrinsics.checkNotNullParameter(purchaseToken, "<set-?>");
        this.purchaseToken = purchaseToken;
    }

    public final void setPurchaseId(String purchaseId) {
        Intrinsics.checkNotNullParameter(purchaseId, "<set-?>");
        this.purchaseId = purchaseId;
    }
}
