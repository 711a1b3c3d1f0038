// Stand-in for the Google Mobile Ads SDK's AdSize: the size of a banner.
package com.google.android.gms.ads

class AdSize private constructor() {
    companion object {
        /** The standard 320x50 dp banner. */
        @JvmField
        val BANNER = AdSize()
    }
}
