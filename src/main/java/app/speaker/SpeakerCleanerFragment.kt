/*
 * Plays a cleaning tone through either the loudspeaker or the earpiece, whichever the radio group
 * selects, once the record-audio permission is granted. The action button toggles the run.
 * Starting shows a tips dialog, waits briefly, then runs startCleaning either at once or after the
 * permission result. Stopping halts the player held by ToneHolder. The running flag lives in
 * viewModel.operatingState and is mirrored into isOperating, while setCleaningState keeps the
 * controls in step with it. ToneHolder calls back with progress ticks and on completion, and
 * completion offers a result dialog that can restart the run.
 */
package app.speaker

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.equalizer.ui.BaseBindingFragment
import app.ui.binding.CustomDialogLayoutBinding
import app.ui.binding.SpeakerCleanerBinding
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zipoapps.premiumhelper.PremiumHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import speakertest.PermissionChecks
import speakertest.RecordPermissions
import speakertest.ToneHolder
import util.ViewHelpers

class SpeakerCleanerFragment : BaseBindingFragment(R.layout.fragment_speaker_cleaner) {

    override fun bindView(view: View) = SpeakerCleanerBinding.bind(view)

    /**
     * Set before permission is checked so onPermissionResult can run the same action after a
     * grant; it is never cleared, so a later grant reruns the last stored action.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * Local copy of viewModel.operatingState that the click listener reads to choose between start
     * and stop.
     */
    private var isOperating = false
    private var countDownTimer: CountDownTimer? = null

    /**
     * Built at most once per fragment instance, so it survives view recreation and is reused on
     * every start click.
     */
    private var dialog: AlertDialog? = null

    /**
     * Registered as a property initializer so it exists before the fragment starts; every result
     * is routed to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onPermissionResult
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any timer so it cannot keep ticking against a destroyed view.
        countDownTimer?.cancel()
    }

    private fun onPermissionResult(granted: Map<String, Boolean>) {
        // Runs the pending action only if every requested permission was granted; any denial drops
        // it. An empty result map also passes all.
        if (granted.all { it.value }) {
            pendingAction?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Track whether a cleaning run is active
        isOperating = viewModel.operatingState.value ?: false
        // Observing keeps isOperating current when the state changes elsewhere, such as the
        // completion callback setting it false. The direct read above gives a value before the
        // first emission.
        viewModel.operatingState.observe(viewLifecycleOwner) {
            isOperating = it
        }
        if (!isOperating) {
            binding.waveView.setProgressValue(0)
        }

        binding.actionButton.text = if (isOperating) getActivity()?.getString(R.string.stop) else getActivity()?.getString(R.string.clean_speaker)
        // When the view is recreated during a run, this restores the cleaning state with the
        // radios disabled. The reset is skipped because an idle wave was already zeroed.
        setCleaningState(viewModel.operatingState.value == true, resetProgress = false)

        if (dialog === null)
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(getActivity()?.getString(R.string.speaker_alert))
                .setMessage(getActivity()?.getString(R.string.speaker_tips))
                .setIcon(R.drawable.baseline_info_24)
                .setPositiveButton(getActivity()?.getString(R.string.ok)) { _, _ -> }
                .create()

        binding.actionButton.setOnClickListener {
            if (!isOperating) {
                dialog?.show()
                // Colored after show() because the dialog's buttons are only created once it is
                // shown.
                dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(requireContext().getColor(R.color.accent_red))
                // The permission flow starts 100 ms after the tips dialog appears, inside the
                // fragment's lifecycle scope.
                lifecycleScope.launch {
                    delay(100)
                    withContext(Dispatchers.Main) {
                        pendingAction = { startCleaning() }
                        // With the permission already held the run starts now; otherwise the
                        // system request follows and onPermissionResult decides.
                        if (PermissionChecks.hasPermissions(requireContext(), RecordPermissions.RECORD_AUDIO)) {
                            pendingAction?.invoke()
                        } else {
                            permissionLauncher.launch(RecordPermissions.RECORD_AUDIO)
                        }
                    }
                }
            } else {
                // Stop path: the player is stopped and released only if it is playing. Then the
                // shared state is cleared and the UI returns to idle with progress zeroed.
                if (isOperating) {
                    // User starts a stop action; treat as cancel/interrupt.
                    if (ToneHolder.player != null && ToneHolder.player?.isPlaying == true) {
                        ToneHolder.player?.stop()
                        ToneHolder.player?.release()
                        ToneHolder.countdown?.cancel()
                    }
                    viewModel.operatingState.value = false
                    setCleaningState(false, resetProgress = true)
                }
            }
        }
    }

    internal fun startCleaning() {
        PremiumHelper.getInstance().analytics.logEvent("clean_speaker_started")
        // The route is SPEAKER only for speakerRadio; any other id, including none checked,
        // selects EAR_SPEAKER.
        val selectedSpeaker = when (binding.radioGroop.checkedRadioButtonId) {
            R.id.speakerRadio -> ToneHolder.SpeakerRoute.SPEAKER
            else -> ToneHolder.SpeakerRoute.EAR_SPEAKER
        }

        // Releases a callback left from an earlier run and clears it before new playback begins.
        ToneHolder.callback?.let {
            it.release()
            ToneHolder.callback = null
        }

        // This also sets operatingState to true, so the UI and the shared flag switch before the
        // tone starts.
        setCleaningState(true, resetProgress = true)

        val ctx = requireContext()
        // Called by ToneHolder when playback ends. It stops the player only if it is still playing
        // and not yet marked completed, and sets isCompleted so the stop is not repeated.
        val completionCallback: () -> Unit = {
            PremiumHelper.getInstance().analytics.logEvent("clean_speaker_completed")
            (activity as? AppCompatActivity)?.onHappyMoment()
            viewModel.operatingState.value = false
            if (ToneHolder.player?.isPlaying == true && !ToneHolder.isCompleted) {
                ToneHolder.player?.stop()
                ToneHolder.player?.release()
                ToneHolder.countdown?.cancel()
                ToneHolder.isCompleted = true
            }
            countDownTimer?.cancel()
            countDownTimer = null

            if (isVisible) {
                // UI work runs only while the fragment is visible; otherwise only the shared state
                // and player are reset.
                setCleaningState(false, resetProgress = true)
                updateActionButtonText(getActivity()?.getString(R.string.clean_speaker) ?: "Clean Speaker")
                Glide.with(binding.image).load(R.drawable.lottie_hand).into(binding.image)

                // Inflated without a parent for use as the dialog view. It is not cancelable, so
                // the user must choose restart or return.
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.custom_dialog_layout, null, false)
                val binding_dialog = CustomDialogLayoutBinding.bind(view)
                val resultDialog = MaterialAlertDialogBuilder(
                    requireContext(), 0
                ).setView(binding_dialog.root).apply {
                    setCancelable(false)
                }.create()

                // Restart begins a new run from this dialog before dismissing it.
                binding_dialog.restartCleaning.setOnClickListener {
                    startCleaning()
                    resultDialog.dismiss()
                }

                binding_dialog.returnBackButton.setOnClickListener {
                    resultDialog.dismiss()
                }

                val backgroundColor = Color.TRANSPARENT
                val layering_gap = 50
                val backgroundDrawable = ColorDrawable(backgroundColor)
                // A transparent background inset by 50 pixels on each side lets the custom
                // layout's own shape show with a margin around it.
                val inset = InsetDrawable(backgroundDrawable, layering_gap)
                resultDialog.window?.setBackgroundDrawable(inset)

                // Show the result dialog through the fragment helper
                ViewHelpers.runWithFragment(this) {
                    resultDialog.show()
                }
            }
        }
        // Progress ticks are forwarded only while the fragment is visible.
        val tickCallback: (Int) -> Unit = {
            if (isVisible) {
                updateProgress(it)
            }
        }

        val iterationMode = ToneHolder.iterationMode
        // The four_second clip plays when iterationMode is null or FOUR_SEC_ITERATION; any other
        // mode plays the main clip.
        if (iterationMode != null && iterationMode != ToneHolder.IterationMode.FOUR_SEC_ITERATION) {
            ToneHolder.playRawResource(ctx, selectedSpeaker, R.raw.main, { completionCallback() }, tickCallback)
        } else {
            ToneHolder.playRawResource(ctx, selectedSpeaker, R.raw.four_second, { completionCallback() }, tickCallback)
        }
    }

    /** Scales the raw progress down by ten and shows it as a percentage. */
    private fun updateProgress(progress: Int) {
        // Uses integer division, so a raw value of 759 shows as 75 and the title reads "75%".
        binding.waveView.setProgressValue(progress / 10)
        binding.waveView.centerTitle = "${progress / 10}%"
    }

