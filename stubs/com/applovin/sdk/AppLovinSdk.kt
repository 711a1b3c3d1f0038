// Stand-in for the AppLovin SDK's AppLovinSdk: no SDK runs; initializing reports done at once so
// the app's set-up goes on (its ad loaders then load nothing).
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {

    var mediationProvider: String? = null

    fun interface SdkInitializationListener {
        fun onSdkInitialized()
    }

    companion object {
        private val shared by lazy { AppLovinSdk() }

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = shared

        @JvmStatic
        fun initializeSdk(context: Context, listener: SdkInitializationListener?) {
            listener?.onSdkInitialized()
        }
    }
}
