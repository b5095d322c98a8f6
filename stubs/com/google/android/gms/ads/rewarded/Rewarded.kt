// Stand-in for the Google Mobile Ads SDK's rewarded ads (com.google.android.gms:play-services-ads): only the members
// the app calls. A load gets no fill unless a test supplies RewardedAd.nextAd; a shown ad earns its reward and closes
// only when the test calls close(watched).
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

/**
 * Has no getAmount or getType here, unlike the SDK's RewardItem, so a reward carries no amount or
 * type.
 */
interface RewardItem

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class RewardedAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var rewardListener: OnUserEarnedRewardListener? = null

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        rewardListener = listener
        fullScreenContentCallback?.onAdShowedFullScreenContent()
    }

    /** Test hook: the viewer closes the shown ad, having watched it to the end (earning the reward) or not. */
    fun close(watched: Boolean) {
        if (watched) rewardListener?.onUserEarnedReward(object : RewardItem {})
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        /** Test hook: the ad the next load returns; while null, loads get no fill. */
        @JvmStatic var nextAd: RewardedAd? = null

        @JvmStatic fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            val ad = nextAd
            nextAd = null
            Handler(Looper.getMainLooper()).post {
                if (ad != null) callback.onAdLoaded(ad) else callback.onAdFailedToLoad(LoadAdError("No fill."))
            }
        }
    }
}
