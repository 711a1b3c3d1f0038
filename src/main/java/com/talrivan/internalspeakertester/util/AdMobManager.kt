/*
 * Manages one shared interstitial ad in a singleton and limits how often it is shown by counting
 * user actions. loadInterstitialAd creates and requests the ad only when a network is active.
 * showInterstitialAdIfNeeded counts actions and calls showInterstitialAd on every fourth one.
 * showInterstitialAd either shows a loaded ad or calls the caller's listener at once. After a
 * shown ad is closed, or when no ad was ready, a new load is started so a later action has an ad
 * available.
 */
package com.talrivan.internalspeakertester.util

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError

object AdMobManager {

    const val ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID"

    private const val ADMOB_INTERSTITIAL_AD_ID = "YOUR_ADMOB_INTERSTITIAL_AD_ID"
    private const val ADMOB_SPLASH_INTERSTITIAL_AD_ID = "YOUR_ADMOB_SPLASH_INTERSTITIAL_AD_ID"

    // An interstitial is shown once every this many actions
    private const val ACTIONS_TO_DISPLAY_INTERSTITIAL_AD = 4

    /**
     * Counts the actions since the last eligible show and stays in the range 0 to 3 through
     * showInterstitialAdIfNeeded. It is public, so other code can also change it.
     */
    var actionsCounter: Int = 0

    /**
     * Replaced on every load and set back to null after a failed load or when no network is found,
     * so isLoaded then returns false.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * When no network is active, this reports a failure to the listener right away instead of
     * making a request.
     */
    fun loadInterstitialAd(context: Context, listener: OnInterstitialAdLoadListener? = null) {
        if (AppUtils.isNetworkConnected(context)) {
            try {
                interstitialAd = InterstitialAd(context)
                interstitialAd?.let {
                    it.adUnitId = ADMOB_INTERSTITIAL_AD_ID

                    it.loadAd(AdRequest.Builder().build())

                    it.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            listener?.onLoaded()
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            interstitialAd = null
                            listener?.onLoadFailed()
                        }
                    }
                }
            } catch (e: Exception) {
            }
        } else {
            interstitialAd = null
            listener?.onLoadFailed()
        }
    }

    fun showInterstitialAdIfNeeded(context: Context, listener: OnInterstitialAdClosedListener? = null) {
        // Example: a counter of 3 becomes 4, is reset to 0, and the ad path runs. Counters that
        // reach 1, 2 or 3 skip the ad and call onAdClosed, so the caller can continue.
        actionsCounter++
        if (actionsCounter >= ACTIONS_TO_DISPLAY_INTERSTITIAL_AD) {
            actionsCounter = 0
        }

        if (actionsCounter == 0) {
            showInterstitialAd(context, listener)
        } else {
            listener?.onAdClosed()
        }
    }

    fun showInterstitialAd(context: Context, listener: OnInterstitialAdClosedListener? = null) {
        try {
            // Paid users and offline devices get onAdClosed at once, so the caller's follow-up
            // still runs.
            if (InAppPurchasesHelper.isPaidVersion() || !AppUtils.isNetworkConnected(context)) {
                listener?.onAdClosed()
                return
            }

            if (isLoaded()) {
                interstitialAd?.apply {
                    show()
                    // The listener is replaced once the ad is shown. Closing the ad then reports
                    // to this caller and starts loading the next interstitial.
                    adListener = object : AdListener() {
                        override fun onAdClosed() {
                            listener?.onAdClosed()
                            loadInterstitialAd(context)
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            listener?.onAdClosed()
                        }
                    }
                }
            } else {
                // With no ad ready, the caller continues now and a load starts for a later action.
                listener?.onAdClosed()
                loadInterstitialAd(context)
            }
        } catch (e: Exception) {
            listener?.onAdClosed()
            loadInterstitialAd(context)
        }

    }

    fun isLoaded(): Boolean {
        return interstitialAd?.isLoaded ?: false
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnInterstitialAdClosedListener {
        fun onAdClosed()
    }

    interface OnInterstitialAdLoadListener {
        fun onLoaded()
        fun onLoadFailed()
    }
}
