/*
 * Tests the launch flow and a few shared helpers. The splash tests build StartActivity and use
 * nextScreen to wait for the screen it starts next. nextScreen polls up to 150 times, sleeping 100
 * ms of real time and idling the main looper each time, so a start after up to about 15 s of
 * background work is still seen. The permission-screen tests click allow, then call
 * onRequestPermissionsResult by hand with every result granted or denied. For the granted case
 * they grant the permissions in the application shadow first, so later permission checks agree
 * with that result. The remaining tests check the network receiver's cleanup, the isAppOpen flag,
 * an offline interstitial load and a fragment extension.
 */
package com.talrivan.internalspeakertester.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.mankirat.approck.lib.util.ConnectionReceiver
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import com.talrivan.internalspeakertester.util.AdMobManager
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.Constants
import com.talrivan.internalspeakertester.util.isActivityDestroyed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start: splash, then the permission screen or the home screen; and the shell the screens share. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {

    /**
     * The cast requires the test application to be ApplicationGlobal, since the shadow calls below
     * use it.
     */
    private val app = RuntimeEnvironment.getApplication() as ApplicationGlobal

    /**
     * Returns the first intent the activity starts within about 15 s, or null.
     */
    private fun nextScreen(activity: Activity): Intent? {
        repeat(150) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            // `return it` leaves nextScreen itself, because repeat is inline.
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        return null
    }

    private fun splashLeadsTo(): String? {
        val splash = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The class name of the next screen, or null when nothing was started in time.
        return nextScreen(splash)?.component?.className
    }

    @Test
    fun splashGoesToPermissionScreenWithoutPermissions() {
        assertEquals(PermissionActivity::class.java.name, splashLeadsTo())
    }

    @Test
    fun splashGoesHomeWhenPermissionsAreGranted() {
        // Grants every permission in PERMISSIONS_AUDIO before the splash starts, so it skips the
        // permission screen.
        shadowOf(app).grantPermissions(*Constants.Permissions.PERMISSIONS_AUDIO)
        assertEquals(HomeActivity2::class.java.name, splashLeadsTo())
    }

    private fun permissionScreenAfterAllow(granted: Boolean): PermissionActivity {
        val screen = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        screen.findViewById<android.view.View>(R.id.btn_allow)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Holds the request code and permissions that the allow click asked for, which are reused
        // for the result.
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(Constants.Permissions.PERMISSIONS_AUDIO.toList(), asked.requestedPermissions.toList())
        // Granted in the shadow before the callback runs, so any check inside it sees the
        // permissions.
        if (granted) shadowOf(app).grantPermissions(*asked.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // One result per requested permission, all the same value.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun allowThenGrantedGoesHome() {
        val screen = permissionScreenAfterAllow(granted = true)
        assertEquals(HomeActivity2::class.java.name, nextScreen(screen)?.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun deniedShowsThePromptThatLeadsToSettings() {
        val screen = permissionScreenAfterAllow(granted = false)
        // The static CommonMethods.alertDialog holds the prompt shown after the denial.
        assertTrue(CommonMethods.alertDialog!!.isShowing)
        CommonMethods.alertDialog!!.findViewById<android.view.View>(R.id.btn_positive)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The settings screen is started for a result, so it is read from the for-result queue.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun exitEndsTheApp() {
        val screen = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        screen.findViewById<android.view.View>(R.id.btn_exit)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aClosedScreenLeavesNoNetworkReceiver() {
        Robolectric.buildActivity(PermissionActivity::class.java).setup().pause().stop().destroy()
        // After destroy, no ConnectionReceiver may remain registered.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is ConnectionReceiver })
    }

    @Test
    fun aScreenClosedWithinItsResumeDelayLeavesTheAppClosed() {
        val screen = Robolectric.buildActivity(PermissionActivity::class.java).setup()
        // The real sleep gives off-main-thread work time to post to the main looper, and idle then
        // runs what has come due.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // A fast pause, resume, pause, stop and destroy, all within the screen's resume delay.
        screen.pause().resume().pause().stop().destroy()
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing that was delayed during that cycle may leave the app marked open.
        assertFalse(ApplicationGlobal.isAppOpen)
    }

    @Test
    fun offlineInterstitialLoadReportsFailure() {
        // With no active network info, the device counts as offline.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        var failed = false
        AdMobManager.loadInterstitialAd(app, object : AdMobManager.OnInterstitialAdLoadListener {
            override fun onLoaded() {}
            override fun onLoadFailed() { failed = true }
        })
        // Checked right after the call without idling, so the failure must be reported
        // synchronously.
        assertTrue(failed)
    }

    @Test
    fun aDetachedFragmentCountsItsActivityAsDestroyed() {
        // A new Fragment is attached to no activity.
        assertTrue(Fragment().isActivityDestroyed())
    }
}
