/*
 * Tests the music player screen controlling another app's media session. The "other app" is a real
 * MediaSession whose callback records each command it receives in `reached`. Robolectric's session
 * service does not route controller commands to session callbacks, so controllerOf builds a
 * MediaController on a proxy ISessionController that forwards play, pause, next and previous to
 * the session's private callback stub; that controller is registered with the shadow
 * MediaSessionManager. Notification-listener access is controlled through the secure setting
 * "enabled_notification_listeners". Commands are awaited by polling `reached` against a wall-clock
 * deadline while idling the main looper.
 */
package com.talrivan.internalspeakertester.activities

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.bottomsheet.PermissionBottomSheet
import com.talrivan.internalspeakertester.services.NotificationListener
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.lang.reflect.Proxy
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class MusicPlayerActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Null until open() runs. tearDown's safe calls skip the lifecycle when a test failed before
     * that.
     */
    private var player: ActivityController<MusicPlayerActivity>? = null
    /**
     * Written by the session callbacks and read by awaitReached's polling loop. The synchronized
     * wrapper covers both whichever thread each runs on.
     */
    private val reached: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /** Held as the other app holds it: its callback stub reaches it only through a weak reference. */
    private var otherSession: MediaSession? = null

    @Before
    fun noListenerAccess() {
        // Empty rather than unset: the access check keeps the last list it read until a new one comes.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "")
    }

    @After
    fun tearDown() {
        player?.pause()?.stop()?.destroy()
    }

    private fun grantListenerAccess() {
        // Writes NotificationListener's component in "package/class" form as the enabled listener,
        // which is how access is granted here.
        Settings.Secure.putString(
            app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationListener::class.java).flattenToString()
        )
    }

    /** The other app's player: an active session playing "Night Drive". */
    private fun startOtherPlayer() {
        // Kept in a field so the session stays strongly reachable for the whole test.
        val session = MediaSession(app, "other player").also { otherSession = it }
        session.setCallback(object : MediaSession.Callback() {
            override fun onPlay() { reached += "play" }
            override fun onPause() { reached += "pause" }
            override fun onSkipToNext() { reached += "next" }
            override fun onSkipToPrevious() { reached += "previous" }
        })
        // Only an active session takes part as a playing app, so this is set before the controller
        // is registered.
        session.isActive = true
        val controller = controllerOf(session)
        // The title is set on the controller's shadow, so the screen sees "Night Drive" when it
        // reads metadata through that controller.
        shadowOf(controller).setMetadata(
            MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Night Drive").build()
        )
        val manager = app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        // Registers the controller with the shadow manager, which then lists it among its active
        // sessions.
        shadowOf(manager).addController(controller)
    }

    /**
     * The system's media-session service hands each command of a controller to the session's
     * callback binder; Robolectric's does not, so this controller's binder does it.
     */
    private fun controllerOf(session: MediaSession): MediaController {
        // The session's private callback stub, read by reflection. Controller commands are
        // delivered to it as binder calls.
        val sessionCallback = MediaSession::class.java.getDeclaredField("mCbStub")
            .apply { isAccessible = true }.get(session) as ISessionCallback
        val binder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISessionController::class.java)) { proxy, method, args ->
            val caller = args?.firstOrNull() as? String
            when (method.name) {
                "play" -> sessionCallback.onPlay(caller, Process.myPid(), Process.myUid())
                "pause" -> sessionCallback.onPause(caller, Process.myPid(), Process.myUid())
                "next" -> sessionCallback.onNext(caller, Process.myPid(), Process.myUid())
                "previous" -> sessionCallback.onPrevious(caller, Process.myPid(), Process.myUid())
                "equals" -> return@newProxyInstance proxy === args!![0]
                "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
            }
            // Every other method returns a default for its primitive return type. A proxy that
            // returns null for a primitive return type throws NullPointerException, so false, 0
            // and 0L are given; object-returning methods get null.
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as ISessionController
        // The token wraps the proxy binder, so every command sent through this controller reaches
        // the handler above.
        return MediaController(app, MediaSession.Token(Process.myUid(), binder))
    }

    private fun open(): MusicPlayerActivity {
        player = Robolectric.buildActivity(MusicPlayerActivity::class.java).setup()
        // Runs the work the activity posted while starting, such as loading the other player's
        // title, before the test reads views.
        shadowOf(Looper.getMainLooper()).idle()
        return player!!.get()
    }

    private fun tap(activity: MusicPlayerActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun awaitReached(what: String) {
        // Wall-clock deadline of 5 s. Idling the looper and sleeping in turn lets commands travel
        // between threads.
        val deadline = System.currentTimeMillis() + 5_000
        while (what !in reached && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // On failure the message lists every command that did arrive, in order.
        assertTrue("$what reached the session: $reached", what in reached)
    }

    @Test
    fun withAccessShowsTheTitleAndControlsTheOtherPlayer() {
        grantListenerAccess()
        startOtherPlayer()
        val activity = open()
        assertEquals("Night Drive", activity.findViewById<TextView>(R.id.tv_music_name).text.toString())

        tap(activity, R.id.toggle_play)
        // The play tap must reach the other session's onPlay through the proxy controller.
        awaitReached("play")
        // Once the other player plays, the same button pauses it.
        shadowOf(app.getSystemService(AudioManager::class.java)).setIsMusicActive(true)
        val toggle = activity.findViewById<CompoundButton>(R.id.toggle_play)
        val deadline = System.currentTimeMillis() + 5_000
        // The toggle is polled until it is enabled again after the play tap, with a 5 s deadline,
        // before its checked state is read.
        while (!toggle.isEnabled && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // With music marked active, the toggle shows the playing state, so the next tap sends
        // pause.
        assertTrue(toggle.isChecked)
        tap(activity, R.id.toggle_play)
        awaitReached("pause")
        tap(activity, R.id.btn_next)
        awaitReached("next")
        tap(activity, R.id.btn_previous)
        awaitReached("previous")
    }

    @Test
    fun withAccessButNoTrackAPlayTapLeavesTheToggleUsable() {
        grantListenerAccess()
        val activity = open()
        tap(activity, R.id.toggle_play)
        val toggle = activity.findViewById<CompoundButton>(R.id.toggle_play)
        // Even with no session to send play to, the tap must not leave the toggle disabled or
        // unclickable.
        assertTrue(toggle.isEnabled && toggle.isClickable)
    }

    @Test
    fun aBackgroundPlayReachesAPlayerThatStartedAfterTheScreen() {
        grantListenerAccess()
        val activity = open()
        // The other player is started only after the screen has opened.
        startOtherPlayer()
        // Called directly with an empty callback. It passes only if the controller is looked up
        // when the command is sent, not only when the screen opened.
        activity.systemVol.setPlayPause(true, activity) {}
        awaitReached("play")
    }

    @Test
    fun withoutAccessTheControlsAskForItInThePermissionSheet() {
        val activity = open()
        // Without access, the title falls back to the placeholder string.
        assertEquals(app.getString(R.string.e_music_name), activity.findViewById<TextView>(R.id.tv_music_name).text.toString())
        tap(activity, R.id.toggle_play)
        // The cast fails when the latest dialog is not a bottom sheet.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet is PermissionBottomSheet && sheet.isShowing)
        assertEquals(app.getString(R.string.notification_permission), sheet.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        // Its allow button opens the system's notification-access settings.
        sheet.findViewById<View>(R.id.btn_positive)!!.performClick()
        // The settings action is compared as a literal string.
        assertEquals(
            "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
            shadowOf(app).nextStartedActivity.action
        )
    }
}
