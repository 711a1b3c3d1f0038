// Stand-in for the Google Mobile Ads SDK's NativeAdView: a plain container view (root of the
// native ad layout); it shows no ad.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
