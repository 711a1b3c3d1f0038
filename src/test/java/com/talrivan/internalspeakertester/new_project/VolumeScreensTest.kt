/*
 * Drives the two volume screens under Robolectric against the shadowed AudioManager. One test
 * clicks the lower button and checks that the music stream drops one step and that the label shows
 * the new level as a percent. The other sets a boost limit in the app's shared preferences, drags
 * the volume bar past 100 and back, and checks how the position splits into stream volume and
 * boost. The AudioManager and the preference store are shared with the screens, so values set here
 * before a screen is built are what it reads on setup.
 */
package com.talrivan.internalspeakertester.new_project

import android.content.Context
import android.media.AudioManager
import android.widget.SeekBar
import android.widget.TextView
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VolumeScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val prefs = ApplicationGlobal.instance.sharedPrefManager

    @Test
    fun lessVolumeLowersTheMusicVolumeOneStep() {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0)
        val screen = Robolectric.buildActivity(LessVolumeActivity::class.java).setup().get()

        screen.requireViewById<TextView>(R.id.btn_lower).performClick()

        assertEquals(9, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        // 9 steps gives 9 * 100 / 15 = 60. The expected text is built from tab_volume_value, so it
        // follows the resource's wording.
        assertEquals(app.getString(R.string.tab_volume_value, 9 * 100 / 15), screen.requireViewById<TextView>(R.id.tv_volume).text)
    }

    @Test
    fun adjustVolumeGoesUpToTheBoostLimitAboveFullVolume() {
        prefs.putInt("boost_limit_per", 50)
        val bar = Robolectric.buildActivity(AdjustVolActivity::class.java).setup().get()
            .requireViewById<SeekBar>(R.id.seek_volume)
        // A limit of 50 adds 50 to the bar's 100, so max is 150.
        assertEquals(150, bar.max)

        // Above 100 %: full volume and the rest as boost.
        drag(bar, 130)
        assertEquals(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        // 130 minus the 100 that full volume covers leaves 30 of boost.
        assertEquals(30, ApplicationGlobal.instance.systemBoost.currentBoost)

        // Down to 60 %: that volume, and the boost off.
        drag(bar, 60)
        assertEquals(9, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(0, ApplicationGlobal.instance.systemBoost.currentBoost)
    }

    /** What a drag by the user does: the bar's listener is told of a change made by the user. */
    private fun drag(bar: SeekBar, progress: Int) {
        bar.progress = progress
        // Setting progress alone reports fromUser = false, so the listener is called directly with
        // true.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, progress, true)
    }
}
