package com.talrivan.internalspeakertester

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.talrivan.internalspeakertester.activities.MusicPlayerActivity
import com.talrivan.internalspeakertester.activities.SettingsActivity
import com.talrivan.internalspeakertester.activities.VideoActivity
import com.talrivan.internalspeakertester.browser.BrowserActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OldScratchLookTest {
    private fun shot(a: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val v = a.window.decorView
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        File("/tmp/old-shots").mkdirs()
        FileOutputStream("/tmp/old-shots/$name.png").use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun walk(x: View) { if (x is TextView && x.isShown && x.text.isNotEmpty()) texts += x.text.toString().replace("\n", "|"); if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i)) }
        walk(v)
        println("SHOT $name: $texts")
    }

    @Test
    fun look() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shot(main, "main_test")
        main.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        shot(main, "main_clean")
        main.findViewById<View>(R.id.btn_drawer_toolbar).performClick()
        val scr = main.window.decorView
        val fr = Canvas(Bitmap.createBitmap(scr.width, scr.height, Bitmap.Config.ARGB_8888))
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); scr.draw(fr) }
        shot(main, "main_drawer")
        println("drawer open: " + main.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
        shot(Robolectric.buildActivity(SettingsActivity::class.java).setup().get(), "settings")
        shot(Robolectric.buildActivity(MusicPlayerActivity::class.java).setup().get(), "music")
        shot(Robolectric.buildActivity(VideoActivity::class.java).setup().get(), "video")
        shot(Robolectric.buildActivity(BrowserActivity::class.java, BrowserActivity.newIntent(main, "https://x.example")).setup().get(), "browser")
    }
}
