/*
 * Shows the current media title and playing state, and sends media key events when the user taps
 * the title or the buttons. Every refresh goes through updateMusic. It runs on resume, on volume
 * change, on each playback.onChange call, and on return from the notification access settings.
 * Title and toggle are read only when notification access is granted; otherwise the permission
 * button opens a bottom sheet that leads to those settings. Each refresh also either loads two
 * animated sound-bar GIFs or launches musicUpdateCoroutine on the IO dispatcher, and onDestroyView
 * cancels the stored job.
 */
package com.talrivan.internalspeakertester.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.volume.MediaPlaybackController
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.MusicBinding
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import com.talrivan.internalspeakertester.services.NotificationListener
import com.bumptech.glide.Glide
import com.talrivan.internalspeakertester.bottomsheet.PermissionBottomSheet
import helpers.AppLog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import utils.runSafely
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MusicFragment : BaseFragment<MusicBinding>(R.layout.music) {

    private var dialog: PermissionBottomSheet? = null

    /**
     * Built with CoroutineExceptionHandler.Key, so coroutines launched with it in their context
     * send uncaught exceptions to handleException.
     */
    private val exceptionHandler = ExceptionLogger(CoroutineExceptionHandler.Key)

    /**
     * Holds the last coroutine launched by updateMusic, so that onDestroyView can cancel it.
     */
    private var job: Job? = null

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * result API requires. The result is ignored; updateMusic re-reads access on return.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        updateMusic()
    }

    override fun getLayoutView(view: View): MusicBinding = MusicBinding.bind(view)

    override fun onVolumeChanged() {
        updateMusic()
        Log.d("MusicFragment", "onVolumeChanged: ")
        super.onVolumeChanged()
    }

    /**
     * Gives false when the host activity is not HomeActivity2 or has no checker, because the
     * safe-call chain yields null and only an exact true passes.
     */
    fun hasNotificationAccess(): Boolean {
        val activity = requireActivity() as? HomeActivity2
        return activity?.notificationAccessChecker?.checkNotificationListen(requireContext(), NotificationListener::class.java) == true
    }

    fun showNotificationDialog() {
        // Keeps a second sheet from stacking on one that is already visible.
        if (dialog?.isShowing == true) return

        val permissionCallback = { which: Int ->
            // Option 3 of the sheet opens the notification access settings
            if (which == 3) {
                val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                permissionLauncher.launch(intent)
            }
        }

        val sheet = PermissionBottomSheet(permissionCallback, true, requireContext())
        dialog = sheet

        // A transparent window background leaves only the sheet's own layout visible.
        sheet.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }

    fun updateMusic() {
        Log.e(AppLog.TAG, "updateMusic", null)
        runSafely {
            if (hasNotificationAccess()) {
                val musicTitle = playback.getTitle(requireActivity())
                // Checked only when there is a title and the audio manager reports active music,
                // so a known but paused track leaves the toggle unchecked.
                binding.playToggle.isChecked = musicTitle.isNotEmpty() && playback.audioManager.isMusicActive
                Log.d("updateMusic", "System playing" + playback.audioManager.isMusicActive)
                Log.d("updateMusic", "Music playing" + binding.playToggle.isChecked)
                // An empty title falls back to the e_music_name string.
                binding.musicName.text = musicTitle.ifEmpty { getString(R.string.e_music_name) }
                binding.playToggle.isEnabled = true
                binding.playToggle.isClickable = true
            } else {
                Log.d("updateMusic", "NotificationPermissionOff")
            }

            // This check runs with or without notification access. The GIFs play only while music
            // is active, volume is above zero and both test flags are exactly false; a null flag
            // also leads to the coroutine branch.
            if (playback.audioManager.isMusicActive && playback.volume > 0 &&
                viewModel.isManualTesting.value == false && viewModel.isTesting.value == false
            ) {
                Glide.with(requireActivity()).asGif().load(R.raw.left_sound_bar)
                    .into(ArtworkTarget(this@MusicFragment, binding.artworkImage))
                Glide.with(requireActivity()).asGif().load(R.raw.right_sound_bar)
                    .into(ThumbnailTarget(this@MusicFragment, binding.thumbnailImage))
            } else {
                job = lifecycleScope.launch(Dispatchers.IO + exceptionHandler) { musicUpdateCoroutine(this@MusicFragment) }
            }
        }
    }

    class ExceptionLogger(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        /**
         * The log line holds Unit's string form, not the exception, so the printed stack trace is
         * the only record of the error.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            Log.d("MusicFragment", Unit.toString())
        }
    }

    /**
     * lifecycleScope belongs to the fragment, not its view, so the job must be cancelled here or
     * it can outlive the view it updates.
     */
    override fun onDestroyView() {
        Log.e(AppLog.TAG, "onDestroy", null)
        job?.cancel(null)
        job = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Log.e(AppLog.TAG, "onResume", null)
        updateMusic()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.musicName.isSelected = true

        // Each playback change reruns the full refresh, including the GIF or coroutine choice.
        playback.onChange = {
            updateMusic()
        }

        binding.musicName.isSelected = true

        // Tapping the title toggles play or pause, but only with notification access.
        binding.musicName.setOnClickListener {
            if (hasNotificationAccess()) {
                MediaPlaybackController(requireContext()).sendMediaButtonEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
            }
        }

        // Always sends PLAY, whatever the toggle's checked state; the toggle's state is corrected
        // by the next updateMusic.
        binding.playToggle.setOnClickListener {
            MediaPlaybackController(requireContext()).sendMediaButtonEvent(KeyEvent.KEYCODE_MEDIA_PLAY)
        }

        binding.stopButton.setOnClickListener {
            MediaPlaybackController(requireContext()).sendMediaButtonEvent(KeyEvent.KEYCODE_MEDIA_STOP)
        }

        // With access already granted, the button does nothing.
        binding.permissionButton.setOnClickListener {
            if (!hasNotificationAccess()) {
                showNotificationDialog()
            }
        }
    }

}
