/*
 * Runs a foreground service that keeps a loudness boost and a five-band equalizer active and shows
 * a custom notification with an on/off button. onCreate posts the foreground notification, creates
 * a LoudnessEnhancer and initializes the equalizer effects, then applies the bands and the boost;
 * if the enhancer cannot be created, the service stops itself. The notification button sends an
 * "On" or "Off" intent back to this service. onStartCommand writes the boost_mute preference, and
 * startBooster then reapplies the boost and redraws the notification from that preference. The
 * booster and equalizer controllers share one preference store, and a listener stays registered on
 * it for the service's lifetime.
 */
package com.talrivan.internalspeakertester.vol_util

import androidx.core.app.NotificationCompat
import com.talrivan.internalspeakertester.util.AppVar
import com.talrivan.internalspeakertester.util.PermissionManagerOld
import com.talrivan.internalspeakertester.util.SharedPrefManager
import speakertest.ServiceStarter
import app.volume.BoostController
import app.volume.ChannelConfigurator
import app.volume.CompatCalls
import app.volume.ChannelSetup
import app.volume.EqualizerController
import app.volume.MediaPlaybackController
import app.volume.PrefChangeListener
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.widget.RemoteViews

class SoundService : Service() {

    /**
     * Each controller is built on first access. The booster and the equalizer both take the same
     * SharedPrefManager instance from prefsLazy, so they read and write one store.
     */
    val prefsLazy = lazy { SharedPrefManager(this) }
    val volumeLazy = lazy { MediaPlaybackController(this, PermissionManagerOld()) }
    val boosterLazy = lazy { BoostController(prefsLazy.value) }
    val equalizerLazy = lazy { EqualizerController(prefsLazy.value) }

    /**
     * Created together with the service. It is registered in onCreate and removed in onDestroy, so
     * those two calls must stay paired.
     */
    val preferenceListener = PrefChangeListener(this)

    private val mediaSession = lazy {
        MediaSessionCompat(this, "SoundService").apply({
            // Handle media buttons and transport controls
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            setPlaybackState(
                    PlaybackStateCompat.Builder().apply({
                        setState(
                                PlaybackStateCompat.STATE_PLAYING,
                                0L,
                                0.0f
                        )
                    }).build()
            )
        })
    }

    private val initialStreamVolume = lazy {
        // get initial stream volume
        volumeLazy.value.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        volumeLazy.value.volume
        VolumeStateHolder()
    }


    /*-----------------------------------------------------------------------------------------------------------------------*/
    /*                                          Built-in                                                                     */
    /*-----------------------------------------------------------------------------------------------------------------------*/
    fun buildNotification(app: ApplicationGlobal, action: String): Notification {
        // The same RemoteViews object is passed to the builder and is then filled in after
        // build(). The icons, texts and click intent are all set on this one object.
        var notificationView = RemoteViews(app.packageName, R.layout.view_notification)

        val openHomeIntent = Intent(this, HomeActivity2::class.java)
        openHomeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        openHomeIntent.putExtra("notification", true)
        val openHomePendingIntent = PendingIntent.getActivity(app, 0, openHomeIntent, PendingIntent.FLAG_IMMUTABLE)

        val notifBuilder: NotificationCompat.Builder =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationManager =
                            app.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    // The channel is created and configured before the builder below refers to it
                    // by id. CompatCalls.initialize() runs before the channel helpers are used.
                    CompatCalls.initialize()
                    notificationManager.createNotificationChannel(CompatCalls.createChannel(action).let({
                        CompatCalls.setChannelDescription(it)
                        it
                    }).let({
                        ChannelConfigurator.enableLights(it)
                        ChannelSetup.setAvailabilityLightColor(it)
                        it
                    }))
                    // The builder's channel id is the action string, so notifications built for
                    // "play" and for "pause" use different channel ids.
                    NotificationCompat.Builder(
                            app, action).apply {
                        setContentTitle(app.getString(R.string.mytitle))
                        setOnlyAlertOnce(true)
                        setSmallIcon(R.drawable.mbb)
                        setContentIntent(openHomePendingIntent)
                        setCustomContentView(notificationView)
                        setCustomBigContentView(notificationView)
                    }
                } else {
                    // Below API 26 the builder has no channel, and setContent installs the view
                    // only as the normal content view.
                    NotificationCompat.Builder(
                            app).apply {
                        setContentTitle(app.getString(R.string.mytitle))
                        setSmallIcon(R.drawable.mbb)
                        setOnlyAlertOnce(true)
                        setContentIntent(openHomePendingIntent)
                        setContent(notificationView)

                    }
                }

        val notification = notifBuilder.build()

        // ui part
        notificationView.setImageViewResource(R.id.nav_header_imageView, R.drawable.mbb)
        // With action "play" the notification shows play_noti and "Audio booster is on", and the
        // button sends "Off". Any other action, such as "pause", shows pause_notification and
        // "Audio booster is off", and the button sends "On".
        notificationView.setImageViewResource(
                R.id.btn_bapp,
                if (action =="play") R.drawable.play_noti else R.drawable.pause_notification)

        notificationView.setTextViewText(R.id.Tv_bapp, getString(R.string.mytitle))
        notificationView.setTextViewText(R.id.tv_bapp_2, if (action=="play")"Audio booster is on" else "Audio booster is off" )

