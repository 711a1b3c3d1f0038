/*
 * Exercises the main screen under Robolectric. Each test builds a fresh MainActivity in start(),
 * drives it with clicks, tab selection and back presses, and runs the main looper so posted work
 * finishes before it asserts. The tab test checks both pages and their play buttons. The drawer
 * test follows the privacy row into the browser screen that it starts. The back test checks that
 * finishing waits on the rating dialog. settle() draws frames so the drawer's slide can complete,
 * and tearDown() takes the activity through the rest of its lifecycle.
 */
package com.talrivan.internalspeakertester

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.talrivan.internalspeakertester.browser.BrowserActivity
import com.talrivan.internalspeakertester.clean.CleanFragment
import com.talrivan.internalspeakertester.test.TestFragment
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
class MainActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Assigned anew in start() before every test, and the activity getter reads it on each use, so
     * it always refers to the current test's controller.
     */
    private lateinit var main: ActivityController<MainActivity>
    private val activity get() = main.get()

    @Before
    fun start() {
        // setup() takes the activity through create, start and resume and makes it visible. Idling
        // the main looper afterwards runs work posted during startup, such as fragment
        // transactions.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // Ends the resumed activity so no activity from one test is still running when the next
        // test builds its own.
        main.pause().stop().destroy()
    }

    /** The drawer slides while the screen draws its frames: draws them until it has settled. */
    private fun settle() {
        val screen = activity.window.decorView
        // The bitmap is sized to the laid-out decor view. Bitmap.createBitmap rejects a zero width
        // or height, so this relies on setup() having laid the screen out.
        val frame = Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888))
        // Sixty frames of 16 ms is about 960 ms of looper time. Drawing each frame calls
        // DrawerLayout's computeScroll, which moves the settling drawer forward.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            screen.draw(frame)
        }
    }

    @Test
    fun showsTheTestAndCleanPagesUnderTheirTabs() {
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        // Maps every tab index to its label, so a wrong count or order fails the comparison.
        assertEquals(listOf("Test", "Clean"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(0, pager.currentItem)
        val fragments = activity.supportFragmentManager.fragments
        // isShown needs the view and all of its ancestors to be visible and attached, so this
        // proves the Test page is on screen and not just created.
        assertTrue(fragments.any { it is TestFragment && it.requireView().findViewById<View>(R.id.iv_auto_test_play).isShown })
        tabs.getTabAt(1)!!.select()
        // Lets the pager's page change and any fragment work run before currentItem is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.any { it is CleanFragment && it.requireView().findViewById<View>(R.id.iv_clean_play).isShown })
        // The free version shows the remove-ads row and the banner slot.
        assertTrue(activity.findViewById<View>(R.id.tv_remove_ads).isShown)
        assertTrue(activity.findViewById<View>(R.id.fl_banner_container).isShown)
    }

    @Test
    fun drawerOpensAndItsPrivacyRowOpensThePolicyInTheBrowser() {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        val toggle = activity.findViewById<TextView>(R.id.btn_drawer_toolbar)
        // The toggle's label follows the drawer: Menu while it is shut and Close while it is open.
        assertEquals("Menu", toggle.text.toString())
        toggle.performClick()
        settle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        assertEquals("Close", toggle.text.toString())

        // The privacy row both shuts the drawer and starts an activity, so settle() runs the
        // closing slide before the drawer state is checked.
        activity.findViewById<View>(R.id.tv_privacy_policy).performClick()
        settle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // nextStartedActivity removes the recorded intent from the queue. That same intent then
        // builds BrowserActivity, so the browser receives whatever extras the main screen put in
        // it.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, started.component!!.className)

        val browser = Robolectric.buildActivity(BrowserActivity::class.java, started).setup().get()
        val web = browser.findViewById<WebView>(R.id.web_view)
        // The shadow WebView records the last URL passed to loadUrl.
        assertEquals("https://www.speakerapp.example/privacy-policy", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        browser.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(browser.isFinishing)
    }

    @Test
    fun backAsksForARatingAndFinishesAfterIt() {
        // Back does not finish right away; it shows the rating dialog first.
        activity.onBackPressed()
        // getLatestDialog returns the most recently shown dialog. It is cast to the AppCompat
        // AlertDialog so its buttons can be reached.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(activity.isFinishing)
        // The negative answer lets the activity finish once the looper has run the click's work.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
