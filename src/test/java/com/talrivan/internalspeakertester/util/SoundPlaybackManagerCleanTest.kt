/*
 * Checks SoundPlaybackManager's speaker-cleaning playback under Robolectric's MediaPlayer shadow,
 * with every sound reported as 3000 ms long. One test plays a full run and checks the progress
 * callback, the completion listener, the playing flag and the clean mode kept for the next run.
 * The other wraps the context to record the raw resource descriptor that playClean opens, and
 * checks that it is closed once playback stops. SoundPlaybackManager is shared, so lastCleanMode
 * is reset before it is read.
 */
package com.talrivan.internalspeakertester.util

import android.content.ContextWrapper
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SoundPlaybackManagerCleanTest {

    @Test
    fun cleaningProgressRisesInThousandthsToTheFullSoundAndEnds() {
        SoundPlaybackManager.lastCleanMode = null
        // Every media player reports a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_000, 0) }
        val progress = mutableListOf<Int>()
        var completed = false
        SoundPlaybackManager.playClean(
            RuntimeEnvironment.getApplication(), SoundPlaybackManager.SpeakerType.SPEAKER,
            onCompletionListener = { completed = true },
            progressCallback = { progress += it }
        )
        assertTrue(SoundPlaybackManager.isWavFilePlaying())
        // Runs 200 ms past the 3000 ms length, so completion and the last progress update have
        // happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_200))

        assertTrue(completed)
        assertFalse(SoundPlaybackManager.isWavFilePlaying())
        // Equal to its sorted copy means progress never goes back.
        assertEquals(progress.sorted(), progress)
        assertTrue("starts at $progress", progress.first() < 50)
        // 1000 thousandths is the whole sound.
        assertEquals(1000, progress.last())
        // A finished run switches the next ones to the second sound.
        assertEquals(SoundPlaybackManager.CleanModes.THIRTY_SEC_ITERATION, SoundPlaybackManager.lastCleanMode)
    }

    @Test
    fun cleaningClosesTheSoundFileItOpens() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_000, 0) }
        val app = RuntimeEnvironment.getApplication()
        val opened = mutableListOf<AssetFileDescriptor>()
        // A Resources object that records each descriptor openRawResourceFd hands out; it reaches
        // playClean through the ContextWrapper below.
        val resources = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun openRawResourceFd(id: Int) = super.openRawResourceFd(id).also { opened += it }
        }
        SoundPlaybackManager.playClean(object : ContextWrapper(app) {
            override fun getResources() = resources
        }, SoundPlaybackManager.SpeakerType.SPEAKER, {}) {}
        SoundPlaybackManager.stopWavPlayback()
        // single() also requires exactly one descriptor to have been opened; valid() is false once
        // that descriptor is closed.
        assertFalse(opened.single().fileDescriptor.valid())
    }
}
