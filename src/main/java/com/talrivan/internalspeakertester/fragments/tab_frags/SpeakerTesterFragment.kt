/*
 * Runs a speaker test screen with two modes: manual, where the bass, middle and high buttons each
 * toggle a continuous tone, and a timed automatic test that shows its progress over 50 seconds. A
 * tone click passes through a debounce, a cleaning check and AdMobUtil.buttonClickCount before it
 * reaches onPlaybackStateChanged. That method records the state, swaps the button icons and wave
 * views, locks the speaker/ear radio pair and starts or stops the SoundPlaybackManager tone. The
 * auto test runs a CountDownTimer for the display alongside an AutoTestManager built for the
 * chosen audio stream, which reports an efficiency through a listener. The running flag is the
 * view model's isTesting, read when the view is created and observed after that, and the view
 * model's isCleaning flag blocks every test while it is true.
 */
package com.talrivan.internalspeakertester.fragments.tab_frags

import android.content.res.ColorStateList
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.FragmentSpeakerTesterBinding
import com.talrivan.internalspeakertester.fragments.BaseFragment
import com.talrivan.internalspeakertester.new_project.HomeActivity2
import com.talrivan.internalspeakertester.util.AutoTestManager
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.Constants
import com.talrivan.internalspeakertester.util.PermissionManager
import com.talrivan.internalspeakertester.util.SoundPlaybackManager
import com.talrivan.internalspeakertester.util.isActivityDestroyed
import com.talrivan.internalspeakertester.util.screenOpenCount
import com.google.android.gms.ads.AdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mankirat.approck.lib.admob.AdMobUtil
import com.mankirat.multipletext.lib.SpanModel
import com.mankirat.multipletext.lib.setSpanText
import kotlinx.coroutines.launch

