// Stand-in for the App Rock library's AdMobUtil: shows no ad, but runs at once every callback the
// caller waits for ("go on" callbacks; the interstitial ones are told false: no ad was shown).
package com.mankirat.approck.lib.admob

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize

object AdMobUtil {

    val adMobIds = AdMobIds()

    fun setUp(
        context: Context,
        targetClick: Int,
        targetScreenCount: Int,
        targetTabChangeCount: Int,
        adColor: Int,
        testMediation: Boolean
    ) {}

    fun buttonClickCount(activity: Activity, callback: (() -> Unit)? = null) {
        callback?.invoke()
    }

    fun screenOpenCount(activity: Activity, callback: ((adShow: Boolean) -> Unit)? = null) {
        callback?.invoke(false)
    }

    fun showInterstitial(activity: Activity, callback: ((adShow: Boolean) -> Unit)? = null) {
        callback?.invoke(false)
    }

    fun loadInterstitialSplash(activity: Activity, callback: (() -> Unit)? = null) {
        callback?.invoke()
    }

    /** Leaves [adContainer] as it is: no banner is added. */
    fun loadBanner(adContainer: FrameLayout, adSize: AdSize? = null) {}

    /** Leaves [adContainer] as it is: no native ad is added. */
    fun showNativeAd(adContainer: FrameLayout) {}
}
