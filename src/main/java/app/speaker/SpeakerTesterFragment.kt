/*
 * Drives a speaker test screen. In manual mode it plays one continuous tone at a time (bass,
 * middle or high); when a test is running it shows progress text and locks the speaker choice.
 * setState is the entry point for manual playback: it updates the button icons, the animations and
 * the view model flag, then asks playContinuousTone to replace the tone shared through ToneHolder.
 * That tone is held outside the fragment, so onStop resets to IDLE and onDestroy releases it
 * again. onViewCreated wires the click listeners, restores the running state from
 * viewModel.isTestRunning and builds the warning dialog once per fragment instance.
 */
package app.speaker

import android.content.res.ColorStateList
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import audio.ToneGenerator
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zipoapps.premiumhelper.util.m_2
import databinding.SpeakerTesterBinding
import kotlinx.coroutines.launch
import text.StyledText
import text.setStyledText
import tone.ToneHolder
import tone.ToneTester
import ui.BassToneListener
import ui.BindingFragment
import ui.DismissListener
import ui.MiddleToneListener
import utils.isFragmentInactive

class SpeakerTesterFragment : BindingFragment<SpeakerTesterBinding>(R.layout.speaker_tester) {

    /**
     * Mirrors viewModel.isTestRunning. It is read on view creation to pick the Run or Stop label
     * and to hide the manual controls.
     */
    private var isPlaying: Boolean = false
    /**
     * Kept across view recreation: onViewCreated only builds a dialog while this is null.
     */
    private var alertDialog: AlertDialog? = null
    private var toneTester: ToneTester? = null

    /**
     * Frequencies in Hz handed to the tone generator. MANUAL is the bass tone, used by
     * MANUAL_BASS.
     */
    enum class ToneFrequency(val toneFreqInHz: Int) {
        MANUAL(150),
        MIDDLE(1000),
        HIGH(5000)
    }

    /**
     * AUTO_TEST has no branch of its own in setState, so setting it only records the state and
     * changes neither the UI nor the tone.
     */
    enum class PlaybackState {
        IDLE, AUTO_TEST, MANUAL_BASS, MANUAL_MIDDLE, MANUAL_HIGH
    }

    private var state: PlaybackState = PlaybackState.IDLE

    // ----------------------------
    //  TONE TEST MANAGER
    // ----------------------------

    private fun playContinuousTone(frequency: Int) {
        // The tone work runs in a coroutine launched from what m_2.w(this) returns, so it can
        // complete after setState has already returned.
        m_2.w(this).launch {
            // The previous tone is released and cleared first, so that a new press never leaves
            // two generators playing.
            ToneHolder.tone?.run {
                release()
                ToneHolder.tone = null
            }

            // A checked speaker radio selects the music stream; otherwise the voice-call stream is
            // used, which the enum names EAR_SPEAKER.
            val streamType = when (binding.speakerRadio.isChecked.let {
                if (it) ToneHolder.SpeakerType.SPEAKER else ToneHolder.SpeakerType.EAR_SPEAKER
            }) {
                ToneHolder.SpeakerType.SPEAKER -> AudioManager.STREAM_MUSIC
                ToneHolder.SpeakerType.EAR_SPEAKER -> AudioManager.STREAM_VOICE_CALL
            }

            // Volume is fixed at 100 and the frequency comes from ToneFrequency; for example,
            // MANUAL_HIGH reaches here with 5000.
            val tone = ToneGenerator().apply {
                volume = 100
                this.streamType = streamType
                this.frequency = frequency
                release()
                running = true
                play(this.frequency)
            }

            // Stored globally so that setState(IDLE), onDestroy or the next call here can stop it.
            ToneHolder.tone = tone
        }
    }

