/*
 * Runs a speaker-cleaning sound on either the loudspeaker or the ear speaker, picked with two
 * radio buttons, and shows its progress on a wave view. A button click either opens a tips dialog,
 * which leads through a record-audio permission check to startClean, or stops a clean in progress.
 * The shared viewModel's isCleaning LiveData is the cleaning state: the local isCleaning field
 * only mirrors it through an observer, and updateRoundView posts true when a run starts while stop
 * and completion paths post false. SoundPlaybackManager.playClean reports progress and completion
 * through callbacks, and completion resets the UI and opens a "did it work" dialog. A clean is
 * refused while the viewModel reports automatic or manual testing.
 */
package com.talrivan.internalspeakertester.fragments.tab_frags

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.DialogDidItWorkBinding
import com.talrivan.internalspeakertester.databinding.FragmentCleanerBinding
import com.talrivan.internalspeakertester.databinding.ItemCleanerAnimationPopupBinding
import com.talrivan.internalspeakertester.fragments.BaseFragment
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.Constants
import com.talrivan.internalspeakertester.util.SoundPlaybackManager
import com.talrivan.internalspeakertester.util.ifActivityNotDestroyed
import com.talrivan.internalspeakertester.util.isActivityDestroyed
import com.talrivan.internalspeakertester.util.isPermission
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mankirat.approck.lib.admob.AdMobUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpeakerCleanerFragment :
    BaseFragment<FragmentCleanerBinding>(R.layout.fragment_cleaner) {

    /**
     * Read by the click listener to choose between starting and stopping; it changes only through
     * the observer below, so it lags any postValue until the main thread runs the observer.
     */
    private var isCleaning = false
    /**
     * Action run once record-audio permission is known to be granted, either directly or from
     * requestLauncher's result.
     */
    var onPermission: (() -> Unit)? = null
    private var autotestCountDownTimer: CountDownTimer? = null
    private var warningDialog: AlertDialog? = null

    override fun getLayoutView(view: View) = FragmentCleanerBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the field before observing so a recreated view already shows the right button text
        // and controls while a clean keeps running.
        isCleaning = viewModel.isCleaning.value ?: false
        viewModel.isCleaning.observe(viewLifecycleOwner) { result -> isCleaning = result }
        if (!isCleaning) {
            binding.wv.setProgressValue(0)
        }
        binding.btnCleanSpeaker.text = if (isCleaning) {
            activity?.getString(R.string.stop)
        } else activity?.getString(R.string.clean_speaker)

        // Passing false skips the final updateProgress(0) in the idle branch; when cleaning is
        // true the wave view still restarts its animation at 0 until the next progress callback
        // arrives.
        updateRoundView(viewModel.isCleaning.value == true, false)
        // The field outlives the view, so the warning dialog is built once per fragment instance
        // and reused after view recreation.
        if (warningDialog == null) {
            warningDialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(activity?.getString(R.string.warning))
                .setMessage(activity?.getString(R.string.cleaning_can_t_be_performed_while_clean_operation_of_speaker_ear_speaker_are_in_progress_try_after_testing_completes))
                .setIcon(R.drawable.ic_warning)
                .setPositiveButton(activity?.getString(R.string.ok)) { _, _ ->
                }
                .create()
        }
        binding.btnCleanSpeaker.setOnClickListener {
            // Drops clicks that CommonMethods.isValidClick rejects, so rapid taps don't start and
            // stop in one go.
            if (!CommonMethods.isValidClick()) return@setOnClickListener
            if (viewModel.isTesting.value == true || viewModel.isManualTesting.value == true) {
                // The isShowing check keeps repeated taps from stacking the same warning.
                if (warningDialog != null && !warningDialog!!.isShowing) warningDialog?.show()
                return@setOnClickListener
            }

            if (!isCleaning) openTipsDialog()
            else {
                binding.wv.visibility = View.GONE
                binding.animationView.visibility = View.GONE
                AdMobUtil.showInterstitial(requireActivity())
                autotestCountDownTimer?.cancel()
                // postValue is asynchronous, so isCleaning stays true until the observer runs;
                // updateRoundView(false) below resets the controls without waiting for it.
                viewModel.isCleaning.postValue(false)
                val string = activity?.getString(R.string.clean_speaker) ?: "Clean Speaker"
                updateCleanSpeakerBtn(string)
                updateRoundView(false)
                if (SoundPlaybackManager.isWavFilePlaying()) {
                    SoundPlaybackManager.stopWavPlayback()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        autotestCountDownTimer?.cancel()
    }

    private fun openTipsDialog() {
        val dialogBinding = ItemCleanerAnimationPopupBinding
            .inflate(LayoutInflater.from(requireContext()), null, false)
        // The builder's setCancelable(false) is overridden by setCancelable(true) on the created
        // dialog, so the back key can still close the tips.
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setTitle(activity?.getString(R.string.tips))
            .setView(dialogBinding.root)
            .setPositiveButton(activity?.getString(R.string.start)) { _, _ ->
                lifecycleScope.launch(Dispatchers.IO) {
                    // Waits 100 ms off the main thread, then switches back to Main, because the
                    // permission check and the launcher must run on the UI thread.
                    delay(100)
                    withContext(Dispatchers.Main) {
                        // Stored before the check so both the already-granted branch and the
                        // launcher callback start the same clean.
                        onPermission = {
                            startClean()
                        }
                        if (isPermission(Constants.Permissions.PERMISSIONS_RECORD_AUDIO)) onPermission?.invoke()
                        else requestLauncher.launch(Constants.Permissions.PERMISSIONS_RECORD_AUDIO)
                    }
                }
            }
            .create()
            .apply { setCancelable(true) }

        ifActivityNotDestroyed {
            dialog.show()
            // Colours the Start button, which exists only after show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                requireContext().getColor(R.color.gradient_start)
            )
        }
    }

    /**
     * Registered as a property initializer, so it is created with the fragment, before it is
     * started, as the Activity Result API requires. Any denied entry shows a toast; if every entry
     * is granted, or the map is empty, onPermission runs.
     */
    val requestLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.values.contains(false)) {
            Toast.makeText(requireContext(), "Permission Denied", Toast.LENGTH_SHORT).show()
        } else onPermission?.invoke()
    }

    internal fun startClean() {
        // Any checked id other than rb_speaker, including none checked, selects the ear speaker;
        // each branch also logs its own start event.
        val speakerType = if (binding.radioGrp.checkedRadioButtonId == R.id.rb_speaker) {
            firebaseEvent("cleaning_speaker_start")
            SoundPlaybackManager.SpeakerType.SPEAKER
        } else {
            firebaseEvent("cleaning_ear_speaker_start")
            SoundPlaybackManager.SpeakerType.EAR_SPEAKER
        }

        // Stops a running test tone so it doesn't play over the cleaning sound.
        if (SoundPlaybackManager.isTonePlaying()) SoundPlaybackManager.stopTonePlayback()

        // Marks cleaning as started and switches the UI before playback begins, so a stop click
        // already sees the running state.
        updateRoundView(true)
        SoundPlaybackManager.playClean(
            requireContext(), speakerType,
            onCompletionListener = {
                viewModel.isCleaning.postValue(false)
                if (SoundPlaybackManager.isWavFilePlaying())
                    SoundPlaybackManager.stopWavPlayback()
                autotestCountDownTimer?.cancel()
                autotestCountDownTimer = null

                firebaseEvent("cleaning_end")
                if (isVisible) {
                    // The state reset above always runs, but views are touched only while the
                    // fragment is visible, since completion can arrive after the user has left the
                    // tab.
                    updateRoundView(false)
                    updateCleanSpeakerBtn(
                        activity?.getString(R.string.clean_speaker) ?: "Clean Speaker"
                    )
                    // Puts the large speaker icon back once the run ends.
                    Glide.with(binding.icSpeaker)
                        .load(R.drawable.ic_speaker_big)
                        .into(binding.icSpeaker)

                    // Asks whether cleaning worked; "Try again" reruns startClean with the same
                    // radio selection.
                    showDialog()
                }
            },
            progressCallback = { progress ->
                if (isVisible)
                    updateProgress(progress)
            }
        )
    }

    private fun showDialog() {
        val dialogBinding = DialogDidItWorkBinding
            .inflate(LayoutInflater.from(requireContext()), null, false)

        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setView(dialogBinding.root)
            .create()

        dialogBinding.btnYes.setOnClickListener {
            // The dialog closes and false is posted only after the interstitial's callback runs,
            // after the same 100 ms delay and switch to Main used by the tips dialog.
            AdMobUtil.showInterstitial(requireActivity()) {
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(100)
                    withContext(Dispatchers.Main) {
                        viewModel.isCleaning.postValue(false)
                        try {
                            if (dialog.isShowing) dialog.cancel()
                        } catch (e: Exception) {
                            Log.e("dialogBinding", e.message.toString())
                        }
                    }
                }
            }
        }

        dialogBinding.btnTryAgain.setOnClickListener {
            // Starts the next run before closing the dialog; startClean posts isCleaning true
            // through updateRoundView.
            startClean()
            try {
                dialog.cancel()
            } catch (e: Exception) {
                Log.e("dialogBinding", e.message.toString())
            }
        }

        // A transparent background inset by 50 pixels on each side leaves a clear margin around
        // the custom dialog layout.
        val inset = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
        dialog.window?.setBackgroundDrawable(inset)
        ifActivityNotDestroyed {
            dialog.show()
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                requireContext().getColor(R.color.gradient_start)
            )
        }
    }

    private fun updateCleanSpeakerBtn(text: String) {
        binding.btnCleanSpeaker.text = text
    }

    private fun updateRoundView(visibilityProgress: Boolean, updateProgress: Boolean = true) {
        // Skips all view work once the activity is destroyed or the fragment is detached, because
        // playback callbacks can arrive late.
        if (!isActivityDestroyed() && context != null) {
            if (visibilityProgress) {
                // While cleaning, both radio buttons are locked so the speaker type can't change
                // mid-run.
                binding.rbSpeaker.isEnabled = false
                binding.rbEar.isEnabled = false
                binding.rbSpeaker.setTextColor(requireContext().getColor(R.color.grey_2))
                binding.rbEar.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_2))
                // Every start goes through here, so this is where isCleaning becomes true; the
                // view-creation call reposts a value that is already true.
                viewModel.isCleaning.postValue(true)
                binding.wv.apply {
                    startAnimation()
                    setProgressValue(0)
                    visibility = View.VISIBLE
                }
                binding.wv.visibility = View.VISIBLE
                binding.animationView.visibility = View.VISIBLE
                updateCleanSpeakerBtn(activity?.getString(R.string.stop) ?: "stop")
            } else {
                binding.rbSpeaker.isEnabled = true
                binding.rbEar.isEnabled = true
                binding.rbSpeaker.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.app_color
                    )
                )
                binding.rbEar.setTextColor(ContextCompat.getColor(requireContext(), R.color.app_color))
                binding.wv.apply {
                    setProgressValue(0)
                    visibility = View.GONE
                }
                binding.wv.visibility = View.GONE
                binding.animationView.visibility = View.GONE
                // getString needs an attached context, which the guard above ensures.
                updateCleanSpeakerBtn(getString(R.string.clean_speaker))
                // The callers in onViewCreated pass false, leaving the title untouched; other
                // callers also reset the centre title to "0%".
                if (updateProgress) updateProgress(0)
            }
            // The first matching state wins: enabled buttons get app_color and disabled ones
            // grey_2, because the negative attribute matches only when state_enabled is absent.
            val states = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)
                ),
                intArrayOf(
                    ContextCompat.getColor(requireContext(), R.color.app_color),
                    ContextCompat.getColor(requireContext(), R.color.grey_2)
                )
            )
            binding.rbSpeaker.apply {
                buttonTintList = states
            }
            binding.rbEar.apply {
                buttonTintList = states
            }
        }
    }

    private fun updateProgress(progress: Int) {
        // Integer division shows a tenth of the callback value: a progress of 537 sets 53 and
        // shows "53%", and any value below 10 shows 0%.
        binding.wv.setProgressValue(progress / 10)
        binding.wv.setCenterTitle("${progress / 10}%")
    }
}
