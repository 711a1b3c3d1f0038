package app.volume

import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.util.PermissionManagerOld
import com.talrivan.internalspeakertester.services.NotificationListener

class MediaPlaybackController(
    val context: Context,
    val sessionSupport: PermissionManagerOld = PermissionManagerOld()
) {
    var onChange: (() -> Unit)? = null

    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var mediaController: MediaController? = null
    var transportControls: MediaController.TransportControls? = null
    /**
     * Playback-state changes and metadata changes both trigger the same onChange hook.
     */
    val callback: MediaController.Callback = object : MediaController.Callback() {
        override fun onPlaybackStateChanged(playbackState: PlaybackState?) {
            super.onPlaybackStateChanged(playbackState)
            onChange?.invoke()
        }

        override fun onMetadataChanged(mediaMetadata: MediaMetadata?) {
            super.onMetadataChanged(mediaMetadata)
            onChange?.invoke()
        }
    }

    val volume: Int
        get() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    fun getTitle(activity: FragmentActivity): CharSequence {
        // The session path is used only with notification-listener access. Otherwise a fixed
        // resource string is returned.
        if (sessionSupport.checkNotificationListen(context, NotificationListener::class.java)) {
            connectSession(activity)
            val metaText: CharSequence? =
                mediaController?.metadata?.getText("android.media.metadata.TITLE")
            // Returns an empty string when there is no controller, no metadata or no title.
            return metaText ?: ""
        }
        return context.getString(R.string.e_music_name)
    }

    fun togglePlayback(play: Boolean, activity: FragmentActivity) {
        if (sessionSupport.checkNotificationListen(context, NotificationListener::class.java)) {
            connectSession(activity)
            if (play) {
                transportControls?.play()
            } else {
                transportControls?.pause()
            }
        } else {
            // Only an ACTION_DOWN event is dispatched. No matching ACTION_UP is sent.
            audioManager.dispatchMediaKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_DOWN,
                    if (play) {
                        KeyEvent.KEYCODE_MEDIA_PLAY
                    } else {
                        KeyEvent.KEYCODE_MEDIA_PAUSE
                    }
                )
            )
        }
    }

    fun connectSession(activity: FragmentActivity) {
        (activity.getSystemService("media_session") as MediaSessionManager).getActiveSessions(
            ComponentName(activity, NotificationListener::class.java)
        ).let {
            // This may run off the UI thread, so the callback is delivered on the main thread.
            // With no controller, transportControls becomes null and play/pause do nothing.
            // Only the first session is used, and the callback moves to it from the previous one.
            if (it.size > 0) {
                mediaController?.unregisterCallback(callback)
                mediaController = it[0]
                mediaController?.registerCallback(callback, Handler(Looper.getMainLooper()))
            }
        }
        transportControls = mediaController?.transportControls
    }

    /**
     * Sends keyCode as a media button, pressed and released; the system hands it to the session
     * that is playing.
     */
    fun sendMediaButtonEvent(keyCode: Int) {
        audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        audioManager.dispatchMediaKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }
}
