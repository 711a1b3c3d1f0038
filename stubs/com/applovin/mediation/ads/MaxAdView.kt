// Stand-in for AppLovin MAX's MaxAdView: an empty banner view; loading reports "no fill" to its
// listener and shows no ad.
package com.applovin.mediation.ads

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.NoFillError

class MaxAdView(private val adUnitId: String, context: Context) : FrameLayout(context) {

    private var listener: MaxAdViewAdListener? = null

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        listener?.onAdLoadFailed(adUnitId, NoFillError)
    }
}
