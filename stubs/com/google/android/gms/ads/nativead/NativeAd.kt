// Stand-in for the Google Mobile Ads SDK's NativeAd: a loaded native ad (none is loaded here).
package com.google.android.gms.ads.nativead

class NativeAd private constructor() {
    fun destroy() {}
}
