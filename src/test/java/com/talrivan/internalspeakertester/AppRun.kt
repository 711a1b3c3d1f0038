package com.talrivan.internalspeakertester

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talrivan.internalspeakertester.util.Constants
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in Robolectric as the launcher does, follows each activity that is started,
 * and for each screen reached prints its visible texts and saves a picture in target/screens.
 * Run it with the README's start command. Options (system properties):
 * -Dgrant=true grants the audio permissions beforehand; -Dallow=true taps Allow on the permission
 * screen and grants what it asks for; -Dexit=true taps Exit there instead.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {

    /**
     * The cast holds only while the manifest's application class is ApplicationGlobal.
     */
    private val app = RuntimeEnvironment.getApplication() as ApplicationGlobal
    private var screens = 0

    @Test
    fun run() {
        if (System.getProperty("grant") == "true") grantAudio()
        // With no resolved launch intent, a bare launcher intent is used and the class falls back
        // to StartActivity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        var screen: ActivityController<out Activity> = Robolectric.buildActivity(
            Class.forName(launch.component?.className ?: "${app.packageName}.activities.StartActivity")
                .asSubclass(Activity::class.java), launch
        ).setup()
        var activity = screen.get()
        show(activity)
        // Follows at most four screens after the first one.
        repeat(4) {
            // Ends the run without failing when no further screen starts.
            val next = waitForNextActivity(activity) ?: return
            // An intent with no component can't be built as an activity here, so the run stops.
            if (next.component == null) return println("Started outside the app: $next")
            // As the host does, a finishing screen is destroyed, which cancels its pending work.
            if (activity.isFinishing) screen.pause().stop().destroy()
            // Built from the started intent so its extras reach the new screen.
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
                .setup()
            activity = screen.get()
            show(activity)
            if (activity.javaClass.simpleName == "PermissionActivity") onPermissionScreen(activity)
        }
    }

    private fun onPermissionScreen(activity: Activity) {
        // Ids are looked up by name. A missing one gives 0, findViewById then returns null, and
        // the !! fails.
        val id = { name: String -> activity.resources.getIdentifier(name, "id", app.packageName) }
        when {
            System.getProperty("exit") == "true" -> {
                activity.findViewById<View>(id("btn_exit"))!!.performClick()
                println("Exit tapped: finishing = ${activity.isFinishing}")
            }
            System.getProperty("allow") == "true" -> {
                activity.findViewById<View>(id("btn_allow"))!!.performClick()
                idle(500)
                val asked = shadowOf(activity).lastRequestedPermission
                println("Allow tapped: asked for ${asked?.requestedPermissions?.toList()}")
                if (asked != null) {
                    // The system's permission dialog is answered here, not followed as a screen.
                    shadowOf(app).clearNextStartedActivities()
                    grantAudio()
                    activity.onRequestPermissionsResult(
                        asked.requestCode, asked.requestedPermissions,
                        IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
                    )
                }
            }
        }
    }

    private fun grantAudio() = shadowOf(app).grantPermissions(*Constants.Permissions.PERMISSIONS_AUDIO)

    private fun waitForNextActivity(activity: Activity): Intent? {
        // 150 rounds of about 100 ms allow roughly 15 s of real time per screen.
        repeat(150) {
            idle(100)
            // A start can be recorded on the application or on the activity, so both are checked.
            shadowOf(app).nextStartedActivity?.let { return it }
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        println("No further screen after ${activity.javaClass.simpleName} (finishing = ${activity.isFinishing})")
        return null
    }

    private fun idle(millis: Long) {
        // Real time passes first so work from other threads can post to the main looper, and idle
        // then runs it.
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(activity: Activity) {
        idle(300)
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("== Screen ${++screens}: ${activity.javaClass.simpleName}")
        texts.forEach { println("   $it") }
        // A screen not yet laid out has zero size, which createBitmap refuses, so 480 x 800 is
        // used then.
        val width = root.width.takeIf { it > 0 } ?: 480
        val height = root.height.takeIf { it > 0 } ?: 800
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$screens-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   picture: ${file.path}")
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        // A hidden view is skipped along with all of its children.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