    /**
     * The state field is written before the branch, even for IDLE and AUTO_TEST, which return
     * early. Each manual branch resets the other two buttons to the play icon, shows its own
     * animation, locks the speaker radios so the stream cannot change under a playing tone, and
     * yields the frequency for playContinuousTone.
     */
    private fun setState(state: PlaybackState) {
        this.state = state

        val playingFrequency = when (state) {
            // Stops everything: all three icons go back to play, the animations are hidden, both
            // radios are re-enabled in black and the held tone is released. It returns before
            // playContinuousTone is reached.
            PlaybackState.IDLE -> {
                binding.bassButton.setImageResource(R.drawable.ic_play)
                binding.middleButton.setImageResource(R.drawable.ic_play)
                binding.highButton.setImageResource(R.drawable.ic_play)

                showToneLevel(0)
                viewModel.isTonePlaying.value = false
                binding.speakerRadio.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                binding.earSpeakerRadio.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                binding.speakerRadio.isEnabled = true
                binding.earSpeakerRadio.isEnabled = true
                ToneHolder.tone?.run {
                    release()
                    ToneHolder.tone = null
                }
                return
            }

            // A bass press goes through here: showToneLevel(1) clears the bass icon and shows its
            // animation, then a 150 Hz tone starts.
            PlaybackState.MANUAL_BASS -> {
                showToneLevel(1)
                viewModel.isTonePlaying.value = true

                binding.middleButton.setImageResource(R.drawable.ic_play)
                binding.highButton.setImageResource(R.drawable.ic_play)
                disableSpeakerOptions()
                ToneFrequency.MANUAL
            }

            PlaybackState.MANUAL_MIDDLE -> {
                showToneLevel(2)
                viewModel.isTonePlaying.value = true

                binding.bassButton.setImageResource(R.drawable.ic_play)
                binding.highButton.setImageResource(R.drawable.ic_play)
                disableSpeakerOptions()
                ToneFrequency.MIDDLE
            }

            PlaybackState.MANUAL_HIGH -> {
                showToneLevel(3)

                viewModel.isTonePlaying.value = true

                binding.bassButton.setImageResource(R.drawable.ic_play)
                binding.middleButton.setImageResource(R.drawable.ic_play)
                disableSpeakerOptions()
                ToneFrequency.HIGH
            }

            else -> return
        }

        playContinuousTone(playingFrequency.toneFreqInHz)

    }

    /**
     * setState(IDLE) and setTestRunning(false) undo this greying and locking.
     */
    private fun disableSpeakerOptions() {
        binding.speakerRadio.setTextColor(ContextCompat.getColor(requireContext(), R.color.mdtp_grey))
        binding.earSpeakerRadio.setTextColor(ContextCompat.getColor(requireContext(), R.color.mdtp_grey))
        binding.speakerRadio.isEnabled = false
        binding.earSpeakerRadio.isEnabled = false
    }

    // ----------------------------
    //  UI UPDATES
    // ----------------------------

    private fun setViewsHidden(hidden: Boolean) {
        // Called with true when a test is running at view creation, so the manual tone controls
        // cannot be used during it.
        val visibility = if (hidden) View.GONE else View.VISIBLE
        binding.bassLayout.visibility = visibility
        binding.middleLayout.visibility = visibility
        binding.highLayout.visibility = visibility

        binding.manualTitle.visibility = visibility
        binding.manualDescription.visibility = visibility
        binding.frequencyTitle.visibility = visibility
        binding.frequencyDescription.visibility = visibility
        binding.bassLabel.visibility = visibility
        binding.middleLabel.visibility = visibility
        binding.highLabel.visibility = visibility
    }

    /**
     * Codes are 0 for stop, 1 for bass, 2 for middle and 3 for high. The pressed button's image is
     * cleared so its animation shows in its place. Code 3 returns early to keep the high animation
     * visible; codes 0 to 2 fall through to the final line, which hides it; any other code changes
     * nothing.
     */
    private fun showToneLevel(type: Int) {
        when (type) {
            0 /*stop*/ -> {
                binding.bassAnimation.visibility = View.GONE
                binding.middleAnimation.visibility = View.GONE
            }

            /* bass icons */ 1 -> {
                binding.bassButton.setImageBitmap(null)
                binding.bassAnimation.visibility = View.VISIBLE
                binding.middleAnimation.visibility = View.GONE
            }
            /* middle icons */ 2 -> {
                binding.middleButton.setImageBitmap(null)
                binding.bassAnimation.visibility = View.GONE
                binding.middleAnimation.visibility = View.VISIBLE
            }
            /* high icons */ 3 -> {
                binding.highButton.setImageBitmap(null)
                binding.bassAnimation.visibility = View.GONE
                binding.middleAnimation.visibility = View.GONE
                binding.highAnimation.visibility = View.VISIBLE
                return
            }

            else -> return
        }
        // Reached only for codes 0, 1 and 2.
        binding.highAnimation.visibility = View.GONE
    }

    /**
     * Skips all work when the fragment is inactive or detached. The value is divided by 10 with
     * integer division, so 735 shows as 73%.
     */
    private fun updateProgress(changedProgress: Int) {
        if (isFragmentInactive(this) || context == null) return

        val percent = changedProgress / 10
        binding.progressIndicator.progress = percent
        // The button text has three spans: a large percentage, blank lines for spacing, and a
        // small hint line.
        setStyledText(
            binding.btnProgress,
            StyledText("${percent}%", size = 15f),
            StyledText("\n\n", lineSpacing = 5f),
            StyledText(getString(R.string.keep_speaker_on_flat_surface), size = 10f)
        )
    }