    private fun updateActionButtonText(text: String) {
        binding.actionButton.text = text
    }

    /** Switches the controls between the cleaning and the idle state. */
    internal fun setCleaningState(cleaning: Boolean, resetProgress: Boolean) {
        // Returns early when the fragment is unavailable or detached, so late callbacks never
        // touch the binding or call requireContext.
        if (ViewHelpers.isFragmentUnavailable(this) || context == null) return

        if (cleaning) {
            // Disable radio buttons
            binding.speakerRadio.isEnabled = false
            binding.earSpeakerRadio.isEnabled = false
            binding.speakerRadio.setTextColor(requireContext().getColor(R.color.red_color))
            binding.earSpeakerRadio.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_color))

            // Every call with cleaning true marks the shared state running, including a restore
            // after view recreation.
            viewModel.operatingState.value = true
            binding.waveView.animatorSet?.start()
            binding.waveView.setProgressValue(0)
            binding.waveView.visibility = View.VISIBLE
            binding.lottieView.visibility = View.VISIBLE
            updateActionButtonText(getActivity()?.getString(R.string.stop) ?: "stop")
        } else {
            binding.speakerRadio.isEnabled = true
            binding.earSpeakerRadio.isEnabled = true
            binding.speakerRadio.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_05))
            binding.earSpeakerRadio.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_05))

            // The wave value is always zeroed here; resetProgress also resets the centre title
            // through updateProgress.
            binding.waveView.setProgressValue(0)
            binding.waveView.visibility = View.GONE
            binding.lottieView.visibility = View.GONE
            updateActionButtonText(getString(R.string.clean_speaker))

            if (resetProgress) {
                updateProgress(0)
            }
        }

        // Radio button tint for the enabled and disabled states
        binding.earSpeakerRadio.setButtonTintList(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)
                ),
                intArrayOf(
                    ContextCompat.getColor(requireContext(), R.color.grey_05),
                    ContextCompat.getColor(requireContext(), R.color.red_color)
                )
            )
        )
        // The tint uses grey_05 when enabled and red_color when disabled, matching the text colors
        // set above. ColorStateList takes the first state that matches.
        binding.speakerRadio.setButtonTintList(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf(-android.R.attr.state_enabled)
                ),
                intArrayOf(
                    ContextCompat.getColor(requireContext(), R.color.grey_05),
                    ContextCompat.getColor(requireContext(), R.color.red_color)
                )
            )
        )
    }
}
