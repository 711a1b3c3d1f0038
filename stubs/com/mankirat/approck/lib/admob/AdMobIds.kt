// Stand-in for the App Rock library's AdMob ad unit ids, as AdMobUtil.adMobIds holds them.
package com.mankirat.approck.lib.admob

class AdMobIds {
    var interstitialId: String = ""
    var interstitialIdSplash: String = ""
    var bannerId: String = ""
    var nativeId: String = ""
}
