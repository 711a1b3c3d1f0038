/*
 * Runs CleanActivity's cleaning flow under Robolectric with shadowed media players. Before each
 * test it grants the recording permission, resets the click throttle and SoundPlaybackManager's
 * last mode, and makes every player report a 2 s sound. Each shadow player is gathered into
 * players as it is created. Tests start a run, confirm the tips dialog, follow the percentage
 * text, and answer the question dialog that appears at the end. tearDown() stops playback and
 * resets the DataSource mapping so later tests do not inherit it.
 */
package com.talrivan.internalspeakertester.activities

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.media.AudioManager
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.SoundPlaybackManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CleanActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var screen: ActivityController<CleanActivity>
    /**
     * Filled in creation order by the create listener, so last() is always the newest player.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun startClean() {
        // With the permission granted up front, starting a run asks for nothing.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        CommonMethods::class.java.getDeclaredField("clickTime").apply { isAccessible = true }.setLong(null, 0L)
        // Clearing the last mode makes the first run of each test play clean_mode_1, which the
        // first test asserts.
        SoundPlaybackManager.lastCleanMode = null
        // Each raw sound is told apart by its offset in the package; every sound plays 2 s here.
        DataSource.setFileDescriptorTransform { _, offset -> "raw@$offset" }
        // MediaInfo takes the duration and a preparation delay, here 2000 ms and none, so the
        // sound becomes ready immediately.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        screen = Robolectric.buildActivity(CleanActivity::class.java).setup()
        idle(500)
    }

    @After
    fun tearDown() {
        screen.pause().stop().destroy()
        // SoundPlaybackManager is a shared object, so its playback is stopped here and does not
        // carry into the next test.
        SoundPlaybackManager.stopWavPlayback()
        // Removes the file descriptor transform set in startClean().
        DataSource.reset()
    }

    @Test
    fun cleaningPlaysToTheEndAtFullProgressThenAsksAndStopResetsTheNextRun() {
        tap(view(R.id.tv_start))
        startInTipsDialog()
        assertEquals(rawSource(R.raw.clean_mode_1), players.last().dataSource)
        // In speaker mode the player uses the music stream. The ear mode in the other test uses
        // the voice call stream.
        assertEquals(AudioManager.STREAM_MUSIC, players.last().audioAttributes.volumeControlStream)

        // The percentage rises while the sound plays and reaches 100 %; then the screen resets
        // and the question comes.
        val seen = mutableListOf<Int>()
        (view(R.id.btn_progress) as TextView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Records the number before the % sign of each text change, so the whole sequence
                // can be checked afterwards.
                seen += s.toString().substringBefore("%").toInt()
            }
        })
        // Two and a half seconds covers the 2 s sound with a margin for the final update and the
        // reset.
        idle(2_500)
        // The last change is the reset to 0 after the run. The values before it are the run
        // itself.
        assertEquals(0, seen.last())
        val run = seen.dropLast(1)
        // A list equal to its own sorted copy never decreases, so the percentage only rises.
        assertEquals(run.sorted(), run)
        // More than ten updates, starting under 10 and ending at exactly 100, shows steady
        // progress that completes.
        assertTrue("progress $seen", run.size > 10 && run.first() < 10 && run.last() == 100)
        assertFalse(view(R.id.btn_progress).isShown)
        val question = ShadowDialog.getLatestDialog()
        assertTrue(question.isShowing)
        assertNotNull(question.requireViewById<View>(R.id.btn_yes))
        assertTrue(view(R.id.tv_start).isShown)

        // Try again plays the second sound; Stop mid-run ends it and resets the screen.
        question.requireViewById<View>(R.id.btn_try_again).performClick()
        idle(500)
        assertFalse(question.isShowing)
        assertEquals(rawSource(R.raw.clean_mode_2), players.last().dataSource)
        assertTrue(view(R.id.btn_progress).isShown)
        screen.get().onBackPressed()
        assertFalse("back is ignored while cleaning", screen.get().isFinishing)
        tap(view(R.id.btnStop))
        assertFalse(view(R.id.btn_progress).isShown)
        assertFalse(view(R.id.btnStop).isShown)
        assertTrue(view(R.id.tv_start).isShown)
        assertTrue(view(R.id.rb_ear).isEnabled)
        assertFalse(SoundPlaybackManager.isWavFilePlaying())
        // After Stop, three more seconds pass without a new dialog: the latest dialog is still the
        // earlier question, so a stopped run asks nothing.
        idle(3_000)
        assertSame(question, ShadowDialog.getLatestDialog())
    }

    @Test
    fun yesAfterCleaningClosesTheScreen() {
        // Selecting the ear option first moves playback to the voice call stream.
        tap(view(R.id.rb_ear))
        tap(view(R.id.tv_start))
        startInTipsDialog()
        assertEquals(AudioManager.STREAM_VOICE_CALL, players.last().audioAttributes.volumeControlStream)
        idle(2_500)
        val question = ShadowDialog.getLatestDialog()
        question.requireViewById<View>(R.id.btn_yes).performClick()
        // Finishing can come from work that completes in real time, so the test waits for it
        // instead of idling once.
        awaitMain { screen.get().isFinishing }
        assertTrue(screen.get().isFinishing)
        assertFalse(question.isShowing)
    }

    /** OK in the tips posts its work through a real-time coroutine delay: waits for the sound. */
    private fun startInTipsDialog() {
        // Start opens the tips dialog, which is the most recent dialog at this point.
        val tips: Dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.tips), tips.requireViewById<TextView>(R.id.tv_tips).text.toString())
        tips.requireViewById<View>(R.id.btn_ok).performClick()
        awaitMain { players.isNotEmpty() }
        assertTrue("the sound starts after OK", players.isNotEmpty())
        assertFalse(tips.isShowing)
        assertTrue(view(R.id.btn_progress).isShown)
    }

    private fun awaitMain(done: () -> Boolean) {
        // Gives up silently after 10 s of wall-clock time, so each caller asserts the condition
        // itself afterwards.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Builds the same offset-based name that the transform gives each raw sound, so it compares
     * equal to the player's data source.
     */
    private fun rawSource(res: Int) =
        DataSource.toDataSource("raw@${app.resources.openRawResourceFd(res).startOffset}")

    private fun view(id: Int): View = screen.get().requireViewById(id)

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Taps as a user would: more than the 1 s that a click needs after the last one. */
    private fun tap(view: View) {
        // Moves the looper clock past the one-second throttle before clicking, then lets the
        // click's work run.
        idle(1_100)
        view.performClick()
        idle(100)
    }
}
