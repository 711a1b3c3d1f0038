/*
 * Drives BoostActivity under Robolectric through the volume seek bar, the two preset lists and the
 * stop button. It checks the music stream volume on AudioManager and the shared systemBoost state
 * on ApplicationGlobal. Before each test the static clickTime on CommonMethods is reset by
 * reflection, and every tap first moves the looper clock forward more than a second, so no click
 * is thrown away as too quick. awaitServiceStart() idles the looper and sleeps in real time for up
 * to 10 s until the start request for SoundService has been recorded.
 */
package com.talrivan.internalspeakertester.activities

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.vol_util.SoundService
import com.talrivan.internalspeakertester.widget.BoostSeekBarNew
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BoostActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Read through ApplicationGlobal on each access, so every assertion sees the state as it is at
     * that moment.
     */
    private val boost get() = ApplicationGlobal.instance.systemBoost
    private lateinit var screen: ActivityController<BoostActivity>

    @Before
    fun startBoost() {
        // setLong with a null receiver writes the static field. A clickTime left over from an
        // earlier test could otherwise make the first tap fall inside the one-second window and be
        // ignored.
        CommonMethods::class.java.getDeclaredField("clickTime").apply { isAccessible = true }.setLong(null, 0L)
        screen = Robolectric.buildActivity(BoostActivity::class.java).setup()
        // Half a second of looper time lets the delayed work from startup run before the first
        // interaction.
        idle(500)
    }

    @After
    fun tearDown() {
        screen.pause().stop().destroy()
    }

    @Test
    fun volumeBarBoostPresetsAndStop() {
        // Dragging the volume bar to its right end: the stream volume follows.
        val bar = view<AppCompatSeekBar>(R.id.seek_volume)
        // The seek bar has one step per stream volume step, so its right end means maximum volume.
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.max)
        // The drag starts a quarter of the way in so that reaching the end is a real change, not
        // the value the bar already had.
        drag(bar, bar.width * 0.25f, bar.width.toFloat())
        assertEquals(bar.max, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(app.getString(R.string.boost_volume_per, 100), view<TextView>(R.id.tv_volume).text.toString())

        // The 60 % boost preset: stored, shown on the knob, and the sound service is started.
        tap(preset(R.id.rv_boost_presets, 2))
        assertEquals(60, boost.currentBoost)
        assertFalse(boost.mute)
        assertEquals(60, view<BoostSeekBarNew>(R.id.seek_boost_new).progress)
        assertEquals(app.getString(R.string.boost_sound_per, 60), view<TextView>(R.id.tv_sound_boost).text.toString())
        // The row's background view carries the selected state that marks the chosen preset.
        assertTrue(preset(R.id.rv_boost_presets, 2).requireViewById<View>(R.id.item_background).isSelected)
        // The boost must also start SoundService, which is checked by a start intent with no
        // action.
        awaitServiceStart()

        // Stop turns the boost off.
        tap(view(R.id.btn_stop))
        // Stopping sets mute and clears both the stored boost and the knob's progress to 0.
        assertTrue(boost.mute)
        assertEquals(0, boost.currentBoost)
        assertEquals(0, view<BoostSeekBarNew>(R.id.seek_boost_new).progress)
    }

    @Test
    fun volumePresetSetsThePercentOfTheStreamMaximum() {
        tap(preset(R.id.rv_sound_presets, 1))
        // 30 % of 15 steps is 4.5, which rounds to 5.
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Math.round on a Float rounds halves upward, which matches how the activity sets the
        // volume.
        assertEquals(Math.round(max * 0.3f), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), view<AppCompatSeekBar>(R.id.seek_volume).progress)
    }

    private fun awaitServiceStart() {
        val started = mutableListOf<Intent>()
        // The deadline is in wall-clock time, not looper time, so the wait is bounded even if no
        // looper task ever leads to the service start.
        val deadline = System.currentTimeMillis() + 10_000
        while (started.none { it.component?.className == SoundService::class.java.name && it.action == null } &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            // Each call to nextStartedService removes one recorded intent. generateSequence drains
            // the queue until null, so every intent is kept in started and none is lost between
            // passes.
            generateSequence { shadowOf(app).nextStartedService }.forEach { started += it }
        }
        // The failure message lists every start intent that was seen, to show what was started
        // instead.
        assertTrue("the sound service was started: $started",
            started.any { it.component?.className == SoundService::class.java.name && it.action == null })
    }

    /**
     * !! fails when no view holder is bound at that position, for example a row outside the
     * laid-out part of the list.
     */
    private fun preset(list: Int, position: Int): View =
        view<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The view type is taken from the call site and is not checked until the value is used.
     * requireViewById throws if the id is missing.
     */
    private fun <T : View> view(id: Int): T = screen.get().requireViewById(id)

    /**
     * idleFor moves the looper's clock forward and runs every task that falls due in that span.
     */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Taps as a user would: more than the 1 s that a click needs after the last one. */
    private fun tap(view: View) {
        idle(1_100)
        view.performClick()
        idle(100)
    }

    /**
     * Sends down at fromX, a move to the midpoint, a move to toX, then up, 50 ms apart and all at
     * mid height. This is enough for the seek bar to track the finger and report a user change.
     */
    private fun drag(view: View, fromX: Float, toX: Float) {
        val y = view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, toX, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, toX, y, 0))
        // Lets work posted by the seek bar listener finish before the caller asserts.
        idle(100)
    }
}
