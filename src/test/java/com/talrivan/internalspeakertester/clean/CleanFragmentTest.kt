/*
 * Tests the clean page of MainActivity, page 1 of its ViewPager. MediaPlayer is shadowed so each
 * raw sound is identified by its offset and lasts 30 s, and every created player's shadow is
 * collected so tests inspect the newest one. The timeline the tests rely on: at 40 s, after the
 * sound has ended, the progress is about 50. By 81 s it reads 100 "Done" and the "did it work"
 * question shows. Static state in SoundPlaybackManager and DataSource is reset around each test.
 */
package com.talrivan.internalspeakertester.clean

import android.media.AudioManager
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.viewpager.widget.ViewPager
import com.talrivan.internalspeakertester.MainActivity
import com.talrivan.internalspeakertester.R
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** The clean page of MainActivity. */
@RunWith(RobolectricTestRunner::class)
class CleanFragmentTest {
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var page: View
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun start() {
        // The static last mode is cleared so the later assertion reflects only this test's
        // cleaning.
        SoundPlaybackManager.lastCleanMode = null
        // Each raw sound is told apart by its offset in the package; every sound plays 30 s here.
        DataSource.setFileDescriptorTransform { _, offset -> "raw@$offset" }
        // MediaInfo(30_000, 0): a 30 s duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        // Every player created during the test is added in order, so the last entry is the newest.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }

        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Moves to the clean page so its fragment is created.
        main.get().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // Runs the tasks due now, including the page change.
        idle(Duration.ZERO)
        // The first CleanFragment found. first throws if none is attached.
        page = main.get().supportFragmentManager.fragments.first { it is CleanFragment }.requireView()
    }

    @After
    fun tearDown() {
        main.pause().stop().destroy()
        SoundPlaybackManager.stopWavPlayback()
        DataSource.reset()
    }

    private fun idle(time: Duration) = shadowOf(Looper.getMainLooper()).idleFor(time)
    private fun shown(id: Int) = page.findViewById<View>(id).isShown
    private fun tap(id: Int) {
        page.findViewById<View>(id).performClick()
        idle(Duration.ZERO)
    }

    private fun rawSource(raw: Int) =
        DataSource.toDataSource("raw@${main.get().resources.openRawResourceFd(raw).startOffset}")

    @Test
    fun cleaningPlaysTheSoundToTheEndThenAsksWhetherItWorked() {
        tap(R.id.iv_clean_play)
        val player = players.last()
        // The first cleaning plays clean_mode_1 on the music stream.
        assertEquals(rawSource(R.raw.clean_mode_1), player.dataSource)
        assertEquals(AudioManager.STREAM_MUSIC, player.audioAttributes.volumeControlStream)
        assertTrue(SoundPlaybackManager.isWavFilePlaying())
        assertFalse(shown(R.id.iv_clean_play))
        assertTrue(shown(R.id.btn_clean_stop))
        // The speaker switch is locked while cleaning.
        assertFalse(page.findViewById<SwitchCompat>(R.id.switch_speaker).isEnabled)

        idle(Duration.ofSeconds(40))
        val progress = page.findViewById<TestProgressView>(R.id.progress_view_clean)
        assertEquals("Cleaning", progress.text)
        // At 40 s the progress is 50 within 1, which fits an 80 s run.
        assertEquals(50.0, progress.progress.toDouble(), 1.0)
        // The sound has played to its end.
        assertFalse(SoundPlaybackManager.isWavFilePlaying())
        // The sound that ended was recorded as the thirty-second iteration mode.
        assertEquals(SoundPlaybackManager.CleanModes.THIRTY_SEC_ITERATION, SoundPlaybackManager.lastCleanMode)
        assertFalse(shown(R.id.btn_yes))

        // 40 + 41 = 81 s, past the 80 s run, so the question appears.
        idle(Duration.ofSeconds(41))
        assertEquals(100, progress.progress)
        assertEquals("Done", progress.text)
        assertTrue(shown(R.id.tv_did_it_work))
        assertTrue(shown(R.id.btn_yes))
        assertTrue(shown(R.id.btn_no_try_again))
        assertFalse(shown(R.id.btn_clean_stop))

        // "Yes" goes back to the test page.
        tap(R.id.btn_yes)
        // "Yes" moves the pager back to page 0.
        assertEquals(0, main.get().findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    @Test
    fun tryAgainPlaysTheSecondCleaningSound() {
        tap(R.id.iv_clean_play)
        // 81 s brings up the question, so the try-again button shows.
        idle(Duration.ofSeconds(81))
        tap(R.id.btn_no_try_again)
        // Trying again plays the second cleaning sound.
        assertEquals(rawSource(R.raw.clean_mode_2), players.last().dataSource)
        assertTrue(shown(R.id.btn_clean_stop))
        assertFalse(shown(R.id.btn_yes))
    }

    @Test
    fun stopEndsTheSoundAndPutsTheStartButtonBack() {
        // With the switch on, the sound plays on the voice call stream.
        page.findViewById<SwitchCompat>(R.id.switch_speaker).isChecked = true
        tap(R.id.iv_clean_play)
        assertEquals(AudioManager.STREAM_VOICE_CALL, players.last().audioAttributes.volumeControlStream)
        tap(R.id.btn_clean_stop)
        assertFalse(SoundPlaybackManager.isWavFilePlaying())
        assertTrue(shown(R.id.iv_clean_play))
        // Stop also hides the progress view.
        assertFalse(shown(R.id.progress_view_clean))
        // No question comes after a stopped cleaning.
        idle(Duration.ofSeconds(81))
        assertFalse(shown(R.id.btn_yes))
    }

    @Test
    fun turningTheScreenEndsTheCleaningWithoutACrash() {
        tap(R.id.iv_clean_play)
        // Recreating the activity ends the cleaning sound. Idling afterwards runs pending
        // callbacks, and the test passes if none of them throws.
        main.recreate()
        assertFalse(SoundPlaybackManager.isWavFilePlaying())
        idle(Duration.ofSeconds(81))
    }
}
