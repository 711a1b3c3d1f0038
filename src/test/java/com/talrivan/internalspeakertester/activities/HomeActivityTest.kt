/*
 * Robolectric tests of the home screen. Each test gets a fresh HomeActivity and first waits until
 * the update check has stored "is_update_available" in the shared prefs, so assertions about that
 * key never race the startup work. Clicks go through tap(), which advances the main looper's fake
 * clock past the 1 s click guard before each click. startHome clears the guard's static clickTime
 * before the activity is built, and tearDown runs the rest of the lifecycle. Started screens are
 * read one intent at a time from the application shadow.
 */
package com.talrivan.internalspeakertester.activities

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.widget.CustomButtonView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so ApplicationGlobal.instance is read at each use rather than once when the test
     * object is built.
     */
    private val prefs get() = ApplicationGlobal.instance.sharedPrefManager
    private lateinit var home: ActivityController<HomeActivity>

    @Before
    fun startHome() {
        // The 1 s click guard keeps the last click time of an earlier test, while the clock restarts.
        CommonMethods::class.java.getDeclaredField("clickTime").apply { isAccessible = true }.setLong(null, 0L)
        // setup() drives the activity through create, start and resume, so its views are laid out
        // and shown before any lookup.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Runs in every test's setup, so no test begins before the stored update time exists.
        awaitUpdateCheck()
    }

    @After
    fun tearDown() {
        home.pause().stop().destroy()
    }

    @Test
    fun eachButtonStartsItsScreen() {
        // Each entry pairs a button id with the activity it should start and the string its title
        // should show.
        val screens = listOf(
            R.id.btn_test to (TestActivity::class.java to R.string.test),
            R.id.btn_clean to (CleanActivity::class.java to R.string.clean),
            R.id.btn_boost to (BoostActivity::class.java to R.string.home_boost),
            R.id.btn_equalizer to (EquilizerActivity::class.java to R.string.home_equalizer),
            R.id.btn_music_player to (MusicPlayerActivity::class.java to R.string.home_music_player),
        )
        for ((id, screen) in screens) {
            // requireViewById throws if the id is missing, so a renamed button fails here rather
            // than with a null.
            val button = home.get().requireViewById<CustomButtonView>(id)
            assertTrue(button.isShown)
            assertEquals(app.getString(screen.second), button.tvTitle!!.text.toString())
            tap(button)
            // nextStartedActivity takes the oldest started intent off the queue. Each check
            // therefore reads the intent of its own tap, as long as every tap starts exactly one
            // activity.
            assertEquals(screen.first.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        tap(home.get().requireViewById<View>(R.id.iv_setting))
        assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // API 33 and later: the notification permission is asked for.
        assertEquals(
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(home.get()).lastRequestedPermission.requestedPermissions.toList()
        )
    }

    @Test
    fun backShowsTheExitDialogNoStaysAndYesEndsTheApp() {
        home.get().onBackPressed()
        // The latest dialog shown in the process. The cast fails if back pressed opens something
        // other than an AlertDialog.
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(exit.isShowing)
        assertEquals(app.getString(R.string.exit_msg), exit.requireViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())

        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Lets the dismissal posted by the button click run on the looper before isShowing is
        // read.
        idle(100)
        assertFalse(exit.isShowing)
        assertFalse(home.get().isFinishing)

        // The second back press must show the same dialog object, because the positive button is
        // taken from the earlier `exit` reference.
        home.get().onBackPressed()
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(100)
        assertTrue(home.get().isFinishing)
    }

    @Test
    fun theUpdateCheckStoresItsTimeOnce() {
        // -1 is returned only when the key is absent, so first > 0 shows a value was written
        // during startup.
        val first = prefs.getLong("is_update_available", -1)
        assertTrue(first > 0)
        // A later start of the screen checks again but keeps the time of the first check.
        Thread.sleep(20)
        // After the 20 ms sleep, a second write would carry a later clock reading. Equality below
        // therefore shows the stored value was left alone.
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Called directly so the check runs again on the second screen, not only from that
        // screen's own startup.
        again.get().openAutoUpdateDialog()
        idle(1_000)
        assertEquals(first, prefs.getLong("is_update_available", -1))
        again.pause().stop().destroy()
    }

    /** The interstitial call runs from a coroutine: waits for the update check that follows it. */
    private fun awaitUpdateCheck() {
        // Wall-clock deadline of 10 s. Each pass idles the main looper and then sleeps, giving
        // work on other threads time to post back before the key is checked again.
        val deadline = System.currentTimeMillis() + 10_000
        while (!prefs.contain("is_update_available") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Fails with a message when the key never appeared before the deadline.
        assertTrue("the update check ran", prefs.contain("is_update_available"))
    }

    /**
     * idleFor moves the looper's fake clock forward by millis and runs every task that falls due
     * in that span.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Taps as a user would: more than the 1 s that a click needs after the last one. */
    private fun tap(view: View) {
        idle(1_100)
        view.performClick()
        // Runs what the click posted, such as the activity start, before the caller asserts.
        idle(100)
    }
}
