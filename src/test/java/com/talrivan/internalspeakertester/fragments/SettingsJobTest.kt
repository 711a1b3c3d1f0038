/*
 * Checks the home screen's settings tab under Robolectric. It covers the boost-limit line built
 * from a stored percentage, the purchase rows, and which activity each row starts. The stored
 * value lives in the app-wide shared preferences. It is written before the home screen starts and
 * read back after the boost-limit screen changes it. The first test runs that screen on its own
 * and picks a new limit. It then brings the covered home screen back to see the tab show the new
 * limit.
 */
package com.talrivan.internalspeakertester.fragments

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.mankirat.approck.lib.activity.SubsActivity
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.activities.EquilizerActivity
import com.talrivan.internalspeakertester.browser.BrowserActivity
import com.talrivan.internalspeakertester.fragments.TabsStart.idle
import com.talrivan.internalspeakertester.new_project.AdjustVolActivity
import com.talrivan.internalspeakertester.new_project.BoostLimitActivity
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import com.talrivan.internalspeakertester.new_project.LessVolumeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app's shared preference manager; what the tests put here is what the settings tab and
     * the boost-limit screen read.
     */
    private val prefs = ApplicationGlobal.instance.sharedPrefManager
    private var home: ActivityController<HomeActivity2>? = null

    @After
    fun tearDown() {
        home?.pause()?.stop()?.destroy()
    }

    @Test
    fun settingsTabShowsTheLimitAndItsRowsOpenTheirScreens() {
        // A stored 50 shows as 150%, and the 80 stored later shows as 180%.
        prefs.putInt("boost_limit_per", 50)
        home = TabsStart.home()
        val settings = TabsStart.openTab<SettingsFragment>(home!!.get(), R.id.nav_settings).requireView()

        // The label and the percentage sit on two lines, joined by the platform's line separator.
        assertEquals(app.getString(R.string.current_boost_limit) + System.lineSeparator() + "150%", settings.text(R.id.tv_max_boost))
        // The premium helper answers unpaid.
        assertEquals(app.getString(R.string.restore_purchase), settings.text(R.id.tv_subscription))
        assertTrue(settings.requireViewById<View>(R.id.tv_subscription).isShown)
        assertTrue(settings.requireViewById<View>(R.id.tv_remove_ads).isShown)

        val rows = listOf(
            R.id.tv_equalizer to EquilizerActivity::class.java,
            R.id.tv_boost_limit to BoostLimitActivity::class.java,
            R.id.tv_less_volume to LessVolumeActivity::class.java,
            R.id.tv_max_boost to AdjustVolActivity::class.java,
            R.id.tv_remove_ads to SubsActivity::class.java,
            R.id.tv_premium to SubsActivity::class.java,
            R.id.tv_privacy to BrowserActivity::class.java,
        )
        // nextStartedActivity removes the intent it returns, so each pass sees only the start from
        // its own row.
        for ((row, screen) in rows) {
            settings.requireViewById<View>(row).performClick()
            idle(50)
            // A row that starts nothing gives null here, which fails against the expected class
            // name.
            assertEquals(screen.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
        // Restore purchase goes to the billing library (which finds nothing here), not to the store page.
        settings.requireViewById<View>(R.id.tv_subscription).performClick()
        assertNull(shadowOf(app).nextStartedActivity)

        // On the boost-limit screen, which covers the home screen, the user picks 180 %.
        home!!.pause().stop()
        val limitScreen = Robolectric.buildActivity(BoostLimitActivity::class.java).setup()
        val limit = limitScreen.get()
        val list = limit.requireViewById<ListView>(R.id.lv_boost_limit)
        // A stored 50 checks position 4.
        assertEquals(4, list.checkedItemPosition)
        // Clicking position 7 stores 80, which later shows as 180%, and finishes the screen.
        list.performItemClick(null, 7, 7)
        // The default 100 applies only when the key is missing, so this reads the value the click
        // wrote.
        assertEquals(80, prefs.getInt("boost_limit_per", 100))
        assertTrue(limit.isFinishing)
        // Back on the settings tab, the new limit shows.
        limitScreen.pause().stop().destroy()
        // Restart and resume bring the home screen back, and the tab text follows the new stored
        // value.
        home!!.restart().resume()
        idle(50)
        assertEquals(app.getString(R.string.current_boost_limit) + System.lineSeparator() + "180%", settings.text(R.id.tv_max_boost))
    }

    @Test
    fun theMaxLimitShowsAsMaxBoost() {
        // A stored 100 shows the max-boost text in place of a percentage.
        prefs.putInt("boost_limit_per", 100)
        home = Robolectric.buildActivity(HomeActivity2::class.java).setup()
        idle(300)
        val settings = TabsStart.openTab<SettingsFragment>(home!!.get(), R.id.nav_settings).requireView()

        assertEquals(app.getString(R.string.current_boost_limit) + System.lineSeparator() + app.getString(R.string.max_boost), settings.text(R.id.tv_max_boost))
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()
}
