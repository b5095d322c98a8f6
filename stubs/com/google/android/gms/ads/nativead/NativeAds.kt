// Stand-in for the Google Mobile Ads SDK's native ads (com.google.android.gms:play-services-ads): only the members
// the app calls. A test builds a NativeAd with its assets and supplies it through AdLoader.nextNativeAd.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.VideoOptions

open class NativeAd(
    val headline: String?, val body: String?, val callToAction: String?, val icon: Image?,
    val price: String?, val store: String?, val starRating: Double?, val advertiser: String?
) {
    open fun destroy() {}

    class Image(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener { fun onNativeAdLoaded(nativeAd: NativeAd) }
}

class NativeAdOptions {
    class Builder {
        fun setVideoOptions(options: VideoOptions) = this
        fun build() = NativeAdOptions()
    }
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var priceView: View? = null
    var starRatingView: View? = null
    var storeView: View? = null
    var advertiserView: View? = null
    /**
     * Does nothing here; the SDK registers the ad's views for clicks and impressions.
     */
    fun setNativeAd(nativeAd: NativeAd) {}
}
