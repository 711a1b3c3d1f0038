/*
 * Drives the home screen's music tab under Robolectric and checks what it shows and which media
 * keys it sends for another app's player. Each test sets the notification-listener access setting,
 * and where needed registers an active MediaSession with the shadow session manager. It then reads
 * the tab's title, its play toggle, and the media key events that the shadow AudioManager
 * collected. The setup hook empties the access setting, so every test starts without access.
 * tearDown takes the activity down and releases any session.
 */
package com.talrivan.internalspeakertester.fragments

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatToggleButton
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.bottomsheet.PermissionBottomSheet
import com.talrivan.internalspeakertester.fragments.TabsStart.idle
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import com.talrivan.internalspeakertester.services.NotificationListener
import com.talrivan.internalspeakertester.util.Constants
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MusicJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Fetched once; the tests read its shadow's list of dispatched media key events and set its
     * music-active flag through it.
     */
    private val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Nullable so tearDown can skip what a test never built.
     */
    private var home: ActivityController<HomeActivity2>? = null
    /**
     * Stays null in the tests that never call playSession, so tearDown skips its release there.
     */
    private var session: MediaSession? = null

    @Before
    fun noListenerAccess() {
        // Empty rather than unset: the access check keeps the last list it read until a new one comes.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "")
    }

    @After
    fun tearDown() {
        // Safe calls skip the whole chain when a test failed before the home screen was built.
        home?.pause()?.stop()?.destroy()
        session?.release()
    }

    @Test
    fun musicTabAsksForAccessThenShowsAndControlsThePlayingSession() {
        // Goes through the splash screen, which also grants the audio permissions.
        home = TabsStart.home()
        val music = TabsStart.openTab<MusicFragment>(home!!.get(), R.id.nav_music).requireView()

        // Without listener access: the default title, and the permission button opens the sheet
        // whose option starts the system's listener settings.
        assertEquals(app.getString(R.string.e_music_name), music.text(R.id.music_name))
        // Without access, this button opens the permission sheet. idle(100) sleeps 100 ms and then
        // drains the main looper, so the sheet is showing before it is read.
        music.requireViewById<View>(R.id.permission_button).performClick()
        idle(100)
        val sheet = ShadowDialog.getLatestDialog() as PermissionBottomSheet
        assertTrue(sheet.isShowing)
        assertEquals(app.getString(R.string.notification_permission), sheet.requireViewById<TextView>(R.id.tv_title).text)
        sheet.requireViewById<View>(R.id.btn_positive).performClick()
        // The positive option starts the listener settings for a result; the check reads that
        // intent's action from the activity's shadow.
        assertEquals(
            "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
            shadowOf(home!!.get()).nextStartedActivityForResult.intent.action
        )
        sheet.dismiss()

        // Access granted, and another app plays a titled track.
        grantListenerAccess()
        playSession("Morning Song")
        // The title check that follows relies on this pause and resume to make the tab read the
        // new access and session.
        home!!.pause().resume()
        idle(100)
        assertEquals("Morning Song", music.text(R.id.music_name))
        // With a titled, active session the toggle is checked; the null-title test below expects
        // it unchecked.
        assertTrue(music.requireViewById<AppCompatToggleButton>(R.id.play_toggle).isChecked)

        // Clears earlier events so that the list holds only the three taps below.
        shadowOf(audioManager).clearDispatchedMediaKeyEvents()
        music.requireViewById<View>(R.id.play_toggle).performClick()
        music.requireViewById<View>(R.id.music_name).performClick()
        music.requireViewById<View>(R.id.stop_button).performClick()
        // Each tap yields one down and one up event, in tap order: toggle gives PLAY, title gives
        // PLAY_PAUSE, stop gives STOP, six events in all.
        assertEquals(
            listOf(
                KeyEvent.ACTION_DOWN to KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.ACTION_UP to KeyEvent.KEYCODE_MEDIA_PLAY,
                KeyEvent.ACTION_DOWN to KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.ACTION_UP to KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.ACTION_DOWN to KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.ACTION_UP to KeyEvent.KEYCODE_MEDIA_STOP,
            ),
            shadowOf(audioManager).dispatchedMediaKeyEvents.map { it.action to it.keyCode }
        )
    }

    @Test
    fun withAccessASessionWithoutTitleShowsTheDefaultTitleAndAnUncheckedToggle() {
        // Access and session are set before the activity is built, so its first start already sees
        // them; buildActivity skips the splash screen.
        grantListenerAccess()
        // titled(null) builds metadata with no title key at all.
        playSession(null)
        home = Robolectric.buildActivity(HomeActivity2::class.java).setup()
        idle(300)
        val music = TabsStart.openTab<MusicFragment>(home!!.get(), R.id.nav_music).requireView()

        assertEquals(app.getString(R.string.e_music_name), music.text(R.id.music_name))
        assertFalse(music.requireViewById<AppCompatToggleButton>(R.id.play_toggle).isChecked)
    }

    @Test
    fun theTitleFollowsAVolumeChangeAndATrackChange() {
        grantListenerAccess()
        playSession("First")
        home = Robolectric.buildActivity(HomeActivity2::class.java).setup()
        idle(300)
        val music = TabsStart.openTab<MusicFragment>(home!!.get(), R.id.nav_music).requireView()
        assertEquals("First", music.text(R.id.music_name))

        // setMetadata changes what the controller reports without firing its callback, so only the
        // volume broadcast can bring Second into view.
        shadowOf(session!!.controller).setMetadata(titled("Second"))
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        idle(100)
        assertEquals("Second", music.text(R.id.music_name))

        // executeOnMetadataChanged fires the controller's callback directly, without any
        // broadcast.
        shadowOf(session!!.controller).executeOnMetadataChanged(titled("Third"))
        idle(100)
        assertEquals("Third", music.text(R.id.music_name))
    }

    @Test
    fun withTheAudioPermissionTheMediaStoreIsWatchedForAudios() {
        // Only the audio permissions are granted; listener access stays empty from the setup hook.
        shadowOf(app).grantPermissions(*Constants.Permissions.PERMISSIONS_AUDIO)
        home = Robolectric.buildActivity(HomeActivity2::class.java).setup()
        idle(300)
        TabsStart.openTab<MusicFragment>(home!!.get(), R.id.nav_music)
        // Passes if any content observer is registered on the external audio URI once the tab is
        // open.
        assertTrue(shadowOf(app.contentResolver).getContentObservers(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI).isNotEmpty())
    }

    @Test
    fun withoutAccessATitleTapSendsNothingAndASecondPermissionTapKeepsOneSheet() {
        home = Robolectric.buildActivity(HomeActivity2::class.java).setup()
        idle(300)
        val music = TabsStart.openTab<MusicFragment>(home!!.get(), R.id.nav_music).requireView()

        shadowOf(audioManager).clearDispatchedMediaKeyEvents()
        music.requireViewById<View>(R.id.music_name).performClick()
        // Without access, a title tap dispatches no media key event.
        assertEquals(emptyList<KeyEvent>(), shadowOf(audioManager).dispatchedMediaKeyEvents)

        music.requireViewById<View>(R.id.permission_button).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        music.requireViewById<View>(R.id.permission_button).performClick()
        // A second tap must not open another dialog, so the latest dialog is still the same
        // object.
        assertTrue(sheet === ShadowDialog.getLatestDialog())
        // Cancel closes the sheet without opening the settings.
        sheet.requireViewById<View>(R.id.btn_negative).performClick()
        assertFalse(sheet.isShowing)
        // Null means cancel started no activity for a result.
        assertNull(shadowOf(home!!.get()).nextStartedActivityForResult)
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun titled(title: String?) =
        MediaMetadata.Builder().apply { if (title != null) putString(MediaMetadata.METADATA_KEY_TITLE, title) }.build()

    /** What the user does in the system's settings: the app's listener gets access. */
    private fun grantListenerAccess() {
        // Writes the app's listener as the whole setting value, replacing the empty list from the
        // setup hook.
        Settings.Secure.putString(
            app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationListener::class.java).flattenToString()
        )
    }

    /** The other app's player: an active session that plays a track titled [title]. */
    private fun playSession(title: String?) {
        // Kept in session so that tearDown can release it.
        val player = MediaSession(app, "other player").also { session = it }
        player.isActive = true
        shadowOf(player.controller).setMetadata(titled(title))
        val sessions = app.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        // Cleared first, so the manager lists only this controller.
        shadowOf(sessions).clearControllers()
        shadowOf(sessions).addController(player.controller)
        shadowOf(audioManager).setIsMusicActive(true)
    }
}
