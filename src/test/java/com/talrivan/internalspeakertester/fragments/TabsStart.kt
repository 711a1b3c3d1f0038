package com.talrivan.internalspeakertester.fragments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.activities.StartActivity
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import com.talrivan.internalspeakertester.util.Constants
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The way to the home screen's tabs in the tabs' tests: the app starts from its launcher screen
 * with the audio permissions granted, the splash goes on to HomeActivity2, and the bottom
 * navigation opens a tab.
 */
object TabsStart {

    fun home(): ActivityController<HomeActivity2> {
        val app = RuntimeEnvironment.getApplication()
        // The permissions are granted before the splash starts, so no permission request stands in
        // its way.
        shadowOf(app).grantPermissions(*Constants.Permissions.PERMISSIONS_AUDIO)
        val splash = Robolectric.buildActivity(StartActivity::class.java).setup()
        // The splash waits on background delays (about 7 s) before it starts the next screen.
        var next: Intent? = null
        // Up to 300 rounds of 100 ms is about 30 s of real time; once an intent is found the
        // remaining rounds do nothing.
        repeat(300) {
            if (next == null) {
                idle(100)
                next = shadowOf(app).nextStartedActivity
            }
        }
        // next!! fails here if the splash never started a screen in that time.
        assertEquals(HomeActivity2::class.java.name, next!!.component!!.className)
        splash.pause().stop().destroy()
        // The splash's own intent is passed on, so HomeActivity2 gets whatever extras the splash
        // put in it.
        return Robolectric.buildActivity(HomeActivity2::class.java, next).setup().also { idle(300) }
    }

    /** Taps the bottom navigation item [itemId] and gives back the fragment it shows. */
    inline fun <reified F : Fragment> openTab(home: Activity, itemId: Int): F {
        home.requireViewById<BottomNavigationView>(R.id.btm_nav).selectedItemId = itemId
        idle(300)
        // Tab fragments can sit inside other fragments' child managers, so the search goes through
        // all of them; first() throws if no such fragment shows.
        return (home as HomeActivity2).supportFragmentManager.all().filterIsInstance<F>().first()
    }

    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    fun idle(millis: Long) {
        // The sleep lets work timed on the real clock come due, and idle() then runs whatever it
        // posted to the main looper.
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
