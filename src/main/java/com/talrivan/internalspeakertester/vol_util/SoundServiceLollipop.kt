/*
 * Keeps a global loudness boost running as a foreground service. onCreate registers a preference
 * listener and starts the effect through SystemBoost. If that start fails, the service stops
 * itself at once. onStartCommand posts the foreground notification. Each later change to a boost
 * key re-applies the target gain, and a failure there also stops the service. onDestroy
 * unregisters the listener before it releases the effect.
 */
package com.talrivan.internalspeakertester.vol_util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import com.talrivan.internalspeakertester.util.SharedPrefManager

class SoundServiceLollipop : Service() {


    /**
     * Lazy, so construction waits until first use in onCreate, after the service's context has
     * been attached.
     */
    private val sharedPrefManager: SharedPrefManager by lazy { SharedPrefManager(this) }
    private val systemBoost: SystemBoost by lazy { SystemBoost(sharedPrefManager) }


    override fun onCreate() {
        super.onCreate()
        log("onCreate")

        sharedPrefManager.setListener(sharedPrefListener)

        // Without a working effect there is nothing to apply, so the service stops itself and
        // skips updateBoost.
        if (!systemBoost.initLoudEnhancer()) {
            stopService()
            return
        }

        // Applies the stored level right away, because the listener only reacts to later changes.
        updateBoost()
    }


    override fun onDestroy() {
        log("onDestroy")

        // Unregistered first, so a late preference change cannot call updateBoost while the effect
        // is being released.
        sharedPrefManager.removeListener(sharedPrefListener)
        systemBoost.stop()

        super.onDestroy()
    }


    override fun onBind(intent: Intent?): IBinder? {
        log("onBind")
        return null
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log("onStartCommand : flags = $flags : startId = $startId")

        createNotificationChannel()
        // The incoming start flags are passed on as the PendingIntent flags, made immutable as
        // Android 12 and later require.
        showNotification(flags)

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and creates a new effect.
        return START_STICKY
    }

    private fun createNotificationChannel() {
        log("createNotificationChannel")

        // Channels exist only from Android 8.0; creating one again with the same id just updates
        // the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            // This id must match the one given to the notification builder in showNotification.
            val notificationChannel = NotificationChannel(
                "my_channel_0298",
                getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setShowBadge(false)
            }

            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    private fun showNotification(flags: Int) {
        log("showNotification")

        val openHomeActivityIntent = Intent(this, HomeActivity2::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        val pendingIntent =
            PendingIntent.getActivity(this, 0, openHomeActivityIntent, flags or PendingIntent.FLAG_IMMUTABLE)

        val notification = NotificationCompat.Builder(this, "my_channel_0298")
            .setContentTitle(getString(R.string.notification_title))
            .setSmallIcon(R.drawable.ic_speaker)
            .setContentIntent(pendingIntent)
            .build()

        // Puts the service in the foreground; the id must be non-zero, and because it is the same
        // on every call, repeated starts replace the same notification.
        startForeground(8, notification)
    }


    private fun updateBoost() {
        log("updateBoost")

        if (!systemBoost.setTarget()) {
            stopService()
        }
    }


    private fun stopService() {
        log("stopService")

        // Passing true also removes the notification when the service leaves the foreground state.
        stopForeground(true)
        stopSelf()
    }


    private fun log(msg: String, e: Throwable? = null) {}


    // Re-applies the boost whenever one of the boost settings changes.
    private fun getSharedPrefListener() =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                "boost_value", "boost_limit_per", "boost_mute" -> {
                    updateBoost()
                }
            }
        }


    /**
     * Held in a field so the same instance goes to both setListener and removeListener.
     */
    private val sharedPrefListener = getSharedPrefListener()

}
