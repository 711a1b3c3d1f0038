/*
 * Tests the settings screen, with a fresh SettingsActivity per test. Most checks go through the
 * max-boost dialog, a ten-row single-choice list: a pick is stored as systemBoost.maxBoost, the
 * tv_max_boost text follows it, and a lower limit pulls currentBoost down. Other tests check that
 * how-to-use starts VideoActivity, which plays the bundled raw video, and that share and rate
 * start their intents. pickMaxBoost also checks that the ticked row matches the value stored
 * before the click.
 */
package com.talrivan.internalspeakertester.activities

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read goes to the ApplicationGlobal instance current at that moment.
     */
    private val boost get() = ApplicationGlobal.instance.systemBoost
    private lateinit var settings: ActivityController<SettingsActivity>

    @Before
    fun start() {
        settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        settings.pause().stop().destroy()
    }

    private fun maxBoostText() = settings.get().findViewById<android.widget.TextView>(R.id.tv_max_boost).text.toString()

    /** Opens the max-boost dialog, checks which row is ticked and picks the row [pick]. */
    private fun pickMaxBoost(ticked: Int, pick: Int) {
        settings.get().findViewById<android.view.View>(R.id.tv_max_boost).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list: ListView = dialog.listView
        // Ten rows. In these tests row i stores (i + 1) * 10, so row 2 stores 30, row 4 stores 50
        // and row 9 stores 100.
        assertEquals(10, list.count)
        // checkedItemPosition is the row derived from the stored maxBoost. For example, a stored
        // 50 gives row 4.
        assertEquals(ticked, list.checkedItemPosition)
        // Clicks a row through the list shadow, as a user's tap would.
        shadowOf(list).performItemClick(pick)
        shadowOf(Looper.getMainLooper()).idle()
        // Picking a row also closes the dialog.
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun maxBoostDialogStoresThePartAbove100AndTheTextFollows() {
        // Nothing stored yet: the limit is 100 over 100 %, the "max" row.
        assertEquals("Maximum allowed boost\nMax", maxBoostText())

        // Row 4 stores 50, which the text shows as 100 + 50 = 150%.
        pickMaxBoost(ticked = 9, pick = 4)
        assertEquals(50, boost.maxBoost)
        assertEquals("Maximum allowed boost\n150%", maxBoostText())

        // Row 4 being ticked here shows the stored 50 maps back to its row. Row 9 restores 100,
        // shown as "Max".
        pickMaxBoost(ticked = 4, pick = 9)
        assertEquals(100, boost.maxBoost)
        assertEquals("Maximum allowed boost\nMax", maxBoostText())
    }

    @Test
    fun lowerLimitPullsTheCurrentBoostDown() {
        // The current boost starts at 80, above the 30 the next pick allows.
        boost.mute = false
        boost.currentBoost = 80
        pickMaxBoost(ticked = 9, pick = 2)
        assertEquals(30, boost.maxBoost)
        // The current boost is lowered to the new limit, 30, in the same step.
        assertEquals(30, boost.currentBoost)
    }

    @Test
    fun howToUseOpensTheVideoWhoseCloseFinishesIt() {
        settings.get().findViewById<android.view.View>(R.id.tv_how_to_use).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, started.component!!.className)
        // The intent carries "from_setting" = true.
        assertTrue(started.getBooleanExtra("from_setting", false))

        // Building VideoActivity from the captured intent gives it that same extra.
        val video = Robolectric.buildActivity(VideoActivity::class.java, started).setup().get()
        val videoView = video.findViewById<android.widget.VideoView>(R.id.video_view)
        // The video is addressed by the android.resource scheme with the package name and the raw
        // resource id.
        assertEquals("android.resource://${app.packageName}/${R.raw.how_to_use}", shadowOf(videoView).videoURIString)
        // START means start() was called on the VideoView after its URI was set.
        assertEquals(ShadowVideoView.START, shadowOf(videoView).currentVideoState)
        video.findViewById<android.view.View>(R.id.iv_close).performClick()
        // The close button finishes the video screen.
        assertTrue(video.isFinishing)
    }

    @Test
    fun shareAndRateStartTheirIntents() {
        settings.get().findViewById<android.view.View>(R.id.tv_share).performClick()
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        // The shared text ends with the package's store id query.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=com.talrivan.internalspeakertester"))

        settings.get().findViewById<android.view.View>(R.id.tv_rate_us).performClick()
        val rate = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // Rating opens the market URI for the same package.
        assertEquals("market://details?id=com.talrivan.internalspeakertester", rate.dataString)
    }
}
