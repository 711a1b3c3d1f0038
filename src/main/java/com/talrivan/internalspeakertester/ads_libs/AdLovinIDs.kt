/*
 * Holds the mutable AppLovin ad unit identifiers that AppLovinUtils reads when it builds
 * interstitial, banner and native ads.
 */
package com.talrivan.internalspeakertester.ads_libs

class AdLovinIDs {
    var appOpenId: String = ""
    var interstitialId: String = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    var  interstitialIdSplash: String = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    var  bannerId: String = "YOUR_BANNER_AD_UNIT_ID"
    var  nativeId: String = "YOUR_NATIVE_AD_UNIT_ID"
    var  rewardId: String = ""
}
