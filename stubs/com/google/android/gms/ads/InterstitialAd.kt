// Stand-in for the Google Mobile Ads SDK's (legacy) InterstitialAd: never loads, so it is never
// shown; each load reports a failure to the ad listener, on the main thread as the SDK does.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(context: Context) {

    var adUnitId: String? = null
    var adListener: AdListener? = null
    val isLoaded: Boolean = false

    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdFailedToLoad(LoadAdError()) }
    }

    fun show() {}
}
