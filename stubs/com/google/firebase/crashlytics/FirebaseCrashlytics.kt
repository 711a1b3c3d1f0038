// Stand-in for Firebase Crashlytics' FirebaseCrashlytics: breadcrumb logs are dropped, nothing is sent.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    fun log(message: String) {}

    companion object {
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