class SpeakerTesterFragment :
    BaseFragment<FragmentSpeakerTesterBinding>(R.layout.fragment_speaker_tester) {

    /**
     * Holds which manual tone is active; each tone button compares against its own value, so a
     * second click on the same button returns to IDLE.
     */
    var playbackState = PlaybackState.IDLE
    /**
     * Created by startAutoTest and dropped when the user presses stop; after a natural finish the
     * reference stays until the next start replaces it.
     */
    private var autoTestManager: AutoTestManager? = null
    /**
     * Built once in onViewCreated and reused by every click that is refused during cleaning.
     */
    private var warningDialog: AlertDialog? = null
    /**
     * Drives only the progress display and the end-of-test layout; the sound measurement itself
     * runs inside AutoTestManager.
     */
    var autotestCountDownTimer: CountDownTimer? = null
    private var adviewBanner: AdView? = null
    /**
     * Local copy of the view model's isTesting, kept in step by the observer so click handlers can
     * read a plain Boolean.
     */
    private var isTesting = false
    override fun getLayoutView(view: View): FragmentSpeakerTesterBinding =
        FragmentSpeakerTesterBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        screenOpenCount()

        // Seeding from the current value before the observer fires lets the label and layout below
        // match a test already running when the view is rebuilt; a null value reads as not
        // testing.
        isTesting = viewModel.isTesting.value ?: false

        // When testing ends from any source, the observer zeroes the progress bar; it leaves the
        // button text and layout to the callers.
        viewModel.isTesting.observe(viewLifecycleOwner) { autoTesting ->
            isTesting = autoTesting
            if (!isTesting)
                binding.progress.progress = 0
        }
        // The null check builds the dialog once per fragment instance, so a rebuilt view reuses
        // the same dialog.
        if (warningDialog == null) {
            warningDialog =
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.testing_can_t_be_performed_while_clean_operation_of_speaker_ear_speaker_are_in_progress_try_after_cleaning_completes))
                    .setIcon(R.drawable.ic_warning)
                    .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    }
                    .create()
        }
        firebaseEvent("test_screen")
        // Brings the label, manual controls and progress view in line with isTesting; false for
        // updatePercentZero skips the extra reset to 0 when no test runs.
        binding.btnSpeakerTest.text = getString(if (isTesting) R.string.stop else R.string.speaker_tester)
        hideBottomViews(isTesting)
        updateRoundView(isTesting, false)
        // Speaker is the selection on every fresh view, whatever was picked before.
        binding.rbEar.isChecked = false
        binding.rbSpeaker.isChecked = true

        // The first matching state wins, so enabled radios are tinted app_color and disabled ones
        // grey_2; updateRoundView applies the same list again.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled), // Enabled state
            intArrayOf(-android.R.attr.state_enabled) // Disabled state
        )

        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), R.color.app_color), // Color for enabled state
            ContextCompat.getColor(requireContext(), R.color.grey_2)      // Color for disabled state
        )

        val colorStateList = ColorStateList(states, colors)
        binding.rbSpeaker.setButtonTintList(colorStateList)
        binding.rbEar.setButtonTintList(colorStateList)

    }

    /**
     * The radios are kept exclusive by hand, each click unchecking the other. The three tone
     * buttons share one pattern: debounce, stop any tone, refuse while cleaning, else toggle the
     * state inside the AdMobUtil.buttonClickCount callback.
     */
    private fun setListeners() {
        binding.rbSpeaker.setOnClickListener {
            binding.rbEar.isChecked = false
            binding.rbSpeaker.isChecked = true
        }
        binding.rbEar.setOnClickListener {
            binding.rbSpeaker.isChecked = false
            binding.rbEar.isChecked = true
        }
        binding.btnBass.setOnClickListener {
            if (!CommonMethods.isValidClick()) return@setOnClickListener
            // Stopping the tone before the cleaning check means a click during cleaning still
            // silences whatever was playing.
            if (SoundPlaybackManager.isTonePlaying())
                SoundPlaybackManager.stopTonePlayback()
            if (viewModel.isCleaning.value == true) {
                warningDialog?.show()
            } else {
                AdMobUtil.buttonClickCount(requireActivity()) {
                    // Pressing bass while bass plays gives IDLE; pressing it while middle plays
                    // switches straight to MANUAL_BASS, and onPlaybackStateChanged resets the
                    // middle icon.
                    onPlaybackStateChanged(if (playbackState != PlaybackState.MANUAL_BASS) PlaybackState.MANUAL_BASS else PlaybackState.IDLE)
                }
            }
        }
        binding.btnMiddle.setOnClickListener {
            if (!CommonMethods.isValidClick()) return@setOnClickListener
            if (SoundPlaybackManager.isTonePlaying())
                SoundPlaybackManager.stopTonePlayback()
            if (viewModel.isCleaning.value == true) {
                warningDialog?.show()
            } else {

                AdMobUtil.buttonClickCount(requireActivity()) {
                    onPlaybackStateChanged(if (playbackState != PlaybackState.MANUAL_MIDDLE) PlaybackState.MANUAL_MIDDLE else PlaybackState.IDLE)
                }
            }
        }

        binding.btnHigh.setOnClickListener {
            if (!CommonMethods.isValidClick()) return@setOnClickListener
            if (SoundPlaybackManager.isTonePlaying())
                SoundPlaybackManager.stopTonePlayback()
            if (viewModel.isCleaning.value == true) {
                warningDialog?.show()
            } else {

                AdMobUtil.buttonClickCount(requireActivity()) {
                    onPlaybackStateChanged(if (playbackState != PlaybackState.MANUAL_HIGH) PlaybackState.MANUAL_HIGH else PlaybackState.IDLE)
                }
            }
        }

        // Permission is requested on every click, but its result only gates starting a test.
        binding.btnSpeakerTest.setOnClickListener {

            if (!CommonMethods.isValidClick()) return@setOnClickListener

            val isPermissionGranted = PermissionManager.requestPermissions(
                requireActivity(),
                Constants.Permissions.PERMISSIONS_RECORD_AUDIO,
                103
            )

            // Cleaning wins over everything, then a start when permission is granted and nothing
            // runs, then a stop when a test runs; with no permission and no test, the click does
            // nothing.
            if (viewModel.isCleaning.value == true) {
                warningDialog?.apply {
                    // The isShowing check stops repeated clicks from calling show again on an open
                    // dialog.
                    if (!isShowing)
                        show()
                }
            } else if (isPermissionGranted && !isTesting) {

                binding.tvSpeakerEfficency.visibility = GONE
                startAutoTest()
            } else if (isTesting) {
                AdMobUtil.showInterstitial(requireActivity())

                // postValue reaches the observer later on the main thread, so the lines below
                // reset the layout directly instead of waiting for it.
                viewModel.isTesting.postValue(false);
                autotestCountDownTimer?.cancel()
                if (isVisible) {
                    hideBottomViews(false)
                    updateRoundView(false)
                }
                autotestCountDownTimer?.cancel()
                // Stopping and clearing the manager makes the next start build a fresh one for
                // whichever stream is selected then.
                autoTestManager?.stop()
                autoTestManager = null
                binding.btnSpeakerTest.text = getString(R.string.speaker_tester)
                binding.tvSpeakerEfficency.visibility = GONE
            }
        }
    }


    /**
     * Leaving the screen silences any manual tone and restores the play icons; a running auto test
     * keeps going until onDestroy.
     */
    override fun onStop() {
        super.onStop()
        onPlaybackStateChanged(PlaybackState.IDLE)
    }

    /**
     * Shows or hides only the manual test controls; tvAutoTest is switched by the callers.
     */
    fun hideBottomViews(isHidden: Boolean) {
        binding.btnBassBg.isVisible = !isHidden
        binding.btnMiddleBg.isVisible = !isHidden
        binding.btnHighBg.isVisible = !isHidden
        binding.tvBass.isVisible = !isHidden
        binding.tvBassValue.isVisible = !isHidden
        binding.tvMiddle.isVisible = !isHidden
        binding.tvMiddleVal.isVisible = !isHidden
        binding.tvHigh.isVisible = !isHidden
        binding.tvHighVal.isVisible = !isHidden
        binding.tvManualTest.isVisible = !isHidden
    }

    /**
     * Each manual state shows its own wave view, puts the other two buttons back to play icons,
     * locks the radios so the output can't change mid-tone, posts isManualTesting true and logs an
     * event. IDLE restores all three icons and unlocks the radios. AUTO_TEST lands in else, so it
     * is only recorded.
     */
    fun onPlaybackStateChanged(playbackState: PlaybackState) {
        // The qualified this is needed because the parameter has the same name as the property.
        this@SpeakerTesterFragment.playbackState = playbackState
        when (playbackState) {
            PlaybackState.IDLE -> {
                binding.btnBass.setImageResource(R.drawable.ic_play_new)
                binding.btnMiddle.setImageResource(R.drawable.ic_play_new)
                binding.btnHigh.setImageResource(R.drawable.ic_play_new)
                // Position 0 hides every wave view.
                playSoundWaves(0)
                viewModel.isManualTesting.postValue(false)
                enableSpeakerTypeSwitch()
                SoundPlaybackManager.stopTonePlayback()
            }

            PlaybackState.MANUAL_BASS -> {
                playSoundWaves(1)
                viewModel.isManualTesting.postValue(true)
                binding.btnMiddle.setImageResource(R.drawable.ic_play_new)
                binding.btnHigh.setImageResource(R.drawable.ic_play_new)
                disableSpeakerTypeSwitch()
                // The bass button plays the MANUAL constant, 150 Hz.
                playContinuousTone(ManualTestFrequencies.MANUAL.toneFreqInHz)
                firebaseEvent("test_speaker_bass")
            }

            PlaybackState.MANUAL_MIDDLE -> {
                playSoundWaves(2)
                viewModel.isManualTesting.postValue(true)
                binding.btnBass.setImageResource(R.drawable.ic_play_new)
                binding.btnHigh.setImageResource(R.drawable.ic_play_new)
                disableSpeakerTypeSwitch()
                playContinuousTone(ManualTestFrequencies.MIDDLE.toneFreqInHz)
                firebaseEvent("test_speaker_middle")
            }

            PlaybackState.MANUAL_HIGH -> {
                playSoundWaves(3)
                viewModel.isManualTesting.postValue(true)
                binding.btnBass.setImageResource(R.drawable.ic_play_new)
                binding.btnMiddle.setImageResource(R.drawable.ic_play_new)
                disableSpeakerTypeSwitch()
                playContinuousTone(ManualTestFrequencies.HIGH.toneFreqInHz)
                firebaseEvent("test_speaker_high")
            }

            else -> Unit
        }

    }

    private fun startAutoTest() {

        // The loudspeaker is tested on STREAM_MUSIC and the ear speaker on STREAM_VOICE_CALL; the
        // choice goes to AutoTestManager.
        val stream: Int;
        if (binding.rbSpeaker.isChecked) {
            firebaseEvent("test_speaker_start")
            stream = AudioManager.STREAM_MUSIC
        } else {
            firebaseEvent("test_ear_speaker_start")
            stream = AudioManager.STREAM_VOICE_CALL
        }
        hideBottomViews(true)

        binding.tvAutoTest.visibility = VISIBLE
        binding.tvManualTest.visibility = GONE
        binding.btnSpeakerTest.text = getString(R.string.stop)
        SoundPlaybackManager.let {
            if (it.isTonePlaying()) {
                it.stopTonePlayback()
            }
            // Resetting to IDLE stops the tone and unlocks the radios, then updateRoundView(true)
            // locks them again; in the other order the radios would stay enabled during the test.
            onPlaybackStateChanged(PlaybackState.IDLE)
            updateRoundView(true)
            // 50000 ms split into 100 steps gives a 500 ms tick, so about 100 ticks per run.
            val totalTime: Long = 50000
            val interval: Long = (totalTime / 100)
            autotestCountDownTimer = object : CountDownTimer(totalTime, interval) {


                override fun onTick(millisUntilFinished: Long) {
                    // Posting on every tick keeps the flag true for the whole run.
                    viewModel.isTesting.postValue(true)
                    // Progress arithmetic: totalTime 50000 with interval 500 gives
                    // millisUntilFinished / 500 running from about 100 down to 0. So 100 minus that
                    // counts 0..100 and is multiplied by 10 here. At 25000 ms left this passes 500,
                    // and updateProgress divides back to 50%.
                    updateProgress(100.minus(millisUntilFinished / interval.toInt()).toInt() * 10)
                }

                // Resets the layout the same way a manual stop does; the interstitial shows only
                // when the host is HomeActivity2 and this fragment is visible, and AutoTestManager
                // reports its own result separately.
                override fun onFinish() {
                    updateRoundView(false)
                    firebaseEvent("testing_end")
                    hideBottomViews(false)
                    binding.tvAutoTest.visibility = GONE
                    binding.btnSpeakerTest.text = getString(R.string.speaker_tester)
                    binding.progress.progress = 0
                    autotestCountDownTimer?.cancel()
                    autotestCountDownTimer = null
                    viewModel.isTesting.postValue(false);
                    if (requireActivity() is HomeActivity2 && isVisible)
                        AdMobUtil.showInterstitial(requireActivity())
                }
            }.start()
            // The listener puts the efficiency into a format string; it is skipped when the
            // fragment is not visible, so that result is never shown.
            autoTestManager = AutoTestManager(stream).apply {
                setOnTestFinishedListener { efficiency ->
                    if (isVisible) {
                        binding.tvSpeakerEfficency.visibility = VISIBLE
                        binding.tvSpeakerEfficency.text =
                            getString(R.string.string_efficiency_placeholder, efficiency)
                    }
                }
            }
            autoTestManager?.startAutoTest()
        }
    }

    /**
     * Positions 1 to 3 show the bass, middle or high waves and clear that button's image so the
     * waves take its place; any value above 3 changes nothing.
     */
    private fun playSoundWaves(position: Int) {
        when (position) {
            0 -> {

                binding.bassSoundWaves.visibility = GONE
                binding.middleSoundWaves.visibility = GONE
                binding.highSoundWaves.visibility = GONE
            }

            1 -> {
                binding.btnBass.setImageBitmap(null)
                binding.bassSoundWaves.visibility = VISIBLE
                binding.middleSoundWaves.visibility = GONE
                binding.highSoundWaves.visibility = GONE
            }

            2 -> {
                binding.btnMiddle.setImageBitmap(null)
                binding.bassSoundWaves.visibility = GONE
                binding.middleSoundWaves.visibility = VISIBLE
                binding.highSoundWaves.visibility = GONE
            }

            3 -> {
                binding.btnHigh.setImageBitmap(null)
                binding.bassSoundWaves.visibility = GONE
                binding.middleSoundWaves.visibility = GONE
                binding.highSoundWaves.visibility = VISIBLE
            }

        }
    }

    /**
     * This does nothing once the activity is destroyed or the fragment's view is gone, so late
     * timer callbacks do not touch views that are gone; a view not yet shown or on another tab is
     * updated. Enabled means a test is running: the radios are greyed and locked, and the progress
     * view replaces the start button.
     */
    private fun updateRoundView(enabled: Boolean, updatePercentZero: Boolean = true) {
        if (isActivityDestroyed())
            return
        if (view == null)
            return
        if (enabled) {
            binding.rbSpeaker.isEnabled = false
            binding.rbEar.isEnabled = false
            binding.rbSpeaker.setTextColor(
                requireContext()?.let {
                    ContextCompat.getColor(
                        it, R.color.grey_2
                    )
                }!!
            )
            binding.rbEar.setTextColor(
                requireContext()?.let {
                    ContextCompat.getColor(
                        it, R.color.grey_2
                    )
                }!!
            )
            binding.btnStart.visibility = GONE
            binding.btnProgress.visibility = VISIBLE
        } else {

            binding.rbSpeaker.isEnabled = true
            binding.rbEar.isEnabled = true
            binding.rbSpeaker.setTextColor(
                requireContext()?.let {
                    ContextCompat.getColor(
                        it, R.color.app_color
                    )
                }!!
            )
            binding.rbEar.setTextColor(
                requireContext()?.let {
                    ContextCompat.getColor(
                        it, R.color.app_color
                    )
                }!!
            )
            binding.btnStart.visibility = VISIBLE
            binding.btnProgress.visibility = GONE
            if (updatePercentZero)
                updateProgress(0)
        }
        // The tint list is applied again after each enable or disable, with the same states and
        // colors as in onViewCreated.
        val unEnabledColorStates = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled), // Enabled state
                intArrayOf(-android.R.attr.state_enabled) // Disabled state
            ), intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.app_color), // Color for enabled state
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_2
                )      // Color for disabled state
            )
        )
        binding.rbSpeaker.buttonTintList = unEnabledColorStates
        binding.rbEar.buttonTintList = unEnabledColorStates
    }

    /**
     * percent is in tenths, 0 to 1000, and both the bar and the label divide it by 10; for example
     * 730 sets the bar to 73 and the label to "73%". The label has three spans: a 15sp percentage,
     * a small blank gap and a 10sp caption. It returns quietly when no context is attached.
     */
    fun updateProgress(percent: Int) {
        if (isActivityDestroyed())
            return
        context?.let {
            binding.progress.progress = (percent / 10)

            binding.btnProgress.setSpanText(
                SpanModel(
                    text = "${percent / 10}%",
                    textSizeSp = 15f
                ),
                SpanModel("\n\n", null, null, null, null, null, null, 5f),
                SpanModel(
                    text = getString(R.string.cleaning),
                    textSizeSp = 10f
                )
            )
        }
    }


    private fun playContinuousTone(toneFrequency: Int) {

        // Runs on the fragment's lifecycleScope, so it won't start once the fragment is destroyed;
        // stopping first keeps a single tone playing, and the output is read from the radio at
        // launch.
        lifecycleScope.launch {
            SoundPlaybackManager.let { player ->
                if (player.isTonePlaying()) player.stopTonePlayback()
                val speakerType =
                    if (binding.rbSpeaker.isChecked) SoundPlaybackManager.SpeakerType.SPEAKER else SoundPlaybackManager.SpeakerType.EAR_SPEAKER
                player.playManualTone(toneFrequency, speakerType)
            }
        }
    }

    /**
     * The tone player is shared, so the tone is stopped here in case onStop did not run. A running
     * auto test ends with the fragment, so its timer no longer reaches the fragment once it is gone;
     * the flag is cleared at once, so a view made next, as after rotation, reads it as ended.
     */
    override fun onDestroy() {
        SoundPlaybackManager.stopTonePlayback()
        autotestCountDownTimer?.cancel()
        autoTestManager?.stop()
        viewModel.isTesting.value = false
        super.onDestroy()
    }

    /**
     * Changes only text color and the enabled flag; the button tint follows through the
     * state-based tint list.
     */
    private fun enableSpeakerTypeSwitch() {
        binding.rbSpeaker.setTextColor(
            requireContext()?.let {
                ContextCompat.getColor(
                    it, R.color.app_color
                )
            }!!
        )
        binding.rbEar.setTextColor(
            requireContext()?.let {
                ContextCompat.getColor(
                    it, R.color.app_color
                )
            }!!
        )
        binding.rbSpeaker.isEnabled = true
        binding.rbEar.isEnabled = true
    }

    /**
     * Locks the output choice while a manual tone plays; IDLE unlocks it through
     * enableSpeakerTypeSwitch.
     */
    private fun disableSpeakerTypeSwitch() {
        binding.rbSpeaker.setTextColor(
            requireContext()?.let {
                ContextCompat.getColor(
                    it, R.color.grey_2
                )
            }!!
        )
        binding.rbEar.setTextColor(
            requireContext()?.let {
                ContextCompat.getColor(
                    it, R.color.grey_2
                )
            }!!
        )
        binding.rbSpeaker.isEnabled = false
        binding.rbEar.isEnabled = false
    }


    /**
     * The three manual states match the three tone buttons one to one; IDLE means no manual tone.
     */
    enum class PlaybackState {
        IDLE, AUTO_TEST, MANUAL_BASS, MANUAL_MIDDLE, MANUAL_HIGH
    }

    /**
     * Frequencies in Hz passed to playManualTone: 150 for bass, 1000 for middle, 5000 for high.
     */
    enum class ManualTestFrequencies(val toneFreqInHz: Int) {
        MANUAL(150), MIDDLE(1000), HIGH(5000);
    }


}
