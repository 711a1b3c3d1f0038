// Stand-in for the AppLovin SDK's AppLovinPrivacySettings: no SDK runs, so the settings are dropped.
package com.applovin.sdk

import android.content.Context

object AppLovinPrivacySettings {

    @JvmStatic
    fun setHasUserConsent(hasUserConsent: Boolean, context: Context) {}

    @JvmStatic
    fun setIsAgeRestrictedUser(isAgeRestrictedUser: Boolean, context: Context) {}
}
