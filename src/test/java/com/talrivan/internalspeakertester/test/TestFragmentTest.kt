/*
 * Runs MainActivity under Robolectric and works its test page: it taps the manual tone buttons,
 * the speaker switch and the automatic test, then checks what reaches the shadowed audio output
 * and the views. A static ShadowAudioTrack listener turns every written buffer into a stream, a
 * sample rate and a measured pitch in lastTone. awaitTone polls that value because the tones are
 * written off the test thread. For the automatic test, a fake microphone feeds ShadowAudioRecord,
 * and runAutoTest drives the main looper until the result text appears. start and tearDown must
 * pair up, since the listener, the microphone source and the tone player outlive one test.
 */
package com.talrivan.internalspeakertester.test

import android.Manifest
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.talrivan.internalspeakertester.MainActivity
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.player.OneTimeBuzzer
import com.talrivan.internalspeakertester.util.SoundPlaybackManager
import com.talrivan.internalspeakertester.widget.TestProgressView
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
import kotlin.math.PI
import kotlin.math.sin

/** The test page of MainActivity: the manual tones and the automatic test. */
@RunWith(RobolectricTestRunner::class)
class TestFragmentTest {
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var page: View

    /** Sample rate and zero-crossing pitch of the last tone data written, with its stream. */
    @Volatile private var lastTone: Triple<Int, Int, Int>? = null
    /**
     * Reads the bytes as 16-bit little-endian samples and counts sign changes between neighbours.
     * A sine crosses zero twice a cycle, so pitch is crossings / 2 / seconds. For example, 4000
     * bytes at 8000 Hz is 0.25 s, and a 1000 Hz tone gives about 500 crossings: 250 / 0.25 = 1000.
     */
    private val toneListener = ShadowAudioTrack.OnAudioDataWrittenListener { track, data, format ->
        var crossings = 0
        // i stays even and below size - 1, so data[i + 1] is in range and each sample is compared
        // with the one before it.
        for (i in 2 until data.size - 1 step 2) {
            // The low byte is masked to 0..255, while the high byte keeps its sign when shifted,
            // giving -32768..32767.
            val previous = (data[i - 2].toInt() and 0xff) or (data[i - 1].toInt() shl 8)
            val sample = (data[i].toInt() and 0xff) or (data[i + 1].toInt() shl 8)
            // A zero sample counts as non-negative.
            if ((previous < 0) != (sample < 0)) crossings++
        }
        // Takes two bytes per sample and one channel when turning the buffer length into seconds.
        val seconds = data.size / 2.0 / format.sampleRate
        // crossings / 2 is integer division done before dividing by seconds, so an odd count loses
        // half a crossing.
        lastTone = Triple(track.audioAttributes.volumeControlStream, format.sampleRate, (crossings / 2 / seconds).toInt())
    }

    @Before
    fun start() {
        // Granted before the activity exists, so the page finds the recording permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Registered before setup, so no tone written during start-up is missed.
        ShadowAudioTrack.addAudioDataListener(toneListener)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs the work that setup posted to the main looper, so the fragments are attached before
        // the lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        page = main.get().supportFragmentManager.fragments.first { it is TestFragment }.requireView()
    }

    @After
    fun tearDown() {
        // Tears the activity down first, then stops any tone still playing through the shared
        // SoundPlaybackManager so the next test starts silent. The static listener and microphone
        // source are cleared because they are kept across tests.
        main.pause().stop().destroy()
        SoundPlaybackManager.stopTonePlayback()
        ShadowAudioTrack.removeAudioDataListener(toneListener)
        ShadowAudioRecord.clearSource()
    }

    private fun <T : View> view(id: Int): T = page.findViewById(id)

    private fun tap(id: Int) {
        view<View>(id).performClick()
        // Idling runs whatever the click posted to the main looper, so the assertions see the new
        // view state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The buzzer writes on its own thread: waits for a tone of [hz] on [stream]. */
    private fun awaitTone(stream: Int, hz: Int): Triple<Int, Int, Int>? {
        // Cleared so that a tone written before this call cannot satisfy the wait.
        lastTone = null
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            val tone = lastTone
            // Accepts within 5 %: hz / 20 is 50 for 1000 Hz and 7 (integer division) for 150 Hz.
            if (tone != null && tone.first == stream && Math.abs(tone.third - hz) <= hz / 20) return tone
            Thread.sleep(10)
        }
        // On timeout it returns the last tone seen, possibly null, so the caller's assertion or !!
        // reports it.
        return lastTone
    }

