/*
 * Runs the speaker cleaner tab under Robolectric, on a paused main looper whose clock the tests
 * move by hand. The setup hook resets the app's static click guard and sound order. It makes each
 * raw sound a 2 s ShadowMediaPlayer source keyed by its offset, turns animations off, and opens
 * the Clean tab. Tests tap through tap, which first moves the clock past the click guard. They
 * then read the button text, the wave view, the dialogs and the players collected by the create
 * listener. tearDown stops playback and resets the data-source transform.
 */
package com.talrivan.internalspeakertester.fragments.tab_frags

import android.Manifest
import android.animation.ValueAnimator
import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.tabs.TabLayout
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.SoundPlaybackManager
import com.talrivan.internalspeakertester.util.WaveLoadingView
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpeakerCleanerJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var home: ActivityController<HomeActivity2>
    private lateinit var cleaner: View
    /**
     * Every ShadowMediaPlayer created, in order; players.last() is the newest sound, and an empty
     * list means nothing played.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun startHomeOnCleanerTab() {
        // The microphone is granted by default; the permission test denies it again.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // App objects keep their state between tests in one sandbox: the click guard and the sound order.
        CommonMethods::class.java.getDeclaredField("clickTime").apply { isAccessible = true }.setLong(null, 0L)
        SoundPlaybackManager.lastCleanMode = null
        // Each raw sound is told apart by its offset in the package; every sound plays 2 s here.
        DataSource.setFileDescriptorTransform { _, offset -> "raw@$offset" }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }

        // Animations off, as on a test device: an endless wave or Lottie loop would let the paused
        // looper's idle() run frames, and with them the clock, on and on.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ValueAnimator.setDurationScale(0f)
        // Built directly, without the splash screen.
        home = Robolectric.buildActivity(HomeActivity2::class.java).setup()
        // This is the local idle: it moves the looper clock by one second and runs what falls due,
        // with no real sleep.
        idle(1_000)
        // Found by type, walking the window's view tree depth-first.
        val tabs = home.get().window.decorView.find(TabLayout::class.java)!!
        assertEquals(listOf("Clean", "Test"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(0)!!.view.performClick()
        idle(500)
        // Searches child fragment managers too, so a nested cleaner fragment is also found.
        cleaner = home.get().supportFragmentManager.all().first { it is SpeakerCleanerFragment }.requireView()
    }

    @After
    fun tearDown() {
        home.pause().stop().destroy()
        // Stops any sound a test left running, since the manager's state outlives the test.
        SoundPlaybackManager.stopWavPlayback()
        DataSource.reset()
    }

    @Test
    fun cleanRunsTheSoundWithRisingProgressThenTryAgainAndStop() {
        tap(R.id.btn_clean_speaker)
        startInTipsDialog()
        assertEquals(app.getString(R.string.stop), text(R.id.btn_clean_speaker))
        // The first run plays clean_mode_1; resetting lastCleanMode in the setup hook keeps
        // earlier tests from changing that.
        assertEquals(rawSource(R.raw.clean_mode_1), players.last().dataSource)
        // The default speaker choice plays on the music stream.
        assertEquals(AudioManager.STREAM_MUSIC, players.last().audioAttributes.volumeControlStream)

        // The wave shows the percentage rising while the sound plays, then the question comes.
        val seen = mutableListOf<Int>()
        // Samples once per 100 ms of looper time until the wave hides, at most 40 times: 4 s
        // against the 2 s sound.
        while (wave().isShown && seen.size < 40) {
            // A title of 37% adds 37; a null title adds nothing.
            wave().getCenterTitle()?.let { seen += it.removeSuffix("%").toInt() }
            idle(100)
        }
        // Equal to its sorted copy means the percentage never went down.
        assertEquals(seen.sorted(), seen)
        assertTrue("progress $seen", seen.first() < 10 && seen.last() >= 90)
        val question = ShadowDialog.getLatestDialog()
        assertTrue(question.isShowing)
        assertEquals(app.getString(R.string.cleaner_did_it_work), question.requireViewById<TextView>(R.id.tv_title_1).text.toString())
        assertEquals(app.getString(R.string.clean_speaker), text(R.id.btn_clean_speaker))

        // Try again plays the second sound at once; Stop mid-run ends it and resets the button.
        question.requireViewById<View>(R.id.btn_try_again).performClick()
        idle(500)
        assertFalse(question.isShowing)
        assertEquals(rawSource(R.raw.clean_mode_2), players.last().dataSource)
        assertTrue(wave().isShown)
        assertEquals(app.getString(R.string.stop), text(R.id.btn_clean_speaker))
        // A tap while the sound runs acts as Stop.
        tap(R.id.btn_clean_speaker)
        assertEquals(app.getString(R.string.clean_speaker), text(R.id.btn_clean_speaker))
        assertFalse(wave().isShown)
        assertFalse(SoundPlaybackManager.isWavFilePlaying())
        assertTrue(cleaner.requireViewById<View>(R.id.rb_ear).isEnabled)
        // After Stop the next tap opens the tips again, and no question comes.
        idle(3_000)
        assertTrue(ShadowDialog.getLatestDialog() === question)
        tap(R.id.btn_clean_speaker)
        assertEquals(app.getString(R.string.tips), tipsTitle())
    }

    @Test
    fun earSpeakerPlaysOnTheVoiceCallStream() {
        // Choosing the ear speaker first switches playback to STREAM_VOICE_CALL.
        tap(R.id.rb_ear)
        tap(R.id.btn_clean_speaker)
        startInTipsDialog()
        assertEquals(AudioManager.STREAM_VOICE_CALL, players.last().audioAttributes.volumeControlStream)
    }

    @Test
    fun cleanWhileATestRunsShowsTheWarningInstead() {
        // The shared view model's testing flag makes the clean button warn instead of opening the
        // tips.
        home.get().viewModel.isTesting.value = true
        tap(R.id.btn_clean_speaker)
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(warning.isShowing)
        assertEquals(
            app.getString(R.string.cleaning_can_t_be_performed_while_clean_operation_of_speaker_ear_speaker_are_in_progress_try_after_testing_completes),
            warning.requireViewById<TextView>(android.R.id.message).text.toString()
        )
        assertTrue(players.isEmpty())
    }

    @Test
    fun startWithoutMicrophonePermissionAsksAndPlaysOnceGranted() {
        // clickStart then ends its wait on the permission request instead of on a player.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        tap(R.id.btn_clean_speaker)
        clickStart()
        val request = shadowOf(home.get()).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        assertTrue(players.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Delivers the grant under the request's own code, as after the user allows it.
        home.get().onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        idle(200)
        assertEquals(rawSource(R.raw.clean_mode_1), players.last().dataSource)
        assertTrue(wave().isShown)
    }

    private fun startInTipsDialog() {
        clickStart()
        assertTrue("the sound starts after Start", players.isNotEmpty())
        assertTrue(wave().isShown)
    }

    /** Start posts its work through a real-time coroutine delay: waits for it on the main looper. */
    private fun clickStart() {
        // Fails early if the latest dialog is not the tips.
        assertEquals(app.getString(R.string.tips), tipsTitle())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        // idle() runs only tasks already due and does not move the clock, so the real 10 ms sleeps
        // let the delay pass. The loop also ends on a microphone request or after 10 s of wall
        // time.
        while (players.isEmpty() && !microphoneAsked() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        idle(50)
    }

    /**
     * No request at all counts as not asked.
     */
    private fun microphoneAsked() = shadowOf(home.get()).lastRequestedPermission
        ?.requestedPermissions?.contains(Manifest.permission.RECORD_AUDIO) == true

    private fun tipsTitle() = ShadowDialog.getLatestDialog()
        .requireViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    /**
     * Builds the same raw@offset string as the setup hook's transform, so it equals a player's
     * data source for that sound.
     */
    private fun rawSource(res: Int) = app.resources.openRawResourceFd(res).let { DataSource.toDataSource("raw@${it.startOffset}") }

    private fun wave() = cleaner.requireViewById<WaveLoadingView>(R.id.wv)

    private fun text(id: Int) = cleaner.requireViewById<TextView>(id).text.toString()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Taps as a user would: more than the 1 s that a click needs after the last one. */
    private fun tap(id: Int) {
        idle(1_100)
        cleaner.requireViewById<View>(id).performClick()
        idle(100)
    }

    private fun FragmentManager.all(): List<Fragment> =
        fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Returns this view if it has the type; otherwise it returns the first match among the
     * children, in order and depth-first.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }
}
