package com.talrivan.internalspeakertester.util

import android.media.AudioManager
import android.media.AudioRecord
import android.os.Looper
import android.os.Parcel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.PI
import kotlin.math.sin

/**
 * A microphone that hears the automatic test's tones: its n-th read holds a sine of the tone the
 * test plays for that reading (reads 0-3: 150 Hz, 4-7: 1000 Hz, 8-11: 5000 Hz), times [pitch].
 */
class ToneMicrophone(private val pitch: Double = 1.0) : ShadowAudioRecord.AudioRecordSource {
    private var reads = 0
    override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
        // [pitch] scales every tone, so a microphone can hear a different pitch from the one
        // played.
        val hz = pitch * when (reads++ / 4) { 0 -> 150.0; 1 -> 1000.0; else -> 5000.0 }
        for (i in 0 until sizeInShorts)
            // The same sine as a 44100 Hz recording at amplitude 20000; the 0.5 rad phase keeps
            // the first sample off zero.
            audioData[offsetInShorts + i] = (20000 * sin(2 * PI * hz * i / 44100 + 0.5)).toInt().toShort()
        return sizeInShorts
    }
}

/** A microphone that another app holds: the recorder fails to initialize. */
@Implements(AudioRecord::class)
class BusyMicrophone {
    /**
     * The parameters must match AudioRecord's native_setup on the SDK the tests run. A failing
     * status of -1 leaves the recorder uninitialized.
     */
    @Implementation
    fun native_setup(
        audiorecordThis: Any?, attributes: Any?, sampleRate: IntArray?, channelMask: Int, channelIndexMask: Int,
        audioFormat: Int, buffSizeInBytes: Int, sessionId: IntArray?, attributionSource: Parcel?,
        nativeRecordInJavaObj: Long, maxSharedAudioHistoryMs: Int, halInputFlags: Int
    ) = -1
}

@RunWith(RobolectricTestRunner::class)
class AutoTestManagerTest {

    @After
    fun clearMicrophone() = ShadowAudioRecord.clearSource()

    /** Runs one automatic test (its recording runs on a real thread) and returns its efficiency. */
    private fun efficiencyHeard(microphone: ShadowAudioRecord.AudioRecordSource): Int {
        ShadowAudioRecord.setSource(microphone)
        var efficiency: Int? = null
        AutoTestManager(AudioManager.STREAM_MUSIC).apply {
            setOnTestFinishedListener { efficiency = it }
            startAutoTest()
        }
        // The recording runs on a real thread, so a wall-clock deadline is used. The looper is run
        // so the listener, called on the main thread, gets the result; !! fails the test if none
        // came.
        val deadline = System.currentTimeMillis() + 30_000
        while (efficiency == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return efficiency!!
    }

    @Test
    fun zeroCrossingsOfTheTonesPlayedScoreFullEfficiency() {
        assertEquals(100, efficiencyHeard(ToneMicrophone()))
    }

    @Test
    fun silenceScoresZero() {
        assertEquals(0, efficiencyHeard(object : ShadowAudioRecord.AudioRecordSource {}))
    }

    @Test
    fun aReadingAboveTheToneCountsAsTenPercent() {
        // Twice the played pitch reads as 200 % each time, which the test replaces by 10.
        assertEquals(10, efficiencyHeard(ToneMicrophone(pitch = 2.0)))
    }

    @Test
    @Config(shadows = [BusyMicrophone::class])
    fun aMicrophoneThatFailsToStartEndsTheTest() {
        // A recorder that cannot start still reports a result, 0, instead of leaving the listener
        // uncalled.
        assertEquals(0, efficiencyHeard(object : ShadowAudioRecord.AudioRecordSource {}))
    }
}
