// Stand-in for Google Play Billing (com.android.billingclient:billing, the SkuDetails API): only the members the app
// calls. It answers unpaid: it lists the products asked for and owns none; a launched billing flow ends only when a
// test calls completeLaunchedFlow or cancelLaunchedFlow.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingResult(val responseCode: Int) {
    override fun toString() = "BillingResult(responseCode=$responseCode)"
}

class SkuDetails(val sku: String)

class Purchase(sku: String, val orderId: String, val purchaseToken: String) {
    val skus: ArrayList<String> = arrayListOf(sku)
    /**
     * Always PURCHASED and never acknowledged here, while the library reads both from the purchase
     * data, so it can report pending or already acknowledged purchases.
     */
    val purchaseState: Int = PurchaseState.PURCHASED
    val isAcknowledged: Boolean = false

    object PurchaseState { const val PURCHASED = 1 }
}

class SkuDetailsParams(val skusList: List<String>) {
    class Builder {
        private var skus: List<String> = emptyList()
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun setType(type: String) = this
        fun build() = SkuDetailsParams(skus)
    }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class QueryPurchasesParams {
    class Builder {
        fun setProductType(type: String) = this
        fun build() = QueryPurchasesParams()
    }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class BillingFlowParams(val skuDetails: SkuDetails?) {
    class Builder {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
    }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class AcknowledgePurchaseParams {
    class Builder {
        fun setPurchaseToken(token: String) = this
        fun build() = AcknowledgePurchaseParams()
    }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

interface PurchasesUpdatedListener { fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) }

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?)
}

interface AcknowledgePurchaseResponseListener { fun onAcknowledgePurchaseResponse(billingResult: BillingResult) }

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    var isReady = false
        private set

    /**
     * The stub never calls onBillingServiceDisconnected, which the library calls when its
     * connection to the Play Store drops.
     */
    fun startConnection(stateListener: BillingClientStateListener) = post {
        isReady = playStoreAvailable
        stateListener.onBillingSetupFinished(BillingResult(
            if (playStoreAvailable) BillingResponseCode.OK else BillingResponseCode.BILLING_UNAVAILABLE))
    }

    /**
     * Lists a product for every SKU asked for, even while isReady is false; the library lists only
     * products set up in the Play Console and fails when not connected.
     */
    fun querySkuDetailsAsync(params: SkuDetailsParams, responseListener: SkuDetailsResponseListener) = post {
        responseListener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK),
            params.skusList.map { SkuDetails(it) }.toMutableList())
    }

    /**
     * Always empty, so purchases completed through completeLaunchedFlow never show up here, unlike
     * the library, which returns the items the user owns.
     */
    fun queryPurchasesAsync(params: QueryPurchasesParams, responseListener: PurchasesResponseListener) = post {
        responseListener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), emptyList())
    }

    /**
     * Answers OK even when not connected and keeps only the latest flow across all clients.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        launched = this to params.skuDetails!!.sku
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, responseListener: AcknowledgePurchaseResponseListener) =
        post { responseListener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK)) }

    class Builder(private var listener: PurchasesUpdatedListener? = null) {
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(listener)
    }

    object SkuType { const val INAPP = "inapp" }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
    }

    companion object {
        private var launched: Pair<BillingClient, String>? = null

        /** Test hook: false makes connections answer BILLING_UNAVAILABLE (no Play Store), so no product gets listed. */
        @JvmStatic var playStoreAvailable = true

        @JvmStatic fun newBuilder(context: Context) = Builder()

        /** Test hook: the buyer pays in the billing flow last launched; its purchase carries this order id and token. */
        @JvmStatic fun completeLaunchedFlow(orderId: String, purchaseToken: String) {
            val (client, sku) = launched ?: return
            launched = null
            client.listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(Purchase(sku, orderId, purchaseToken)))
        }

        /** Test hook: the buyer backs out of the billing flow last launched. */
        @JvmStatic fun cancelLaunchedFlow() {
            val (client, _) = launched ?: return
            launched = null
            client.listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }

        private fun post(block: () -> Unit) { Handler(Looper.getMainLooper()).post(block) }
    }
}