    @Test
    fun eachManualTonePlaysUntilTappedAgain() {
        // The loop never taps a button twice, so only the high tone below checks that a second tap
        // stops playback.
        for ((id, hz) in listOf(R.id.iv_manual_test_bass to 150, R.id.iv_manual_test_middle to 1000)) {
            tap(id)
            assertTrue(SoundPlaybackManager.isTonePlaying())
            val tone = awaitTone(AudioManager.STREAM_MUSIC, hz)!!
            assertEquals(AudioManager.STREAM_MUSIC, tone.first)
            // The delta hz / 20.0 is the same 5 % window that awaitTone waits for.
            assertEquals(hz.toDouble(), tone.third.toDouble(), hz / 20.0)
            // The speaker can't be switched while a tone plays.
            assertFalse(view<SwitchCompat>(R.id.switch_speaker).isEnabled)
        }
        tap(R.id.iv_manual_test_high)
        assertTrue(SoundPlaybackManager.isTonePlaying())
        assertFalse(view<SwitchCompat>(R.id.switch_speaker).isEnabled)
        // A second tap on the same button stops the tone and enables the switch again.
        tap(R.id.iv_manual_test_high)
        assertFalse(SoundPlaybackManager.isTonePlaying())
        assertTrue(view<SwitchCompat>(R.id.switch_speaker).isEnabled)
    }

    @Test
    fun theAutoTestStopsAManualTone() {
        tap(R.id.iv_manual_test_bass)
        tap(R.id.iv_auto_test_play)
        assertFalse(SoundPlaybackManager.isTonePlaying())
    }

    @Test
    fun rotatingDuringTheAutoTestEndsItWithoutACrash() {
        tap(R.id.iv_auto_test_play)
        // Recreates the activity mid-test, then advances the looper 51 s so any delayed work of
        // the automatic test runs out.
        main.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51))
        // The recreated activity has a new TestFragment, so the page view is fetched again.
        page = main.get().supportFragmentManager.fragments.first { it is TestFragment }.requireView()
        assertTrue(view<View>(R.id.iv_auto_test_play).isShown)
    }

    @Test
    fun theEarSpeakerPlaysOnTheCallStream() {
        view<SwitchCompat>(R.id.switch_speaker).isChecked = true
        // Checking the switch brings the ear-speaker label to full opacity.
        assertEquals(1f, view<TextView>(R.id.tv_ear_speaker).alpha)
        tap(R.id.iv_manual_test_middle)
        // With the switch on, the middle tone is written on the call stream instead of music.
        assertEquals(AudioManager.STREAM_VOICE_CALL, awaitTone(AudioManager.STREAM_VOICE_CALL, 1000)!!.first)
    }

    @Test
    fun aOneTimeBuzzerPlaysTheFrequencyItIsMadeWith() {
        lastTone = null
        OneTimeBuzzer(1000).play()
        val deadline = System.currentTimeMillis() + 10_000
        // Waits for the first buffer only, without checking its pitch; the assertion then allows
        // 50 Hz either way.
        while (lastTone == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(AudioManager.STREAM_MUSIC, lastTone!!.first)
        assertEquals(1000.0, lastTone!!.third.toDouble(), 50.0)
    }

    /** The microphone hears [hz] (150, 1000, 5000 Hz, four reads each) or nothing. */
    private fun microphone(hearsTones: Boolean) = object : ShadowAudioRecord.AudioRecordSource {
        // Counts reads so each group of four gets the next tone: reads 0-3 get 150 Hz, 4-7 get
        // 1000 Hz, and every later read gets 5000 Hz.
        private var reads = 0
        override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
            val hz = when (reads++ / 4) { 0 -> 150.0; 1 -> 1000.0; else -> 5000.0 }
            for (i in 0 until sizeInShorts) {
                audioData[offsetInShorts + i] =
                    if (hearsTones) (20000 * sin(2 * PI * hz * i / 44100 + 0.5)).toInt().toShort() else 0
            }
            // Reports the whole request as read.
            return sizeInShorts
        }
    }

    private fun runAutoTest(hearsTones: Boolean): String {
        // Set before the tap, so the recording started by the tap reads from this source.
        ShadowAudioRecord.setSource(microphone(hearsTones))
        tap(R.id.iv_auto_test_play)
        assertTrue(view<TestProgressView>(R.id.progress_view_test).isShown)
        assertTrue(view<View>(R.id.btn_auto_test_stop).isShown)
        assertFalse(view<View>(R.id.iv_manual_test_bass).isShown)

        val result = view<TextView>(R.id.tv_speaker_efficiency_result)
        val deadline = System.currentTimeMillis() + 60_000
        // Idles the main looper between sleeps until the result text is filled or 60 s pass, so
        // work posted to it from other threads gets to run.
        while (result.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Advances the looper clock 51 s so delayed progress updates run before the final state is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51))
        val progress = view<TestProgressView>(R.id.progress_view_test)
        assertEquals(100, progress.progress)
        assertEquals("Done", progress.text)
        assertFalse(view<View>(R.id.btn_auto_test_stop).isShown)
        assertTrue(result.isShown)
        return result.text.toString()
    }

    @Test
    fun autoTestReportsHighEfficiencyForTheTonesHeard() {
        assertEquals("Speaker efficiency: 100%", runAutoTest(hearsTones = true))
        // Start over brings back the play button and the manual tone buttons.
        tap(R.id.btn_auto_test_start_over)
        assertTrue(view<View>(R.id.iv_auto_test_play).isShown)
        assertTrue(view<View>(R.id.iv_manual_test_bass).isShown)
    }

    @Test
    fun autoTestReportsNoEfficiencyForSilence() {
        // A microphone that hears only zeros scores 0 %.
        assertEquals("Speaker efficiency: 0%", runAutoTest(hearsTones = false))
    }
}
