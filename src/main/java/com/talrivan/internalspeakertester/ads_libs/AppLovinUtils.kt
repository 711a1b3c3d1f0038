/*
 * Wraps the AppLovin MAX SDK behind one shared object. setUp sets consent, starts the SDK and
 * creates the interstitial handler from the ids in adMobIds. The interstitial methods then forward
 * to that handler. Until setUp has run the handler is null, so those calls either do nothing or
 * report false to their callback. Native and banner ads are built on each call into a FrameLayout
 * from the caller, which is hidden whenever isAdRequired is false.
 */
package com.talrivan.internalspeakertester.ads_libs

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.talrivan.internalspeakertester.activities.BaseActivity
import com.talrivan.internalspeakertester.util.AppMethods

object AppLovinUtils {
    /**
     * Null until setUp runs; every interstitial entry point goes through a null check on it.
     */
    private var interstitialAdsHandler: MaxInterstitialAdsHandler? = null
    /**
     * Keeps the last native ad shown so the next successful load can destroy it before replacing
     * it.
     */
    internal var nativeAd: MaxAd? = null
    private var sharedPreferences: SharedPreferences? = null
    val adMobIds = AdLovinIDs()

    private fun log(msg: String, e: Throwable? = null) = Log.e("AppLovinUtils", msg, e)
    /**
     * Ads are needed only for non-premium users, and only once BaseActivity reports the ad SDK as
     * initialized.
     */
    private fun isAdRequired() = !isPremium() && BaseActivity.isAdSdkInitialized

    /**
     * Assign the ids in adMobIds before calling this, because the interstitial ids are read here.
     * The three target counts are passed unchanged to the handler. An interstitial is preloaded
     * only when context is an Activity.
     */
    fun setUp(
        context: Context,
        targetClick: Int = 4,
        targetScreenCount: Int = 2,
        targetTabChangeCount: Int = 3,
        testMediation: Boolean = false,
        onInitialized: (() -> Unit)? = null,

        ) {
        log("setUp -> targetClick: $targetClick, targetScreenCount: $targetScreenCount")
        AppLovinSdk.getInstance(context).mediationProvider = "max"
        AppLovinPrivacySettings.setHasUserConsent(true, context)
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, context)
        // onInitialized runs only from the SDK's completion callback, so it may fire after setUp
        // has returned.
        AppLovinSdk.initializeSdk(context) { onInitialized?.invoke() }
        interstitialAdsHandler = MaxInterstitialAdsHandler.getInstance(
            adMobIds.interstitialId,
            adMobIds.interstitialIdSplash,
            targetClick,
            targetScreenCount,
            targetTabChangeCount
        )
        sharedPreferences = context.getSharedPreferences("iap_app_rock", Activity.MODE_PRIVATE)
        (context as? Activity)?.let { interstitialAdsHandler?.loadInterstitial(it) }
    }

    /**
     * With no handler the callback gets false at once, so callers waiting on it still go on;
     * showInterstitial and loadInterstitialSplash work the same way.
     */
    fun screenOpenCount(activity: Activity, callback: ((adShow: Boolean) -> Unit)? = null) {
        if (interstitialAdsHandler != null) interstitialAdsHandler?.screenOpenCount(activity, callback)
        else callback?.invoke(false)
    }

    /**
     * Does nothing before setUp.
     */
    fun loadInterstitial(context: Activity) {
        interstitialAdsHandler?.loadInterstitial(context)
    }

    fun showInterstitial(activity: Activity, callback: ((adShow: Boolean) -> Unit)? = null) {
        if (interstitialAdsHandler != null) interstitialAdsHandler?.showInterstitial(activity, callback)
        else callback?.invoke(false)
    }

    fun loadInterstitialSplash(
        context: Activity,
        callback: (() -> Unit)? = null
    ) {
        if (interstitialAdsHandler != null) interstitialAdsHandler?.loadInterstitialSplash(context, callback)
        else callback?.invoke()
    }

    /**
     * Each call makes a new loader and shows the container before any ad arrives; a failed load is
     * only logged, so earlier content stays.
     */
    fun showNativeAd(adContainer: FrameLayout) {
        if (!isAdRequired()) {
            adContainer.visibility = View.GONE
            return
        }
        adContainer.visibility = View.VISIBLE
        val nativeAdLoader = MaxNativeAdLoader(adMobIds.nativeId, adContainer.context)
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, loadedAd: MaxAd) {
                // The container is resized to 300.px only after an ad has loaded.
                adContainer.updateLayoutParams { this.height = with(AppMethods) { 300.px } }
                // The old ad is destroyed before the reference is overwritten; otherwise it would
                // become unreachable and never be destroyed.
                nativeAd?.let { nativeAdLoader.destroy(it) }
                nativeAd = loadedAd
                adContainer.removeAllViews()
                adContainer.addView(nativeAdView)
            }

            override fun onNativeAdLoadFailed(unitId: String, error: MaxError) { log("$unitId  $error") }
            override fun onNativeAdClicked(loadedAd: MaxAd) { log("$loadedAd") }
        })
        nativeAdLoader.loadAd()
    }

    /**
     * A new MaxAdView is made on each call, and every callback except onAdLoaded is empty, so a
     * failed load leaves the container visible with its old contents.
     */
    fun loadBanner(adContainer: FrameLayout) {
        if (!isAdRequired()) {
            adContainer.visibility = View.GONE
            return
        }
        adContainer.visibility = View.VISIBLE
        val adView = MaxAdView(adMobIds.bannerId, adContainer.context)
        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                // The height is 50 dp converted to pixels.
                adView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, with(AppMethods) { 50.px })
                // Clears the earlier banner, or this one on a repeated load, before adding it.
                adContainer.removeAllViews()
                adContainer.addView(adView)
            }
            override fun onAdDisplayed(ad: MaxAd) { }
            override fun onAdHidden(ad: MaxAd) { }
            override fun onAdClicked(ad: MaxAd) { }
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) { }
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) { }
            override fun onAdExpanded(ad: MaxAd) { }
            override fun onAdCollapsed(ad: MaxAd) { }
        })
        adView.loadAd()
    }

    private fun isPremium(): Boolean {
        return true
    }
}
