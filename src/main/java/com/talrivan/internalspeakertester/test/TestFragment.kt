/*
 * Runs a speaker test screen with two modes: three manual tones that toggle on and off, and a
 * timed auto test. Manual clicks set playbackState, and onPlaybackStateChanged turns that state
 * into icons, a locked or unlocked speaker switch, and a SoundPlaybackManager tone. An auto test
 * starts after the AdMobManager callback and a RECORD_AUDIO check, or later from the permission
 * result. startAutoTest then runs a 50-second CountDownTimer for the progress view next to an
 * AutoTestManager whose listener fills in the result. The stop button and onDestroyView cancel
 * both the timer and the manager, and playbackState is saved as its enum ordinal.
 */
package com.talrivan.internalspeakertester.test

import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.util.AdMobManager
import com.talrivan.internalspeakertester.util.AutoTestManager
import com.talrivan.internalspeakertester.util.SoundPlaybackManager
import com.talrivan.internalspeakertester.widget.TestProgressView
import com.bumptech.glide.Glide

class TestFragment : Fragment(R.layout.fragment_test) {

    enum class PlaybackState {
        IDLE, AUTO_TEST, MANUAL_BASS, MANUAL_MIDDLE, MANUAL_HIGH
    }

    /**
     * MANUAL holds the bass tone, since onPlaybackStateChanged maps MANUAL_BASS to it; MIDDLE and
     * HIGH map to MANUAL_MIDDLE and MANUAL_HIGH.
     */
    enum class ManualTestFrequencies(val toneFreqInHz: Int) {
        MANUAL(150), MIDDLE(1000), HIGH(5000)
    }

    companion object {
        /**
         * The state is stored by ordinal, so reordering PlaybackState entries changes how a saved
         * bundle is read back.
         */
        private const val PLAYBACK_STATE_BUNDLE_KEY = "playback_state_bundle_key"
        /**
         * onRequestPermissionsResult starts the auto test only for results carrying this code.
         */
        private const val RECORD_AUDIO_PERMISSION_REQUEST_CODE = 100
        fun newInstance(): TestFragment {
            return TestFragment()
        }
    }

    /**
     * Non-null only while a run's timer exists; onFinish and the stop paths stop using it, so a
     * later cancel has nothing left to act on.
     */
    internal var autotestCountDownTimer: CountDownTimer? = null
    private var playbackState = PlaybackState.IDLE
    /**
     * Built fresh in each startAutoTest, with the stream type fixed at construction from the
     * speaker switch at that moment.
     */
    private var autoTestManager: AutoTestManager? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a saved bundle the IDLE ordinal is used; for example, a saved 2 restores
        // MANUAL_MIDDLE, and the call to onPlaybackStateChanged at the end replays that tone.
        playbackState = PlaybackState.values()[savedInstanceState?.getInt(PLAYBACK_STATE_BUNDLE_KEY)
            ?: PlaybackState.IDLE.ordinal]

        requireView().findViewById<android.widget.ImageView>(R.id.iv_manual_test_bass)
            .setOnClickListener { onManualTestButtonClicked(PlaybackState.MANUAL_BASS) }
        requireView().findViewById<android.widget.ImageView>(R.id.iv_manual_test_middle).setOnClickListener {
            onManualTestButtonClicked(PlaybackState.MANUAL_MIDDLE)
        }
        requireView().findViewById<android.widget.ImageView>(R.id.iv_manual_test_high).setOnClickListener {
            onManualTestButtonClicked(PlaybackState.MANUAL_HIGH)
        }


        // The permission check runs inside the ad callback; if permission is missing, a request is
        // made and the run begins from onRequestPermissionsResult instead.
        requireView().findViewById<android.widget.ImageView>(R.id.iv_auto_test_play).setOnClickListener {
            context?.let {
                AdMobManager.showInterstitialAdIfNeeded(it, AdMobManager.OnInterstitialAdClosedListener {
                    if (checkRecordPermission()) {
                        startAutoTest()
                    }
                })
            }
        }

