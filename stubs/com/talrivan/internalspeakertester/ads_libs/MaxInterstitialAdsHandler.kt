package com.talrivan.internalspeakertester.ads_libs

import android.app.Activity

/**
 * Stand-in for the AppLovin MAX interstitial handler that AppLovinUtils drives: no ad network is
 * here, so no interstitial ever loads; each call runs its callback at once with "no ad shown".
 */
class MaxInterstitialAdsHandler private constructor() {

    companion object {
        fun getInstance(
            interstitialId: String,
            interstitialIdSplash: String,
            targetClick: Int,
            targetScreenCount: Int,
            targetTabChangeCount: Int
        ) = MaxInterstitialAdsHandler()
    }

    fun loadInterstitial(activity: Activity) {}

    fun screenOpenCount(activity: Activity, callback: ((adShow: Boolean) -> Unit)?) {
        callback?.invoke(false)
    }

    fun showInterstitial(activity: Activity, callback: ((adShow: Boolean) -> Unit)?) {
        callback?.invoke(false)
    }

    fun loadInterstitialSplash(activity: Activity, callback: (() -> Unit)?) {
        callback?.invoke()
    }
}
