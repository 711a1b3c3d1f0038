/*
 * Runs the speaker tester tab under Robolectric: the manual bass, middle and high tones, and the
 * automatic efficiency test. It also covers the warning and permission request around them. The
 * home screen comes through the splash screen, then tab 1 is opened and its view found. Tones are
 * written off the main thread, so their stream is caught by a static ShadowAudioTrack listener and
 * polled on wall-clock time. The automatic test records on a real thread, so awaitEfficiency
 * drains the main looper while it waits. The 50 s runs end by moving the paused looper's clock.
 */
package com.talrivan.internalspeakertester.fragments.tab_frags

import android.Manifest
import android.app.Application
import android.media.AudioManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.fragments.TabsStart
import com.talrivan.internalspeakertester.fragments.TabsStart.all
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import com.talrivan.internalspeakertester.new_project.MainViewModel
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.SoundPlaybackManager
import com.talrivan.internalspeakertester.util.ToneMicrophone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeakerTesterJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var home: ActivityController<HomeActivity2>
    private lateinit var tester: View

    /** The stream of the last tone written to an audio track. */
    @Volatile private var lastToneStream: Int? = null
    /**
     * Called on the track's writing thread; the field is volatile so that the polling test thread
     * sees each new value.
     */
    private val toneListener = ShadowAudioTrack.OnAudioDataWrittenListener { track, _, _ ->
        lastToneStream = track.audioAttributes.volumeControlStream
    }

    @Before
    fun startAppOnTesterTab() {
        // Added before any tone can play.
        ShadowAudioTrack.addAudioDataListener(toneListener)
        // The 1 s click guard keeps the last click time of an earlier test, while the clock restarts.
        CommonMethods::class.java.getDeclaredField("clickTime").apply { isAccessible = true }.setLong(null, 0L)
        home = TabsStart.home()
        tab(1)
    }

    /** Opens the home screen's tab [index] (1 is the tester) and finds the tester's view again. */
    private fun tab(index: Int) {
        home.get().findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(index)!!.view.performClick()
        // 1.5 s of looper time for the tab switch. The view is looked up again because switching
        // tabs or recreating the activity can leave a new one.
        idle(1_500)
        tester = home.get().supportFragmentManager.all().first { it is SpeakerTesterFragment }.requireView()
    }

    @After
    fun tearDown() {
        // Stops a tone left playing and removes the static listener, so listeners do not pile up
        // across tests.
        home.pause().stop().destroy()
        SoundPlaybackManager.stopTonePlayback()
        ShadowAudioTrack.removeAudioDataListener(toneListener)
        // Drops the microphone source a test set.
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun manualTonesShowTheirWaveAndPlayOnTheChosenStream() {
        tap(R.id.btn_bass)
        // Visibility of the bass, middle and high waves, in that order.
        assertEquals(listOf(true, false, false), waves())
        // Waits for a write on the music stream; on timeout it returns the last stream seen, and
        // the check fails.
        assertEquals(AudioManager.STREAM_MUSIC, toneWrittenOn(AudioManager.STREAM_MUSIC))
        // The speaker choice is locked while a tone plays.
        assertFalse(view(R.id.rb_ear).isEnabled)

        // A second tap on the same tone stops it.
        tap(R.id.btn_bass)
        assertEquals(listOf(false, false, false), waves())
        assertFalse(SoundPlaybackManager.isTonePlaying())
        assertTrue(view(R.id.rb_ear).isEnabled)

        tap(R.id.rb_ear)
        tap(R.id.btn_high)
        assertEquals(listOf(false, false, true), waves())
        assertEquals(AudioManager.STREAM_VOICE_CALL, toneWrittenOn(AudioManager.STREAM_VOICE_CALL))
    }

    @Test
    fun automaticTestReportsEfficiencyAndStopRestoresTheButtons() {
        // A microphone that hears the tones played: high efficiency once the test has recorded.
        ShadowAudioRecord.setSource(ToneMicrophone())
        tap(R.id.btn_speaker_test)
        assertEquals(app.getString(R.string.stop), text(R.id.btn_speaker_test))
        assertFalse(view(R.id.btn_bass_bg).isShown)
        // 100 goes through the placeholder string.
        assertEquals(app.getString(R.string.string_efficiency_placeholder, 100), awaitEfficiency())
        // The 50 s run ends on its own on the looper's clock.
        idle(51_000)
        assertEquals(app.getString(R.string.speaker_tester), text(R.id.btn_speaker_test))
        assertTrue(view(R.id.btn_bass_bg).isShown)

        // Silence: a low efficiency; then Stop mid-test ends it and restores the buttons.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {})
        tap(R.id.btn_speaker_test)
        assertEquals(app.getString(R.string.string_efficiency_placeholder, 0), awaitEfficiency())
        // Tapping during the run stops it.
        tap(R.id.btn_speaker_test)
        assertEquals(app.getString(R.string.speaker_tester), text(R.id.btn_speaker_test))
        assertFalse(view(R.id.tv_speaker_efficency).isShown)
        assertTrue(view(R.id.btn_bass_bg).isShown)
        assertTrue(view(R.id.btn_start).isShown)
        assertTrue(view(R.id.rb_speaker).isEnabled)
        // Moving past the old end time leaves the button as it is, so nothing from the stopped run
        // changes it late.
        idle(51_000)
        assertEquals(app.getString(R.string.speaker_tester), text(R.id.btn_speaker_test))
    }

    @Test
    fun aTestEndingOnTheOtherTabRestoresTheStartButton() {
        tap(R.id.btn_speaker_test)
        // Tab 0 is showing while the 50 s run ends.
        tab(0)
        idle(51_000)
        tab(1)
        assertTrue(view(R.id.btn_start).isShown)
        assertTrue(view(R.id.rb_ear).isEnabled)
    }

    @Test
    fun rotatingDuringATestEndsItWithoutACrash() {
        tap(R.id.btn_speaker_test)
        // Rebuilds the activity mid-test; home.get() returns the new one afterwards.
        home.recreate()
        idle(51_000)
        // Finds the tester view in the new activity.
        tab(1)
        assertEquals(app.getString(R.string.speaker_tester), text(R.id.btn_speaker_test))
    }

    @Test
    fun whileCleaningTheToneButtonsShowTheWarning() {
        // Sets the cleaning flag on the activity-scoped view model.
        ViewModelProvider(home.get())[MainViewModel::class.java].isCleaning.value = true
        tap(R.id.btn_middle)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(
            app.getString(R.string.testing_can_t_be_performed_while_clean_operation_of_speaker_ear_speaker_are_in_progress_try_after_cleaning_completes),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        )
        // No wave shows and no tone plays after the warning.
        assertEquals(listOf(false, false, false), waves())
        assertFalse(SoundPlaybackManager.isTonePlaying())
    }

    @Test
    fun withoutTheMicrophonePermissionTheTestAsksForIt() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        tap(R.id.btn_speaker_test)
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO),
            shadowOf(home.get()).lastRequestedPermission.requestedPermissions.toList())
        // The button text stays the same, so the test did not start.
        assertEquals(app.getString(R.string.speaker_tester), text(R.id.btn_speaker_test))
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Throws if the tester view has no view with this id.
     */
    private fun view(id: Int): View = tester.findViewById(id)!!

    private fun text(id: Int) = (view(id) as android.widget.TextView).text.toString()

    /** Taps as a user would: more than the 1 s that a click needs after the last one. */
    private fun tap(id: Int) {
        idle(1_100)
        view(id).performClick()
        idle(100)
    }

    private fun waves() = listOf(R.id.bass_sound_waves, R.id.middle_sound_waves, R.id.high_sound_waves)
        .map { view(it).visibility == View.VISIBLE }

    /** The tone is written on the buzzer's own thread: waits for a write on [stream]. */
    private fun toneWrittenOn(stream: Int): Int? {
        // Only sleeps and never runs the looper, since the write happens off the main thread;
        // gives up after 10 s of wall time.
        val deadline = System.currentTimeMillis() + 10_000
        while (lastToneStream != stream && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return lastToneStream
    }

    /** The automatic test records on a real thread: waits for its result in tv_speaker_efficency. */
    private fun awaitEfficiency(): String {
        // Drains the main looper every 10 ms so posted UI updates run. After 30 s it returns the
        // text even if the view is still hidden.
        val deadline = System.currentTimeMillis() + 30_000
        while (!view(R.id.tv_speaker_efficency).isShown && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return text(R.id.tv_speaker_efficency)
    }
}