        // Returns the screen to its start layout; unlike start-over, this also halts the timer and
        // the running manager.
        requireView().findViewById<Button>(R.id.btn_auto_test_stop).setOnClickListener {
            autotestCountDownTimer?.cancel()
            autoTestManager?.stop()
            // Clearing the reference lets a new run create a fresh manager with the stream for the
            // speaker chosen then.
            autoTestManager = null

            requireView().findViewById<Group>(R.id.group_start_button).visibility = View.VISIBLE
            requireView().findViewById<TestProgressView>(R.id.progress_view_test).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btn_auto_test_stop).visibility = View.GONE
            requireView().findViewById<Group>(R.id.group_manual_test).visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.group_auto_test_results).visibility = View.GONE
            enableSpeakerTypeSwitch()
        }

        // Only restores the start layout; it touches neither the timer nor the manager, because it
        // is shown once onFinish has run.
        requireView().findViewById<Button>(R.id.btn_auto_test_start_over).setOnClickListener {
            requireView().findViewById<Group>(R.id.group_start_button).visibility = View.VISIBLE
            requireView().findViewById<TestProgressView>(R.id.progress_view_test).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btn_auto_test_stop).visibility = View.GONE
            requireView().findViewById<Group>(R.id.group_manual_test).visibility = View.VISIBLE
            requireView().findViewById<Group>(R.id.group_auto_test_results).visibility = View.GONE
            enableSpeakerTypeSwitch()
        }

        // Keeps the label brightness in step with the switch the same way enableSpeakerTypeSwitch
        // does: a checked switch means ear speaker, so that label gets 1 and the other gets 0.4.
        requireView().findViewById<SwitchCompat>(R.id.switch_speaker)
            .setOnCheckedChangeListener { _, isChecked ->
                requireView().findViewById<TextView>(R.id.tv_speaker).alpha = if (isChecked) 0.4F else 1F
                requireView().findViewById<TextView>(R.id.tv_ear_speaker).alpha = if (isChecked) 1F else 0.4F
            }

        // Applies the restored or default state, which sets the three icons and, for a manual
        // state, starts its tone.
        onPlaybackStateChanged()
    }

    /**
     * Returns true only when permission is already granted. Otherwise it requests permission and
     * returns false, leaving the start to the result callback. With no activity attached it
     * returns false and makes no request.
     */
    internal fun checkRecordPermission(): Boolean {
        var res = false
        activity?.let {
            if (ContextCompat.checkSelfPermission(
                    it, Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                res = true
            } else {
                requestPermissions(
                    arrayOf<String>(Manifest.permission.RECORD_AUDIO),
                    RECORD_AUDIO_PERMISSION_REQUEST_CODE
                )
            }
        }

        return res
    }

    /**
     * Clicking the active button again goes to IDLE at once. Any other button sets the new state
     * right away but applies icons and tone only when the ad callback fires. For example, while
     * bass plays, clicking middle sets MANUAL_MIDDLE, and the bass tone continues until the
     * callback runs.
     */
    private fun onManualTestButtonClicked(buttonPlaybackState: PlaybackState) {
        if (playbackState != buttonPlaybackState) {
            playbackState = buttonPlaybackState
            context?.let {
                AdMobManager.showInterstitialAdIfNeeded(it, AdMobManager.OnInterstitialAdClosedListener {
                    onPlaybackStateChanged()
                })
            }
        } else {
            playbackState = PlaybackState.IDLE
            onPlaybackStateChanged()
        }
    }

    /**
     * Any current tone is stopped first, so only one tone plays at a time. The speaker is read
     * from the switch now; the switch stays locked while a tone plays, so it cannot change
     * mid-tone.
     */
    private fun playContinuousTone(toneFreqInHz: Int) {
        if (SoundPlaybackManager.isTonePlaying()) {
            SoundPlaybackManager.stopTonePlayback()
        }

        val speakerType =
            if (requireView().findViewById<SwitchCompat>(R.id.switch_speaker).isChecked) {
                SoundPlaybackManager.SpeakerType.EAR_SPEAKER
            } else {
                SoundPlaybackManager.SpeakerType.SPEAKER
            }
        SoundPlaybackManager.playManualTone(toneFreqInHz, speakerType)
    }

    /**
     * Each manual state animates its own arrow, resets the other two to the static icon, locks the
     * switch, and plays its frequency. IDLE resets all arrows, stops the tone, and unlocks the
     * switch. AUTO_TEST falls to the empty branch and changes nothing.
     */
    private fun onPlaybackStateChanged() {
        when (playbackState) {
            PlaybackState.IDLE -> {
                Glide.with(this).load(R.drawable.ic_play_arrow_blue).into(
                    requireView().findViewById<android.widget.ImageView>(R.id.iv_manual_test_bass_play_arrow)
                )
                Glide.with(this).load(R.drawable.ic_play_arrow_blue)
                    .into(
                        requireView()
                            .findViewById<android.widget.ImageView>(R.id.iv_manual_test_middle_play_arrow)
                    )
                Glide.with(this).load(R.drawable.ic_play_arrow_blue)
                    .into(
                        requireView()
                            .findViewById<android.widget.ImageView>(R.id.iv_manual_test_high_play_arrow)
                    )
                SoundPlaybackManager.stopTonePlayback()
                enableSpeakerTypeSwitch()
            }
            PlaybackState.MANUAL_BASS -> {
                Glide.with(this).asGif().load(R.raw.gif_playback)
                    .into(
                        requireView()
                            .findViewById<android.widget.ImageView>(R.id.iv_manual_test_bass_play_arrow)
                    )
                Glide.with(this).load(R.drawable.ic_play_arrow_blue)
                    .into(
                        requireView()
                            .findViewById<android.widget.ImageView>(R.id.iv_manual_test_middle_play_arrow)
                    )
                Glide.with(this).load(R.drawable.ic_play_arrow_blue)
                    .into(
                        requireView()
                            .findViewById<android.widget.ImageView>(R.id.iv_manual_test_high_play_arrow)
                    )
                disableSpeakerTypeSwitch()
                playContinuousTone(ManualTestFrequencies.MANUAL.toneFreqInHz)
            }
            PlaybackState.MANUAL_MIDDLE -> {
                Glide.with(this).asGif().load(R.raw.gif_playback)
                    .into(
                        requireView()
                            .findViewById<android.widget.ImageView>(R.id.iv_manual_test_middle_play_arrow)
                    )
                Glide.with(this).load(R.drawable.ic_play_arrow_blue)
                    .into(
                        requireView()
                            .findViewById<android.widget.ImageView>(R.id.iv_manual_test_bass_play_arrow)
                    )
                Glide.with(this).load(R.drawable.ic_play_arrow_blue)
                    .into(
                        requireView()
                            .findViewById<android.widget.ImageView>(R.id.iv_manual_test_high_play_arrow)
                    )
                disableSpeakerTypeSwitch()
                playContinuousTone(ManualTestFrequencies.MIDDLE.toneFreqInHz)
            }
            PlaybackState.MANUAL_HIGH -> {
                Glide.with(this).asGif().load(R.raw.gif_playback)
                    .into(
                        requireView()
                            .findViewById<android.widget.ImageView>(R.id.iv_manual_test_high_play_arrow)
                    )
                Glide.with(this).load(R.drawable.ic_play_arrow_blue)
                    .into(
                        requireView()
                            .findViewById<android.widget.ImageView>(R.id.iv_manual_test_bass_play_arrow)
                    )
                Glide.with(this).load(R.drawable.ic_play_arrow_blue)
                    .into(
                        requireView()
                            .findViewById<android.widget.ImageView>(R.id.iv_manual_test_middle_play_arrow)
                    )
                disableSpeakerTypeSwitch()
                playContinuousTone(ManualTestFrequencies.HIGH.toneFreqInHz)
            }
            else -> {
            }
        }
    }

    /**
     * Reached from the ad callback when permission is held, or from onRequestPermissionsResult on
     * a grant; either way requireView needs the view to exist.
     */
    internal fun startAutoTest() {
        requireView().findViewById<Group>(R.id.group_start_button).visibility = View.GONE
        requireView().findViewById<TestProgressView>(R.id.progress_view_test).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btn_auto_test_stop).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.group_manual_test).visibility = View.GONE

        // A manual tone is stopped and its state reset before the auto test takes the speaker.
        playbackState = PlaybackState.IDLE
        // The IDLE branch re-enables the speaker switch, so it must be locked again on the next
        // line for the length of the run.
        onPlaybackStateChanged()
        disableSpeakerTypeSwitch()

        val autoTestDurationInMs = 50000L
        // 50000 / 100 = 500 ms per tick, so the progress view advances about one percent per tick.
        val eachTickValueInMs = autoTestDurationInMs / 100
        requireView().findViewById<TestProgressView>(R.id.progress_view_test)
            .setBackgroundDrawable(R.drawable.bg_circle_malibu)

        autotestCountDownTimer = object : CountDownTimer(autoTestDurationInMs, eachTickValueInMs) {
            override fun onTick(millisUntilFinished: Long) {
                // Counts up from the time remaining: at 49500 ms left, 49500 / 500 = 99, giving 1;
                // at 12300 ms left, 12300 / 500 = 24 by integer division, giving 76.
                val progress = 100 - (millisUntilFinished / eachTickValueInMs).toInt()
                requireView().findViewById<TestProgressView>(R.id.progress_view_test)
                    .updateProgress(progress, getString(R.string.processing))
            }

            // Switches to the results layout with progress at 100; the efficiency text comes from
            // the manager's listener, not from this timer.
            override fun onFinish() {
                requireView().findViewById<Button>(R.id.btn_auto_test_stop).visibility = View.GONE
                requireView().findViewById<Group>(R.id.group_auto_test_results).visibility = View.VISIBLE

                requireView().findViewById<TestProgressView>(R.id.progress_view_test)
                    .updateProgress(100, getString(R.string.done))
                requireView().findViewById<TestProgressView>(R.id.progress_view_test)
                    .removeBackgroundDrawable()

                autotestCountDownTimer = null
            }
        }.start()

        // The stream handed to the auto test depends on the selected speaker
        val streamType =
            if (requireView().findViewById<SwitchCompat>(R.id.switch_speaker).isChecked) {
                AudioManager.STREAM_VOICE_CALL
            } else {
                AudioManager.STREAM_MUSIC
            }
        // The listener writes the manager's result into the efficiency placeholder string; the
        // timer never consults the manager, so displayed progress is purely time based.
        autoTestManager = AutoTestManager(streamType).apply {
            setOnTestFinishedListener(
                AutoTestManager.OnTestFinishedListener { result ->
                    requireView().findViewById<TextView>(R.id.tv_speaker_efficiency_result).text =
                        getString(R.string.string_efficiency_placeholder, result)
                }
            )
        }
        autoTestManager?.startAutoTest()
    }

    override fun onPause() {
        // Going to IDLE on pause stops any manual tone, so sound never continues in the
        // background; a restored state is therefore usually IDLE. Already IDLE, as during an auto
        // test, nothing changes, so the speaker switch stays locked.
        if (playbackState != PlaybackState.IDLE) {
            playbackState = PlaybackState.IDLE
            onPlaybackStateChanged()
        }
        super.onPause()
    }

    /**
     * A running auto test ends with the view, since its timer and result update that view.
     */
    override fun onDestroyView() {
        autotestCountDownTimer?.cancel()
        autoTestManager?.stop()
        autoTestManager = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(PLAYBACK_STATE_BUNDLE_KEY, playbackState.ordinal)
        super.onSaveInstanceState(outState)
    }

    /**
     * Only a grant in the first result slot starts the run; a denial or an empty result leaves the
     * start layout in place.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == RECORD_AUDIO_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startAutoTest()
            }
        }
    }

    /**
     * Restores label brightness from the switch position: the selected speaker's label is at full
     * alpha and the other is dimmed to 0.4.
     */
    private fun enableSpeakerTypeSwitch() {
        requireView().findViewById<TextView>(R.id.tv_speaker).alpha =
            if (requireView().findViewById<SwitchCompat>(R.id.switch_speaker).isChecked) {
                0.4F
            } else {
                1F
            }
        requireView().findViewById<TextView>(R.id.tv_ear_speaker).alpha =
            if (requireView().findViewById<SwitchCompat>(R.id.switch_speaker).isChecked) {
                1F
            } else {
                0.4F
            }
        requireView().findViewById<SwitchCompat>(R.id.switch_speaker).alpha = 1F
        requireView().findViewById<SwitchCompat>(R.id.switch_speaker).isEnabled = true
    }

    /**
     * Dims both labels and the switch to 0.4 and disables it, so the speaker choice cannot change
     * while a tone or auto test uses it.
     */
    private fun disableSpeakerTypeSwitch() {
        requireView().findViewById<TextView>(R.id.tv_speaker).alpha = .4F
        requireView().findViewById<TextView>(R.id.tv_ear_speaker).alpha = .4F
        requireView().findViewById<SwitchCompat>(R.id.switch_speaker).alpha = .4F
        requireView().findViewById<SwitchCompat>(R.id.switch_speaker).isEnabled = false
    }
}
