// Stand-in for AppLovin MAX's MaxNativeAdView: the view of a loaded native ad (none is loaded here).
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout

class MaxNativeAdView(context: Context) : FrameLayout(context)
