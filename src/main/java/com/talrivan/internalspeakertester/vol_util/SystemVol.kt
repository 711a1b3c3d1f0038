/*
 * Controls the music stream's volume through AudioManager, and plays, pauses, skips and reads the
 * title in whichever app holds the first active media session. Each playback action first asks the
 * permission manager whether notification-listener access is granted. If it is, the action
 * refreshes the shared controller from the active sessions and uses its transport controls. If
 * not, it sends a media key event instead. The controller, its transport controls and the update
 * listener are state shared across calls, and the listener fires whenever the tracked session
 * reports a playback or metadata change.
 */
package com.talrivan.internalspeakertester.vol_util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.annotation.RequiresApi
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.services.NotificationListener
import com.talrivan.internalspeakertester.util.PermissionManagerOld
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SystemVol(
    val context: Context,
    private val permissionManager: PermissionManagerOld
) {


    /**
     * Kept between calls so its callback can be unregistered before a newer session's controller
     * replaces it.
     */
    private var mediaController: MediaController? = null
    /**
     * Taken from mediaController on each refresh; while it is null, the play, pause and skip calls
     * made through it do nothing.
     */
    private var transportControls: MediaController.TransportControls? = null
    private val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Upper bound of the music stream's volume index, and the scale for the percentage conversions
     * below.
     */
    fun getSystemMaxVol() = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    fun increaseVolume() {
        // Flags 0 leave out FLAG_SHOW_UI, so the system volume panel does not appear for this
        // step.
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_RAISE,
            0
        )
    }

    fun decreaseVolume() {
        audioManager.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_LOWER,
            0
        )
    }

    /**
     * Raw volume index, from 0 to getSystemMaxVol().
     */
    var currentVolume: Int
        get() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        set(value) {
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                value,
                0
            )
        }
    /**
     * Percentage view of currentVolume, rounded both ways: with a maximum of 15 and index 7, get
     * gives 100/15*7 = 46.67, which rounds to 47, and setting 47 stores 15/100*47 = 7.05, which
     * rounds to 7.
     */
    var currentVolumePer: Int
        get() = ((100f / getSystemMaxVol()) * currentVolume).roundToInt()
        set(value) {
            currentVolume = (getSystemMaxVol() / 100f * value).roundToInt()
        }
    /**
     * Mutes or unmutes the stream through ADJUST_MUTE and ADJUST_UNMUTE, leaving the stored volume
     * index unchanged.
     */
    private var mute: Boolean
        get() = audioManager.isStreamMute(AudioManager.STREAM_MUSIC)
        set(value) {
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                if (value) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE,
                0
            )
        }

    /**
     * True when any app is playing music, not only the session held in mediaController.
     */
    val playPause: Boolean
        get() {
            return audioManager.isMusicActive
        }

    /**
     * The permission check uses the class's own context, while the session lookup uses the context
     * passed in.
     */
    fun setPlayPause(playPause: Boolean, activity: Context) {
        if (permissionManager.checkNotificationListen(
                context,
                NotificationListener::class.java
            )
        ) {
            setUpMediaController(activity)
            if (playPause) {
                transportControls?.play()
            } else {
                transportControls?.pause()
            }
        } else {
            // Fallback without listener access: a single ACTION_DOWN key is sent, and the system
            // routes it to its chosen media receiver.
            val action = if (playPause) KeyEvent.KEYCODE_MEDIA_PLAY else KeyEvent.KEYCODE_MEDIA_PAUSE
            val event = KeyEvent(KeyEvent.ACTION_DOWN, action)
            audioManager.dispatchMediaKeyEvent(event)
        }
    }


    fun previous(activity: Activity) {
        if (permissionManager.checkNotificationListen(
                context,
                NotificationListener::class.java
            )
        ) {
            setUpMediaController(activity)
            transportControls?.skipToPrevious()
        } else {
            val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
            audioManager.dispatchMediaKeyEvent(event)
        }
    }

    fun next(activity: Activity) {
        if (permissionManager.checkNotificationListen(
                context,
                NotificationListener::class.java
            )
        ) {
            setUpMediaController(activity)
            transportControls?.skipToNext()
        } else {
            val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)
            audioManager.dispatchMediaKeyEvent(event)
        }
    }


    /**
     * The first entry of the active-session list becomes the controlled session. When the list is
     * empty, the previous controller and callback stay in place, so transportControls keeps its
     * old value, or null if no session was ever found.
     */
    @RequiresApi(LOLLIPOP)
    private fun setUpMediaController(activity: Context) {
        val componentName = ComponentName(
            activity,
            NotificationListener::class.java
        )

        val manager = activity.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        // This lookup needs NotificationListener to be an enabled notification listener, which is
        // why every caller checks permissionManager first.
        val controllers = manager.getActiveSessions(componentName)

        if (controllers.size > 0) {
            // Unregistering first stops the callback from firing for both the old and the new
            // controller.
            mediaController?.unregisterCallback(mediaCallBack)
            mediaController = controllers[0]
            // The callback moves to the new controller and is delivered on the main thread, as
            // this may run on a background thread.
            mediaController?.registerCallback(mediaCallBack, Handler(Looper.getMainLooper()))
        }
        transportControls = mediaController?.transportControls
    }

    @RequiresApi(LOLLIPOP)
    fun setPlayPause(playPause: Boolean, activity: Activity) {
        if (permissionManager.checkNotificationListen(
                context,
                NotificationListener::class.java
            )
        ) {
            setUpMediaController(activity)
            if (playPause) {
                transportControls?.play()
            } else {
                transportControls?.pause()
            }
        } else {
            val action = if (playPause) KeyEvent.KEYCODE_MEDIA_PLAY else KeyEvent.KEYCODE_MEDIA_PAUSE
            val event = KeyEvent(KeyEvent.ACTION_DOWN, action)
            audioManager.dispatchMediaKeyEvent(event)
        }
    }


    /**
     * Runs the command on an IO coroutine and calls callback there once the command has been
     * issued, not once playback has changed. UI work inside the callback has to be moved to the
     * main thread.
     */
    fun setPlayPause(playPause: Boolean, activity: Activity, callback: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            if (permissionManager.checkNotificationListen(
                    context,
                    NotificationListener::class.java
                )
            ) {
                setUpMediaController(activity)
                if (playPause) {
                    transportControls?.play()
                } else {
                    transportControls?.pause()
                }
            } else {
                val action =
                    if (playPause) KeyEvent.KEYCODE_MEDIA_PLAY else KeyEvent.KEYCODE_MEDIA_PAUSE
                val event = KeyEvent(KeyEvent.ACTION_DOWN, action)
                audioManager.dispatchMediaKeyEvent(event)
            }
            callback()
        }
    }


    /**
     * Returns the session's title, an empty string when there is no session or no title, and a
     * fixed string resource when listener access is missing.
     */
    fun getText(activity: Activity): CharSequence {
        return if (permissionManager.checkNotificationListen(
                context,
                NotificationListener::class.java
            )
        ) {
            setUpMediaController(activity)
            mediaController?.metadata?.getText(MediaMetadata.METADATA_KEY_TITLE) ?: ""
        } else {
            context.getString(R.string.e_music_name)
        }

    }

    /**
     * Holds one listener; each setUpdateListener call replaces the last.
     */
    private var musicUpdateListener: (() -> Unit)? = null
    fun setUpdateListener(listener: () -> Unit) {
        musicUpdateListener = listener
    }

    /**
     * Neither override passes the state or metadata on. The listener must query this class again,
     * for example through getText or playPause, to get the new values.
     */
    private val mediaCallBack: MediaController.Callback = object : MediaController.Callback() {
        @RequiresApi(LOLLIPOP)
        override fun onPlaybackStateChanged(state: PlaybackState?) {
            super.onPlaybackStateChanged(state)
            musicUpdateListener?.invoke()
        }

        @RequiresApi(LOLLIPOP)
        override fun onMetadataChanged(metadata: MediaMetadata?) {
            super.onMetadataChanged(metadata)
            musicUpdateListener?.invoke()
        }
    }

}
