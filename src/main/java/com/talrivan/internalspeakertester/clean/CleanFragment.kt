/*
 * Runs a timed speaker-cleaning cycle. A play tap, after a possible interstitial ad, calls
 * startClean, which locks the speaker switch, starts an 80-second CountDownTimer that drives a
 * circular progress view, and plays a cleaning sound on the speaker chosen with the switch. When
 * the timer finishes, result buttons appear: one restarts the cycle, and the other asks the host
 * activity to move to the test tab. reset restores the idle layout at view creation, on stop and
 * before either result action.
 */
package com.talrivan.internalspeakertester.clean

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.talrivan.internalspeakertester.OnViewPagerTabSelectedListener
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.Tabs
import com.talrivan.internalspeakertester.util.AdMobManager
import com.talrivan.internalspeakertester.util.SoundPlaybackManager
import com.talrivan.internalspeakertester.widget.TestProgressView

class CleanFragment : Fragment(R.layout.fragment_clean) {

    companion object {
        fun newInstance() = CleanFragment()
    }

    /**
     * Set from the host activity in onAttach and cleared in onDetach, so the fragment holds no
     * reference to the activity after detaching.
     */
    private var onViewPagerTabSelectedListener: OnViewPagerTabSelectedListener? = null
    /**
     * Holds the running cycle's timer so that stop and onDestroyView can cancel it; onFinish sets
     * it back to null.
     */
    var autotestCountDownTimer: CountDownTimer? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnViewPagerTabSelectedListener, otherwise this cast
        // throws ClassCastException.
        onViewPagerTabSelectedListener = context as OnViewPagerTabSelectedListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.iv_clean_play).setOnClickListener {
            context?.run {
                // The cycle starts only from the ad-closed callback, so it begins after any
                // interstitial shown here is dismissed.
                AdMobManager.showInterstitialAdIfNeeded(this, object : AdMobManager.OnInterstitialAdClosedListener{
                    override fun onAdClosed() {
                        startClean()
                    }
                })
            }
        }

        requireView().findViewById<Button>(R.id.btn_clean_stop).setOnClickListener {
            // Cancelling first stops later ticks and onFinish from changing the layout that reset
            // restores.
            autotestCountDownTimer?.cancel()
            reset()
            if (SoundPlaybackManager.isWavFilePlaying()) SoundPlaybackManager.stopWavPlayback()
        }

        requireView().findViewById<Button>(R.id.btn_no_try_again).setOnClickListener {
            reset()
            // Retry restarts the cycle directly, without the ad check used by the play button.
            startClean()
        }

        requireView().findViewById<Button>(R.id.btn_yes).setOnClickListener {
            reset()
            onViewPagerTabSelectedListener?.selectViewPagerTab(Tabs.TEST)
        }

        // Checked means ear speaker: the chosen label is shown at full opacity and the other is
        // dimmed to 0.4.
        requireView().findViewById<SwitchCompat>(R.id.switch_speaker).setOnCheckedChangeListener { _, b ->
            requireView().findViewById<TextView>(R.id.tv_speaker).alpha = if (b) 0.4f else 1f
            requireView().findViewById<TextView>(R.id.tv_ear_speaker).alpha = if (b) 1f else 0.4f
        }

        // The screen starts idle, with the play group and hints visible and the progress and
        // results hidden.
        reset()
    }

    fun startClean() {
        requireView().findViewById<Group>(R.id.group_clean_button).visibility = View.GONE
        requireView().findViewById<TestProgressView>(R.id.progress_view_clean).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btn_clean_stop).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_auto_mode).visibility = View.GONE
        // The switch stays locked during the cycle, because the speaker type is read only once,
        // below.
        disableSpeakerTypeSwitch()

        val autotestTimeMs: Long = 80_000
        // Splitting the 80 000 ms run into 100 steps gives an 800 ms tick, each worth one percent
        // of progress.
        val counterIntervalMs: Long = autotestTimeMs / 100
        requireView().findViewById<TestProgressView>(R.id.progress_view_clean).setBackgroundDrawable(R.drawable.bg_circle_biloba_flower)
        requireView().findViewById<TestProgressView>(R.id.progress_view_clean).progressBarColor = R.color.wisteria

        autotestCountDownTimer = object : CountDownTimer(
            autotestTimeMs,
            counterIntervalMs
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Subtracts the remaining time, in whole ticks, from 100. With 40 000 ms left, 40
                // 000 / 800 = 50, so progress is 50; near the start the value is close to 0.
                val progress = (100 - millisUntilFinished / counterIntervalMs).toInt()
                requireView().findViewById<TestProgressView>(R.id.progress_view_clean).updateProgress(
                    progress,
                    getString(R.string.cleaning)
                )
            }

            override fun onFinish() {
                requireView().findViewById<Button>(R.id.btn_clean_stop).visibility = View.GONE
                requireView().findViewById<Group>(R.id.group_clean_results).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_clean_hints).visibility = View.GONE
                // The last tick can fall short of 100, so the finished state sets 100 explicitly
                // with the done label.
                requireView().findViewById<TestProgressView>(R.id.progress_view_clean).updateProgress(100, getString(R.string.done))

                autotestCountDownTimer = null
            }
        }
        autotestCountDownTimer?.start()

        // Any tone still playing is stopped before the cleaning sound starts.
        if (SoundPlaybackManager.isTonePlaying()) SoundPlaybackManager.stopTonePlayback()
        val speakerType: SoundPlaybackManager.SpeakerType =
            if (requireView().findViewById<SwitchCompat>(R.id.switch_speaker).isChecked) SoundPlaybackManager.SpeakerType.EAR_SPEAKER
            else SoundPlaybackManager.SpeakerType.SPEAKER
        context?.run {
            // Both callbacks passed to playClean are empty, so the timer alone decides when the
            // cycle ends.
            SoundPlaybackManager.playClean(this, speakerType, {}) {}
        }
    }

    private fun reset() {
        requireView().findViewById<Group>(R.id.group_clean_button).visibility = View.VISIBLE
        requireView().findViewById<TestProgressView>(R.id.progress_view_clean).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btn_clean_stop).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_auto_mode).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.group_clean_results).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_clean_hints).visibility = View.VISIBLE
        enableSpeakerTypeSwitch()
    }

    private fun enableSpeakerTypeSwitch() {
        // Label opacity is recomputed from the switch state, because disableSpeakerTypeSwitch
        // dimmed both labels.
        requireView().findViewById<TextView>(R.id.tv_speaker).alpha =
            if (requireView().findViewById<SwitchCompat>(R.id.switch_speaker).isChecked) 0.4f else 1f
        requireView().findViewById<TextView>(R.id.tv_ear_speaker).alpha =
            if (requireView().findViewById<SwitchCompat>(R.id.switch_speaker).isChecked) 1f else 0.4f
        requireView().findViewById<SwitchCompat>(R.id.switch_speaker).alpha = 1f
        requireView().findViewById<SwitchCompat>(R.id.switch_speaker).isEnabled = true
    }

    private fun disableSpeakerTypeSwitch() {
        requireView().findViewById<TextView>(R.id.tv_speaker).alpha = 0.4f
        requireView().findViewById<TextView>(R.id.tv_ear_speaker).alpha = 0.4f
        requireView().findViewById<SwitchCompat>(R.id.switch_speaker).alpha = 0.4f
        requireView().findViewById<SwitchCompat>(R.id.switch_speaker).isEnabled = false
    }

    override fun onDestroyView() {
        // A running cycle ends with its view: no tick reaches a missing view and the sound stops.
        autotestCountDownTimer?.cancel()
        if (SoundPlaybackManager.isWavFilePlaying()) SoundPlaybackManager.stopWavPlayback()
        super.onDestroyView()
    }

    override fun onDetach() {
        onViewPagerTabSelectedListener = null
        super.onDetach()
    }
}
