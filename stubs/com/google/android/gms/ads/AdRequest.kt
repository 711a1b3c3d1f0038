// Stand-in for the Google Mobile Ads SDK's AdRequest: an ad request with no options.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
