/*
 * Tests the speaker test screen: manual tone buttons and the automatic test. Tone output is
 * observed through a ShadowAudioTrack data listener that records the volume-control stream of
 * every track written to, so tests can tell STREAM_MUSIC from STREAM_VOICE_CALL. The automatic
 * test reads from whatever ShadowAudioRecord source is set: a ToneMicrophone or a source that
 * overrides nothing. Setup grants RECORD_AUDIO, adds the listener, clears the click guard and
 * starts the screen. Teardown stops tone playback and removes the listener and source, all static
 * state that would otherwise reach the next test. Clicks advance the looper's fake clock, while
 * waits for audio threads poll the wall clock with a 60 s deadline.
 */
package com.talrivan.internalspeakertester.activities

import android.Manifest
import android.app.Application
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.talrivan.internalspeakertester.R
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var screen: ActivityController<TestActivity>

    /** The streams that tones have been written to, newest last. */
    private val toneStreams = java.util.concurrent.CopyOnWriteArrayList<Int>()
    /**
     * The data listener fires on each write to an AudioTrack and records that track's stream.
     */
    private val toneListener = ShadowAudioTrack.OnAudioDataWrittenListener { track, _, _ ->
        toneStreams += track.audioAttributes.volumeControlStream
    }

    @Before
    fun startTest() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowAudioTrack.addAudioDataListener(toneListener)
        // Clears CommonMethods' static click time so the first tap is not taken as too soon after
        // a previous test's tap.
        CommonMethods::class.java.getDeclaredField("clickTime").apply { isAccessible = true }.setLong(null, 0L)
        screen = Robolectric.buildActivity(TestActivity::class.java).setup()
        // Lets the screen's startup work run for 500 ms of looper time.
        idle(500)
    }

    @After
    fun tearDown() {
        screen.pause().stop().destroy()
        // Tone playback is static in SoundPlaybackManager, so it is stopped beyond the activity's
        // own teardown.
        SoundPlaybackManager.stopTonePlayback()
        ShadowAudioTrack.removeAudioDataListener(toneListener)
        // Clears the recording source set by a test.
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun manualTonesPlayOnTheChosenStreamAndStopOnASecondTap() {
        tap(R.id.btn_bass)
        // The order is bass, middle, high. Only the playing tone's waves are visible.
        assertEquals(listOf(true, false, false), waves())
        assertTrue(toneWrittenOn(AudioManager.STREAM_MUSIC))
        // The speaker choice is locked while a tone plays.
        assertFalse(view(R.id.rb_ear).isEnabled)

        tap(R.id.btn_bass)
        assertEquals(listOf(false, false, false), waves())
        assertFalse(SoundPlaybackManager.isTonePlaying())
        assertTrue(view(R.id.rb_ear).isEnabled)

        // Choosing the ear speaker moves the next tones to the voice call stream.
        tap(R.id.rb_ear)
        tap(R.id.btn_middle)
        assertEquals(listOf(false, true, false), waves())
        assertTrue(toneWrittenOn(AudioManager.STREAM_VOICE_CALL))
        tap(R.id.btn_high)
        // Tapping another tone switches the waves to it.
        assertEquals(listOf(false, false, true), waves())
        tap(R.id.btn_high)
        assertFalse(SoundPlaybackManager.isTonePlaying())
    }

    @Test
    fun automaticTestReportsHighForTheTonesHeardLowForSilenceAndStopResets() {
        // A source that serves tone data to the recorder, so the automatic test hears the tones.
        ShadowAudioRecord.setSource(ToneMicrophone())
        tap(R.id.tv_start)
        assertTrue(view(R.id.btnStop).isShown)
        // The manual tone buttons are hidden while the automatic run lasts.
        assertFalse(view(R.id.btn_bass_bg).isShown)
        // Hearing every tone gives 100 in the efficiency text.
        assertEquals(app.getString(R.string.string_efficiency_placeholder, 100), awaitEfficiency())
        // The 50 s run shows its progress and ends on its own on the looper's clock.
        idle(25_000)
        // 25 s of the 50 s run is 50%. Only the part before the line break is compared.
        assertEquals("50%", text(R.id.btn_progress).substringBefore("\n"))
        // 25 + 26 = 51 s passes the 50 s end, so the start and tone buttons return.
        idle(26_000)
        assertTrue(view(R.id.tv_start).isShown)
        assertTrue(view(R.id.btn_bass_bg).isShown)

        // A source that overrides none of the interface's methods, for which the test expects 0%.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {})
        tap(R.id.tv_start)
        assertEquals(app.getString(R.string.string_efficiency_placeholder, 0), awaitEfficiency())
        // Stop hides the run's views and unlocks the speaker choice.
        tap(R.id.btnStop)
        assertFalse(view(R.id.btnStop).isShown)
        assertFalse(view(R.id.tv_speaker_efficency).isShown)
        assertTrue(view(R.id.tv_start).isShown)
        assertTrue(view(R.id.btn_bass_bg).isShown)
        assertTrue(view(R.id.rb_speaker).isEnabled)
    }

    @Test
    fun theEarSpeakerChoiceRunsTheAutomaticTestOnTheVoiceCallStream() {
        ShadowAudioRecord.setSource(ToneMicrophone())
        tap(R.id.rb_ear)
        tap(R.id.tv_start)
        awaitEfficiency()
        assertTrue(toneWrittenOn(AudioManager.STREAM_VOICE_CALL))
        // The ear choice is checked to write no tone at all on the music stream.
        assertFalse(toneStreams.contains(AudioManager.STREAM_MUSIC))
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun view(id: Int): View = screen.get().requireViewById(id)

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    /** Taps as a user would: more than the 1 s that a click needs after the last one. */
    private fun tap(id: Int) {
        idle(1_100)
        view(id).performClick()
        idle(100)
    }

    /**
     * Visibility of each tone's waves, in bass, middle, high order.
     */
    private fun waves() = listOf(R.id.bass_sound_waves, R.id.middle_sound_waves, R.id.high_sound_waves)
        .map { view(it).visibility == View.VISIBLE }

    /** Tones are written on their own threads: waits for a write on [stream]. */
    private fun toneWrittenOn(stream: Int): Boolean {
        val deadline = System.currentTimeMillis() + 60_000
        // Only the newest write counts, so a tone that follows on another stream replaces the
        // older one.
        while (toneStreams.lastOrNull() != stream && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return toneStreams.lastOrNull() == stream
    }

    /** The automatic test records on a real thread: waits for its result in tv_speaker_efficency. */
    private fun awaitEfficiency(): String {
        val deadline = System.currentTimeMillis() + 60_000
        // The result view being shown is the signal that the recording thread finished.
        while (!view(R.id.tv_speaker_efficency).isShown && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return text(R.id.tv_speaker_efficency)
    }
}
