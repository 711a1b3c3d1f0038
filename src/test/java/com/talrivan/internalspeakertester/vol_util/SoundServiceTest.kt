/*
 * Starts SoundService and SoundServiceLollipop through Robolectric's ServiceController and checks
 * the foreground notification, the audio effects the services create, and how they react to
 * preferences and to the notification's button. The notification's RemoteViews are inflated into a
 * throwaway layout to read the status line and to click the button. The click's PendingIntent is
 * caught as the next started service and fed back through withIntent and startCommand.
 * BoostController and EqualizerController keep effects in shared fields, and AppVar.serviceStarted
 * is a shared flag, so all of them are reset after each test.
 */
package com.talrivan.internalspeakertester.vol_util

import android.app.Notification
import android.content.Intent
import android.media.audiofx.LoudnessEnhancer
import android.widget.FrameLayout
import android.widget.TextView
import app.volume.BoostController
import app.volume.EqualizerController
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.util.AppMethods
import com.talrivan.internalspeakertester.util.AppVar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SoundServiceTest {

    /**
     * Read fresh on each use as ApplicationGlobal, whose sharedPrefManager the tests write to.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ApplicationGlobal

    @After
    fun dropSharedEffects() {
        BoostController.loudnessEnhancer = null
        EqualizerController.equalizer = null
        EqualizerController.bassBoost = null
        EqualizerController.virtualizer = null
        AppVar.serviceStarted = false
    }

    private fun ServiceController<out android.app.Service>.foreground(): Notification =
        shadowOf(get()).lastForegroundNotification

    /** The status line of the notification, as the expanded notification shows it. */
    private fun Notification.statusText(): CharSequence {
        // Inflates the notification's content RemoteViews into a new parent so the text view can
        // be read.
        val view = contentView.apply(app, FrameLayout(app))
        return view.findViewById<TextView>(R.id.tv_bapp_2)!!.text
    }

    /** Clicks the notification's button and returns the intent it sends to the service. */
    private fun Notification.clickButton(): Intent {
        // Cleared first, so nextStartedService returns the intent sent by this click and not an
        // earlier start.
        shadowOf(app).clearStartedServices()
        contentView.apply(app, FrameLayout(app)).findViewById<android.view.View>(R.id.btn_bapp)!!.performClick()
        return shadowOf(app).nextStartedService
    }

    @Test
    fun notificationButtonSwitchesTheBoosterOffAndOn() {
        app.sharedPrefManager.putInt("boost_value", 40)
        val service = Robolectric.buildService(
            SoundService::class.java, Intent(app, SoundService::class.java).setAction("updateNoti")
        ).create().startCommand(0, 1)
        val enhancer = BoostController.loudnessEnhancer!!

        var notification = service.foreground()
        assertEquals(2, shadowOf(service.get()).lastForegroundNotificationId)
        assertEquals("Audio booster", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(R.drawable.mbb, notification.smallIcon.resId)
        assertEquals("Audio booster is on", notification.statusText().toString())
        // A stored boost of 40 gives a target gain of 4000 mB, 100 per point.
        assertEquals(4000f, enhancer.targetGain, 0f)
        assertTrue(AppMethods.isSoundServiceRunning(app))

        // The clicked intent is delivered as a new command with the next start id.
        service.withIntent(notification.clickButton()).startCommand(0, 2)
        notification = service.foreground()
        assertTrue(app.sharedPrefManager.getBoolean("boost_mute"))
        assertEquals("Audio booster is off", notification.statusText().toString())
        // While muted, the enhancer's gain is 0 and the status line says off.
        assertEquals(0f, enhancer.targetGain, 0f)

        service.withIntent(notification.clickButton()).startCommand(0, 3)
        assertFalse(app.sharedPrefManager.getBoolean("boost_mute"))
        assertEquals("Audio booster is on", service.foreground().statusText().toString())
        assertEquals(4000f, enhancer.targetGain, 0f)
    }

    @Test
    fun storedBandLevelIsAppliedAndStoppingReleasesTheEffects() {
        val service = Robolectric.buildService(SoundService::class.java).create().startCommand(0, 1)
        val equalizer = EqualizerController.equalizer!!
        val enhancer = BoostController.loudnessEnhancer!!

        app.sharedPrefManager.putInt("current_eq_2", 600)
        // A preference written after start reaches the live equaliser without a new command.
        assertEquals(600.toShort(), equalizer.getBandLevel(2))

        service.destroy()
        assertNull(BoostController.loudnessEnhancer)
        assertNull(EqualizerController.equalizer)
        // After destroy, the shared fields are null and the released effects throw on use.
        assertThrows(IllegalStateException::class.java) { equalizer.getBandLevel(2) }
        assertThrows(IllegalStateException::class.java) { enhancer.targetGain }
        assertFalse(AppMethods.isSoundServiceRunning(app))
    }

    @Test
    fun lollipopServiceKeepsTheStoredBoostApplied() {
        app.sharedPrefManager.putInt("boost_value", 30)
        val service = Robolectric.buildService(SoundServiceLollipop::class.java).create().startCommand(0, 1)
        // The enhancer is read from SystemBoost's static field by reflection.
        val enhancer = ReflectionHelpers.getStaticField<LoudnessEnhancer>(SystemBoost::class.java, "loudnessEnhancer")

        assertEquals(8, shadowOf(service.get()).lastForegroundNotificationId)
        // A boost of 30 gives 3000 mB, just as 40 gives 4000 in the first test.
        assertEquals(3000f, enhancer.targetGain, 0f)
        app.sharedPrefManager.putBoolean("boost_mute", true)
        // Muting through the preference alone drops the gain to 0.
        assertEquals(0f, enhancer.targetGain, 0f)

        service.destroy()
        // Destroying the service releases the enhancer, so reading its gain throws.
        assertThrows(IllegalStateException::class.java) { enhancer.targetGain }
    }
}
