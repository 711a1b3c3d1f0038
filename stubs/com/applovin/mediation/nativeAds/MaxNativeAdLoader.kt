// Stand-in for AppLovin MAX's MaxNativeAdLoader: loading reports "no fill" to its listener and
// loads no native ad.
package com.applovin.mediation.nativeAds

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.NoFillError

class MaxNativeAdLoader(private val adUnitId: String, context: Context) {

    private var listener: MaxNativeAdListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        listener?.onNativeAdLoadFailed(adUnitId, NoFillError)
    }

    fun destroy(ad: MaxAd) {}
}
