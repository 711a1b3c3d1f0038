// Stand-in for the Google Mobile Ads SDK's LoadAdError: why an ad did not load. The stand-in's
// loads always fail with "no fill".
package com.google.android.gms.ads

class LoadAdError internal constructor() {
    override fun toString(): String = "LoadAdError(no fill: ads are not served here)"
}
