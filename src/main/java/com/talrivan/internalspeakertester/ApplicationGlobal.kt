/*
 * Keeps the process's Application object in a static field once onCreate runs, and exposes the
 * shared services as lazy properties. Each service is built on its first use and then reused by
 * every caller that reaches it through instance.
 */
package com.talrivan.internalspeakertester

import android.app.Application
import app.volume.EqualizerController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talrivan.internalspeakertester.util.PermissionManager
import com.talrivan.internalspeakertester.util.SharedPrefManager
import com.talrivan.internalspeakertester.vol_util.SystemBoost
import com.talrivan.internalspeakertester.vol_util.SystemVol

/**
 * The application: holds the app-wide services that the activities, fragments and the sound
 * service share.
 */
class ApplicationGlobal : Application() {

    companion object {
        /**
         * Set in onCreate. Reading it, instance or getInstance() before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var appInstance: ApplicationGlobal

        /**
         * On the JVM this getter is renamed instance(), because its default name, getInstance(),
         * would clash with the function below.
         */
        @get:JvmName("instance")
        val instance: ApplicationGlobal
            get() = appInstance

        fun getInstance(): ApplicationGlobal = appInstance

        /** True while an activity of the app is in the foreground. */
        @JvmField
        var isAppOpen = false
        var appOpen = false
    }

    val firebaseRemoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }
    val firebaseCrashlytics: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }
    val sharedPrefManager by lazy { SharedPrefManager(this) }
    val permissionManager by lazy { PermissionManager() }
    /**
     * Reading systemVolume first builds permissionManager, which SystemVol takes. systemBoost and
     * systemEq share the one sharedPrefManager.
     */
    val systemVolume by lazy { SystemVol(this, permissionManager) }
    val systemBoost by lazy { SystemBoost(sharedPrefManager) }
    val systemEq by lazy { EqualizerController(sharedPrefManager) }
    var adProvider: AdProvider? = null

    override fun onCreate() {
        super.onCreate()
        // Set after super.onCreate, so the services, which take this as their context, can be
        // reached once the app has started.
        appInstance = this
    }
}
