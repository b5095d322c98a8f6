// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): only the members the app calls.
// Loads report no fill unless a test supplies an ad (AdLoader.nextNativeAd, RewardedAd.nextAd).
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardItem

class AdRequest {
    class Builder { fun build() = AdRequest() }
}

open class AdError(val message: String)

class LoadAdError(message: String) : AdError(message)

abstract class AdListener { open fun onAdLoaded() {} }

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

fun interface OnUserEarnedRewardListener { fun onUserEarnedReward(reward: RewardItem) }

class VideoOptions {
    class Builder {
        fun setStartMuted(muted: Boolean) = this
        fun build() = VideoOptions()
    }
}

class AdLoader private constructor(private val builder: Builder) {
    fun loadAd(request: AdRequest) {
        // With no fill, no listener is called here; the SDK reports it through
        // AdListener.onAdFailedToLoad.
        val ad = nextNativeAd ?: return
        nextNativeAd = null
        Handler(Looper.getMainLooper()).post {
            builder.onLoaded?.onNativeAdLoaded(ad)
            builder.adListener?.onAdLoaded()
        }
    }

    class Builder(context: android.content.Context, adUnitId: String) {
        internal var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        internal var adListener: AdListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onLoaded = listener }
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun build() = AdLoader(this)
    }

    companion object {
        /** Test hook: the native ad the next load fills with; while null, loads get no fill. */
        @JvmStatic var nextNativeAd: NativeAd? = null
    }
}