    /**
     * Running greys and locks the radios and swaps the speaker image for the progress button. Not
     * running restores both, and stopTest also resets the progress text to 0%.
     */
    private fun setTestRunning(running: Boolean, stopTest: Boolean) {
        if (isFragmentInactive(this)) return
        // UI changes are skipped while the fragment has no view; onViewCreated calls this again,
        // so the state is applied to each new view, attached yet or not.
        if (view == null) return
        if (running) {
            binding.speakerRadio.isEnabled = false
            binding.earSpeakerRadio.isEnabled = false
            binding.speakerRadio.setTextColor(ContextCompat.getColor(requireContext(), R.color.mdtp_grey))
            binding.earSpeakerRadio.setTextColor(ContextCompat.getColor(requireContext(), R.color.mdtp_grey))

            binding.speakerImage.visibility = View.GONE
            binding.btnProgress.visibility = View.VISIBLE
        } else {
            binding.speakerRadio.isEnabled = true
            binding.earSpeakerRadio.isEnabled = true
            binding.speakerRadio.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.earSpeakerRadio.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.speakerImage.visibility = View.VISIBLE
            binding.btnProgress.visibility = View.GONE
            if (stopTest) {
                updateProgress(0)
            }
        }
        // Black when enabled and grey when disabled, so each radio's button tint follows its
        // isEnabled value set above.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),  // enabled
                intArrayOf(-android.R.attr.state_enabled) // disabled
            ), intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.black), // enabled color
                ContextCompat.getColor(requireContext(), R.color.mdtp_grey) // disabled color
            )
        )
        binding.speakerRadio.buttonTintList = colorStateList
        binding.earSpeakerRadio.buttonTintList = colorStateList
    }

    private var countDownTimer: CountDownTimer? = null

    // ----------------------------
    //  LIFECYCLE
    // ----------------------------

    override fun onDestroy() {
        // The tone is released here as well, because ToneHolder lives beyond the fragment and
        // would otherwise keep it playing. The test timer is cancelled, since its finish needs the
        // fragment's activity.
        ToneHolder.tone?.run {
            release()
            ToneHolder.tone = null
        }
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Leaving the screen always stops a manual tone and resets the controls. The view still exists
     * at onStop, so the binding calls in the IDLE branch can run.
     */
    override fun onStop() {
        super.onStop()
        setState(PlaybackState.IDLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each listener gets this fragment and an integer code; what each code does is decided
        // inside the listener classes.
        binding.speakerRadio.setOnClickListener(SpeakerToggleListener(this, 0))
        binding.earSpeakerRadio.setOnClickListener(TestButtonListener(this, 0))

        // Manual testing buttons
        binding.bassButton.setOnClickListener(BassToneListener(this, 3))
        binding.middleButton.setOnClickListener(MiddleToneListener(this, 1))
        binding.highButton.setOnClickListener(SpeakerToggleListener(this, 1))

        binding.btnRun.setOnClickListener(TestButtonListener(this, 1))

        // -------------------------------------------------
        // First run setup or restore
        // -------------------------------------------------
        isPlaying = viewModel.isTestRunning.value ?: false

        // Bound to viewLifecycleOwner, so it stops with the view. A false value also zeroes the
        // progress bar.
        viewModel.isTestRunning.observe(viewLifecycleOwner) {
            isPlaying = it
            if (!it) binding.progressIndicator.progress = 0
        }

        // Built only while null, so the same dialog is reused after view recreation. It is created
        // here but not shown here.
        if (alertDialog == null) {
            val ad = MaterialAlertDialogBuilder(requireContext()).apply {
                setMessage(getString(R.string.audio_testing_safe_notice))
                setTitle(getString(R.string.safe_audio_testing_warning))
                setIcon(R.drawable.baseline_warning_amber_24)
            }.setPositiveButton(getString(R.string.ok), DismissListener())

            alertDialog = ad.create()
        }

        binding.btnRun.text = getString(if (isPlaying) R.string.stop else R.string.run)

        setViewsHidden(isPlaying)

        setTestRunning(isPlaying, false)



        // The speaker radio is checked again on every view creation, so tones default to the music
        // stream.
        binding.earSpeakerRadio.isChecked = false
        binding.speakerRadio.isChecked = true

        // Applied here as well, because setTestRunning returns before its own tinting when
        // isFragmentInactive(this) holds or the view is null.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),  // enabled
                intArrayOf(-android.R.attr.state_enabled) // disabled
            ), intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.black), // enabled color
                ContextCompat.getColor(requireContext(), R.color.mdtp_grey) // disabled color
            )
        )

        binding.speakerRadio.buttonTintList = colorStateList
        binding.earSpeakerRadio.buttonTintList = colorStateList
    }

    /**
     * Binds to the view already inflated from R.layout.speaker_tester rather than inflating a new
     * one.
     */
    override fun createBinding(view: View): SpeakerTesterBinding {
        return SpeakerTesterBinding.bind(view)
    }


}
