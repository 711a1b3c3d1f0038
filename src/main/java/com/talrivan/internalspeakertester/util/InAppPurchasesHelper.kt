package com.talrivan.internalspeakertester.util

import android.app.Activity

/**
 * Stand-in for the oldest version's billing helper (no billing library is served here): the store
 * is never reached, so the app stays on the free version and buying the no-ads version buys nothing.
 */
object InAppPurchasesHelper {

    fun isPaidVersion(): Boolean = false

    fun isFreeVersion(): Boolean = !isPaidVersion()

    fun buyNoAdsVersion(activity: Activity) {}
}
