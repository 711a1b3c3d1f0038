/*
 * Helpers for dp-to-px conversion, drawable-to-bitmap rendering, and starting and stopping
 * SoundService. Starts go through one shared job: a new start cancels the pending one, then on the
 * main thread starts the service only if AppVar reports it is not started. restartService stops
 * first, then starts.
 */
package com.talrivan.internalspeakertester.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build

import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.vol_util.SoundService
import com.talrivan.internalspeakertester.vol_util.SystemVol

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppMethods {
    /**
     * The last launched start job, kept so that the next start call can cancel it.
     */
    var job: Job? = null

    private fun log(msg: String, e: Throwable? = null) {
        // Sets the shared CommonMethods tag before every log, so later CommonMethods logs keep
        // this name until it is changed.
        CommonMethods.className = "AppMethods"
        CommonMethods.log(msg, e)
    }

    /**
     * Converts dp to px with the system density, truncated: 10.px at density 2.75 gives 27.
     */
    val Int.px: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Returns a square bitmap pixel by pixel in size. A BitmapDrawable that has a bitmap is scaled
     * with filtering and loses its aspect ratio; any other drawable is drawn into a new ARGB_8888
     * bitmap with its bounds set to the whole square.
     */
    fun drawableToBitmap(drawable: Drawable, pixel: Int): Bitmap {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return Bitmap.createScaledBitmap(drawable.bitmap, pixel, pixel, true)
            }
        }
        val bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            Bitmap.createBitmap(pixel, pixel, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(pixel, pixel, Bitmap.Config.ARGB_8888)
        }
        drawable.setBounds(0, 0, pixel, pixel)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    fun startSoundService(activity: Context, systemVol: SystemVol) {
        log("startSoundService")
        if (job != null) {
            job?.cancel()
            job = null
        }

        // The IO launch switches to Main at once, and the service calls run there.
        job = CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                if (!isSoundServiceRunning(activity)) {
                    val service = Intent(activity, SoundService::class.java)
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // From Android O the foreground start is used, and the platform then
                            // requires the service to call startForeground.
                            ApplicationGlobal.instance.startForegroundService(service)
                        } else {
                            ApplicationGlobal.instance.startService(service)
                        }

                        // When playPause is set, playback is paused and resumed 1.5 s later in a
                        // separate scope, so cancelling job does not stop this toggle.
                        if (systemVol.playPause) {
                            CoroutineScope(Dispatchers.Default).launch {
                                systemVol.setPlayPause(false, activity)
                                delay(1500)
                                systemVol.setPlayPause(true, activity)
                            }
                        }
                    } catch (e: Exception) {
                        // Start failures are printed and swallowed, and the caller is not told.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun restartService(activity: Activity, systemVol: SystemVol) {
        log("restartService")
        stopSoundService(activity)
        startSoundService(activity, systemVol)
    }

    fun stopSoundService(context: Context) {
        log("stopSoundService")
        val service = Intent(context, SoundService::class.java)

        // Stops only when AppVar reports the service as started.
        if (isSoundServiceRunning(context)) {
            context.stopService(service)
        }
    }

    fun isSoundServiceRunning(context: Context): Boolean {
        return AppVar.isServiceStarted()
    }
}