        val buttonIntent = Intent(app, SoundService::class.java)
        buttonIntent.action = if (action=="play")"Off" else "On"
        // play intent
        // Request code 0 is shared with other PendingIntents, but the "On"/"Off" action makes this
        // intent distinct, so each state gets its own PendingIntent.
        val buttonPendingIntent = PendingIntent.getService(app, 0, buttonIntent, PendingIntent.FLAG_IMMUTABLE)


        notificationView.setOnClickPendingIntent(R.id.btn_bapp, buttonPendingIntent)
        // The notification is posted with id 2, which is the same id every caller passes to
        // startForeground. It therefore replaces the foreground notification instead of adding a
        // second one.
        val notificationManager = app.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // update noti
        notificationManager.notify(2, notification)

        return notification
    }

    fun getBooster(): BoostController = boosterLazy.value

    /**
     * Applies the stored boost, then redraws the notification from boost_mute: true gives "pause"
     * and false gives "play". The notification is always posted first. If applyCurrentBoostValue
     * returns false, the service then leaves the foreground and stops.
     */
    fun startBooster() {
        val booster = getBooster()

        val isEnabled: Boolean = booster.applyCurrentBoostValue()

        val badge = if (getBooster().sharedPrefManager.getBoolean("boost_mute", false)) {
            "pause"
        } else {
            "play"
        }

        startForeground(2, buildNotification(ApplicationGlobal.appInstance, badge))
        if (!isEnabled) {
            stopForeground(true)
            stopSelf()
        }
    }

    /**
     * Configures band indices 0 to 4 in order. The count of five is fixed here and is not read
     * from the equalizer.
     */
    fun applyEqualizerBands() {
        (0 until 5).forEach {
            equalizerLazy.value.setupBand(it)
        }
    }

    /*-----------------------------------------------------------------------------------------------------------------------*/
    /*                                          Life Cycle                                                                   */
    /*-----------------------------------------------------------------------------------------------------------------------*/
    override fun onCreate() {
        super.onCreate()
        // Goes to the foreground before any effect is created, using the "pause" look until
        // startBooster redraws it.
        startForeground(2, buildNotification(ApplicationGlobal.appInstance, "pause"))
        // The service then starts itself. This intent has no action, so onStartCommand only sets
        // AppVar.serviceStarted and matches no branch.
        val intent = Intent(this, SoundService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ServiceStarter.startSoundForegroundService(this, intent)
        } else {
            startService(intent)
        }
        prefsLazy.value.setListener(preferenceListener)
        var isBoostReady = false
        getBooster().run {
            try {
                // Creates the enhancer on audio session 0. It is stored in BoostController's
                // shared field only after construction succeeds. Any exception leaves isBoostReady
                // false.
                val loudnessEnhancer = LoudnessEnhancer(0)
                BoostController.loudnessEnhancer = loudnessEnhancer
                if (!loudnessEnhancer.getEnabled())
                    BoostController.loudnessEnhancer?.setEnabled(true)
                isBoostReady = true
            } catch (ignored:Exception){
                ignored.message
            }
        }

        /*-----------------------------------------------------------------------------------------------------------------------*/
        /*                                          Equalizer setup                                                                   */
        /*-----------------------------------------------------------------------------------------------------------------------*/
        equalizerLazy.value.initEffects()

        // Check fatal issues
        if (!isBoostReady) {
            // The equalizer effects were already initialized above, and this return skips
            // startBooster. The release calls in onDestroy run once the service is destroyed.
            stopForeground(true)
            stopSelf()
            return
        }

        // Apply equalizer bands
        applyEqualizerBands()
        // startBooster can itself stop the service when the boost cannot be applied.
        startBooster()
    }

    override fun onDestroy() {
        // Cleared before releasing anything. onStartCommand sets it back to true on every start
        // request.
        AppVar.serviceStarted = false

        prefsLazy.value.removeListener(preferenceListener)

        /*-----------------------------------------------------------------------------------------------------------------------*/
        /*                                          Equalizer                                                                   */
        /*-----------------------------------------------------------------------------------------------------------------------*/
        equalizerLazy.value.release()

        // stop loudness booster
        getBooster().release()

        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppVar.serviceStarted = true

        // "updateNoti" only redraws from the stored preference. "Off" and "On" write boost_mute
        // and then let startBooster reapply the boost and redraw. For example, a tap in the "play"
        // state sends "Off", stores true, and the notification becomes "pause". A null or unknown
        // action does nothing beyond setting the flag.
        when (intent?.action) {
            "updateNoti" -> startForeground(2, buildNotification(ApplicationGlobal.appInstance,if (getBooster().sharedPrefManager.getBoolean("boost_mute", false)) "pause" else "play"))
            "Off" -> {
                getBooster().sharedPrefManager.putBoolean("boost_mute", true)
                startBooster()
                // update noti
            }
            "On" -> {
                getBooster().sharedPrefManager.putBoolean("boost_mute", false)
                startBooster()
            }
        }

        // With START_NOT_STICKY, the system does not recreate the service after its process is
        // killed until a new start request arrives.
        return START_NOT_STICKY
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
