/*
 * Runs a speaker test screen with two modes: a timed automatic test and manual continuous tones at
 * three fixed frequencies. Tapping start asks for record-audio permission, then startAutoTest runs
 * a 50-second CountDownTimer that drives the progress ring while AutoTestManager runs the test and
 * reports a result through its listener. The bass, middle and high buttons toggle playbackState
 * through onPlaybackStateChanged, which plays or stops tones via SoundPlaybackManager and locks
 * the speaker/ear choice while a tone plays. The shared isCleaning flag marks a running auto test
 * and blocks back and toolbar actions. Stop, back and onDestroy each cancel the timer and drop the
 * manager.
 */
package com.talrivan.internalspeakertester.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.ActivityTestBinding
import com.talrivan.internalspeakertester.util.AutoTestManager
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.Constants
import com.talrivan.internalspeakertester.util.SoundPlaybackManager
import com.talrivan.internalspeakertester.util.screenOpenCount
import com.talrivan.internalspeakertester.util.showBannerAds
import com.talrivan.internalspeakertester.util.showInterstitial
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdView
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.activity.SubsActivity
import com.mankirat.approck.lib.admob.AdMobUtil
import com.mankirat.multipletext.lib.SpanModel
import com.mankirat.multipletext.lib.setSpanText

class TestActivity : BaseActivity<ActivityTestBinding>() {

    /**
     * Tracks which manual tone, if any, is playing; IDLE stops every tone and restores the play
     * icons.
     */
    enum class PlaybackState {
        IDLE,
        AUTO_TEST,
        MANUAL_BASS,
        MANUAL_MIDDLE,
        MANUAL_HIGH
    }

    /**
     * Tone frequencies in Hz; MANUAL (150) is the one the bass button plays.
     */
    enum class ManualTestFrequencies(val toneFreqInHz: Int) {
        MANUAL(150),
        MIDDLE(1000),
        HIGH(5000)
    }

    override fun getViewBinding() = ActivityTestBinding.inflate(layoutInflater)

    private var adviewBanner: AdView? = null
    /**
     * True while auto-test progress is shown. Every updateProgress call sets it, including the
     * updateProgress(0) inside updateRoundView(false), so callers that reset the view must clear
     * it afterwards.
     */
    var isCleaning = false
    /**
     * Only onFinish sets this back to null; Stop and onDestroy cancel the timer but keep the
     * reference.
     */
    var autotestCountDownTimer: CountDownTimer? = null
    private var autoTestManager: AutoTestManager? = null

    /**
     * Each manual button compares against this to decide between starting its tone and going back
     * to IDLE.
     */
    var playbackState: PlaybackState = PlaybackState.IDLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setListeners()

        screenOpenCount()

        binding.flAdmobBanner.showBannerAds()

        firebaseEvent("test_screen")

        Glide.with(this)
            .load(R.drawable.animated_gif_yellow)
            .apply(RequestOptions().centerCrop())
            .into(binding.toolbar.ivCrossPromotion)

        // set default value
        binding.rbEar.isChecked = false
        // Speaker is the default, so startAutoTest uses STREAM_MUSIC and manual tones use
        // SpeakerType.SPEAKER until the user picks ear.
        binding.rbSpeaker.isChecked = true

        // Enabled radio buttons tint app_color and disabled ones grey_2, so the choice visibly
        // greys out whenever a test locks it.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            getColor(R.color.app_color),
            getColor(R.color.grey_2)
        )
        val tintList = ColorStateList(states, colors)

        binding.rbSpeaker.setButtonTintList(tintList)
        binding.rbEar.setButtonTintList(tintList)
    }

    /**
     * Posts the work to the UI thread, so callers on any thread can use it; premium hides the
     * banner and the remove-ads button, otherwise both are shown.
     */
    override fun updatePremium(isEnabled: Boolean) {
        runOnUiThread {
            binding.apply {
                if (isEnabled) {
                    flAdmobBanner.visibility = View.GONE
                    toolbar.tbBtnRemoveAds.visibility = View.GONE
                } else {
                    flAdmobBanner.visibility = View.VISIBLE
                    toolbar.tbBtnRemoveAds.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setListeners() {
        binding.toolbar.btnBack.setOnClickListener {
            onBackPressed()
        }

        // Both radio buttons are set by hand so exactly one stays checked; the checked one picks
        // the stream in startAutoTest and the speaker type in playContinuousTone.
        binding.rbSpeaker.setOnClickListener {
            binding.rbEar.isChecked = false
            binding.rbSpeaker.isChecked = true
        }

        binding.rbEar.setOnClickListener {
            binding.rbSpeaker.isChecked = false
            binding.rbEar.isChecked = true
        }

        // Manual Test Listeners
        binding.btnBass.setOnClickListener {
            // guard against rapid repeated clicks
            if (!CommonMethods.isValidClick()) {
                return@setOnClickListener
            }

            // if external tone player playing then stop it.
            if (SoundPlaybackManager.isTonePlaying()) {
                SoundPlaybackManager.stopTonePlayback()
            }

            // count the click, then toggle playback
            AdMobUtil.buttonClickCount(this) {
                // Toggle rule: bass while bass plays gives IDLE; bass while middle or nothing
                // plays gives MANUAL_BASS, and onPlaybackStateChanged then resets the other
                // buttons' icons.
                val newState = if (playbackState != PlaybackState.MANUAL_BASS) {
                    PlaybackState.MANUAL_BASS
                } else {
                    PlaybackState.IDLE
                }
                onPlaybackStateChanged(newState)
            }
        }
        binding.btnMiddle.setOnClickListener {
            // guard against rapid repeated clicks
            if (!CommonMethods.isValidClick()) {
                return@setOnClickListener
            }

            // if external tone player playing then stop it.
            if (SoundPlaybackManager.isTonePlaying()) {
                SoundPlaybackManager.stopTonePlayback()
            }

            // count the click, then toggle playback
            AdMobUtil.buttonClickCount(this) {
                // Same toggle as bass: MANUAL_MIDDLE unless middle is already playing, then IDLE.
                val newState = if (playbackState != PlaybackState.MANUAL_MIDDLE) {
                    PlaybackState.MANUAL_MIDDLE
                } else {
                    PlaybackState.IDLE
                }
                onPlaybackStateChanged(newState)
            }
        }
        binding.btnHigh.setOnClickListener {
            // guard against rapid repeated clicks
            if (!CommonMethods.isValidClick()) {
                return@setOnClickListener
            }

            // if external tone player playing then stop it.
            if (SoundPlaybackManager.isTonePlaying()) {
                SoundPlaybackManager.stopTonePlayback()
            }

            // count the click, then toggle playback
            AdMobUtil.buttonClickCount(this) {
                // Same toggle as bass: MANUAL_HIGH unless high is already playing, then IDLE.
                val newState = if (playbackState != PlaybackState.MANUAL_HIGH) {
                    PlaybackState.MANUAL_HIGH
                } else {
                    PlaybackState.IDLE
                }
                onPlaybackStateChanged(newState)
            }
        }

        binding.tvStart.setOnClickListener {
            // guard against rapid repeated clicks
            if (!CommonMethods.isValidClick()) {
                return@setOnClickListener
            }

            // Request code 103 must match the case handled in onRequestPermissionsResult, which
            // starts the test once the user grants the permission.
            val isGranted = permissionManager.requestPermissions(this, Constants.Permissions.PERMISSIONS_RECORD_AUDIO, 103)
            if (isGranted) {
                // Starts only when no auto test is running, so a second tap cannot stack a new
                // timer over the current one.
                if (!isCleaning) {
                    binding.tvSpeakerEfficency.visibility = View.GONE
                    startAutoTest()
                }
            }
        }

        binding.toolbar.tbBtnRemoveAds.setOnClickListener {
            // guard against rapid repeated clicks
            if (!CommonMethods.isValidClick()) {
                return@setOnClickListener
            }

            // Toolbar actions are ignored while the auto test runs.
            if (isCleaning) {
                return@setOnClickListener
            }

            log("onClick : btnPurchase")

            AdMobUtil.buttonClickCount(this)
            // SubsActivity reads the product list and the remote-config subscription choice from
            // these static fields, so they are set before the activity starts.
            SubsActivity.purchaseModel = BaseActivity.inAppSubs?.allProductList
            SubsActivity.selectedSubs = firebaseRemoteConfig.getString("selected_subs")
            val intent = Intent(this, SubsActivity::class.java)
            startActivity(intent)

            firebaseEvent("click_remove_adds")
        }

        // Opens the store with a link and app id from remote config; ignored during the auto test.
        binding.toolbar.ivCrossPromotion.setOnClickListener {
            if (isCleaning) {
                return@setOnClickListener
            }
            val remoteLink = ApplicationGlobal.instance.firebaseRemoteConfig.getString("floating_button_link")
            val remoteId = ApplicationGlobal.instance.firebaseRemoteConfig.getString("app_id")
            Utils.openPlayStore(this, remoteLink, remoteId)
        }

        binding.toolbar.ivSetting.setOnClickListener {
            if (isCleaning) {
                return@setOnClickListener
            }
            val intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent)
        }

        binding.btnStop.setOnClickListener {
            // guard against rapid repeated clicks
            if (!CommonMethods.isValidClick()) {
                return@setOnClickListener
            }

            showInterstitial()

            // Clears the flag first, then tears down the UI, the timer and the test manager in
            // place.
            isCleaning = false
            hideBottomViews(false)
            updateRoundView(false)
            autotestCountDownTimer?.cancel()
            autoTestManager?.stop()
            autoTestManager = null
            binding.btnStop.visibility = View.GONE
            binding.tvSpeakerEfficency.visibility = View.GONE
            binding.tvAutoTest.visibility = View.GONE

            // Set again because updateRoundView(false) above calls updateProgress(0), which turns
            // isCleaning back on.
            isCleaning = false
        }
    }

    /**
     * Cancels the timer and stops the manager before the view is torn down, so no tick or result
     * callback updates the binding of a destroyed activity.
     */
    override fun onDestroy() {
        autotestCountDownTimer?.cancel()
        autoTestManager?.stop()
        autoTestManager = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        log("onRequestPermissionsResult : requestCode = $requestCode")

        when (requestCode) {
            // Matches the code passed by the start button; checkPermissions takes the explanation
            // message, and the test starts only when it returns true.
            103 -> {
                if (permissionManager.checkPermissions(
                        this,
                        Constants.Permissions.PERMISSIONS_RECORD_AUDIO,
                        getString(R.string.message_record_audio)
                    )
                ) {
                    startAutoTest()
                }
            }
        }
    }


    /**
     * Shows or hides the manual-test section's backgrounds and labels; the play buttons themselves
     * and their wave views are left alone.
     */
    internal fun hideBottomViews(isHidden: Boolean) {
        val visibility = if (isHidden) View.GONE else View.VISIBLE

        binding.btnBassBg.visibility = visibility
        binding.btnMiddleBg.visibility = visibility
        binding.btnHighBg.visibility = visibility

        binding.tvBass.visibility = visibility
        binding.tvBassValue.visibility = visibility

        binding.tvMiddle.visibility = visibility
        binding.tvMiddleVal.visibility = visibility

        binding.tvHigh.visibility = visibility
        binding.tvHighVal.visibility = visibility

        binding.tvManualTest.visibility = visibility
    }

    @SuppressLint("SetTextI18n")
    private fun startAutoTest() {
        // The music stream selects the loudspeaker and the voice-call stream the ear speaker for
        // AutoTestManager; no other stream is passed from here.
        var streamType = AudioManager.STREAM_VOICE_CALL
        // Logs a different start event for the speaker and the ear speaker.
        if (binding.rbSpeaker.isChecked) {
            firebaseEvent("test_speaker_start")
            streamType = AudioManager.STREAM_MUSIC
        } else {
            firebaseEvent("test_ear_speaker_start")
            streamType = AudioManager.STREAM_VOICE_CALL
        }
        // Swaps the manual-test section for the auto-test label and the stop button.
        hideBottomViews(true)
        binding.tvAutoTest.visibility = View.VISIBLE
        binding.tvManualTest.visibility = View.GONE
        binding.btnStop.visibility = View.VISIBLE

        // if external tone player playing then stop it.
        if (SoundPlaybackManager.isTonePlaying()) {
            SoundPlaybackManager.stopTonePlayback()
        }

        // Must run before updateRoundView(true): the IDLE case re-enables the speaker switch, and
        // updateRoundView(true) disables it again for the test.
        onPlaybackStateChanged(PlaybackState.IDLE) // reset manual test button to default state and bottom waves
        updateRoundView(true)
        // 50000 ms total, ticking every 500 ms (one hundredth), which gives the 0..1000 progress
        // scale below.
        val testingInterval: Long = 50000
        val progressInterval: Long = testingInterval / 100

        autotestCountDownTimer = object : CountDownTimer(
            testingInterval,
            progressInterval
        ) {
            override fun onTick(millisUntilFinished: Long) {
                isCleaning = true
                // With progressInterval 500 ms over 50000 ms, millisUntilFinished / 500 runs from
                // about 100 down to 0, so progress climbs from 0 to 1000; updateProgress divides by
                // 10 again for the percent label (progress = 500 shows "50%"). pbClean therefore
                // needs a max of 1000 to fill.
                val progress = (100 - (millisUntilFinished / progressInterval).toInt()) * 10
                updateProgress(progress)
            }

            // updateRoundView(false) calls updateProgress(0), which sets isCleaning, so the flag
            // is cleared only after it; nulling the timer lets onBackPressed skip its teardown
            // branch.
            override fun onFinish() {
                updateRoundView(false)
                firebaseEvent("testing_end")
                hideBottomViews(false)
                binding.tvAutoTest.visibility = View.GONE
                autotestCountDownTimer = null
                isCleaning = false

                showInterstitial()
            }
        }.start()
        // The manager plays on the chosen stream; the timer above only drives the UI, and the
        // shown score comes from this listener.
        autoTestManager = AutoTestManager(streamType)
        autoTestManager?.setOnTestFinishedListener { testResult ->
            binding.tvSpeakerEfficency.visibility = View.VISIBLE
            // The test result is formatted into the efficiency string and shown under the progress
            // ring.
            binding.tvSpeakerEfficency.text =
                getString(R.string.string_efficiency_placeholder, testResult)
        }
        autoTestManager?.startAutoTest()
    }

    /**
     * 0 hides all three wave views; 1 to 3 show only the matching wave and clear that button's
     * icon. IDLE restores the icons with setImageResource. Other values change nothing.
     */
    private fun playSoundWaves(@androidx.annotation.IntRange(from = 0, to = 3) type: Int) {
        when (type) {
            0 -> {
                binding.bassSoundWaves.visibility = View.GONE
                binding.middleSoundWaves.visibility = View.GONE
                binding.highSoundWaves.visibility = View.GONE
            }
            1 -> {
                binding.btnBass.setImageBitmap(null)
                binding.bassSoundWaves.visibility = View.VISIBLE
                binding.middleSoundWaves.visibility = View.GONE
                binding.highSoundWaves.visibility = View.GONE
            }
            2 -> {
                binding.btnMiddle.setImageBitmap(null)
                binding.bassSoundWaves.visibility = View.GONE
                binding.middleSoundWaves.visibility = View.VISIBLE
                binding.highSoundWaves.visibility = View.GONE
            }
            3 -> {
                binding.btnHigh.setImageBitmap(null)
                binding.bassSoundWaves.visibility = View.GONE
                binding.middleSoundWaves.visibility = View.GONE
                binding.highSoundWaves.visibility = View.VISIBLE
            }
        }
    }

    /**
     * True swaps the start button for the progress ring and stop button and locks the speaker
     * choice; false reverses this and resets progress to 0.
     */
    internal fun updateRoundView(visibleProgress: Boolean) {
        if (visibleProgress) {

            binding.rbSpeaker.isEnabled = false
            binding.rbEar.isEnabled = false

            binding.rbSpeaker.setTextColor(getColor(R.color.grey_2))
            binding.rbEar.setTextColor(getColor(R.color.grey_2))

            binding.btnStart.visibility = View.GONE
            binding.tvStart.visibility = View.GONE
            binding.btnProgress.visibility = View.VISIBLE
            binding.pbClean.visibility = View.VISIBLE
            binding.btnStop.visibility = View.VISIBLE
        } else {

            binding.rbSpeaker.isEnabled = true
            binding.rbEar.isEnabled = true

            binding.rbSpeaker.setTextColor(getColor(R.color.app_color))
            binding.rbEar.setTextColor(getColor(R.color.app_color))

            binding.btnStart.visibility = View.VISIBLE
            binding.tvStart.visibility = View.VISIBLE
            binding.btnProgress.visibility = View.GONE
            binding.pbClean.visibility = View.GONE
            binding.btnStop.visibility = View.GONE
            updateProgress(0)
        }
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            getColor(R.color.app_color),
            getColor(R.color.grey_2)
        )
        val tintList = ColorStateList(states, colors)

        binding.rbSpeaker.setButtonTintList(tintList)
        binding.rbEar.setButtonTintList(tintList)
    }

    /**
     * Expects 0..1000 and shows a tenth of it with integer division, so 995 shows "99%" and 1000
     * shows "100%". A blank-line span separates the percent from the "testing" label.
     */
    @SuppressLint("SetTextI18n")
    internal fun updateProgress(progress: Int) {
        isCleaning = true
        binding.pbClean.setProgress(progress)

        binding.btnProgress.setSpanText(
            SpanModel(text = "${(progress / 10)}%", textSize = 24f),
            SpanModel("\n\n", null, null, null, null, null, null, 10f),
            SpanModel(text = getString(R.string.testing), textSize = 14f)
        )
    }

    /**
     * Each manual state shows its own wave, resets the other two icons to play, locks the speaker
     * switch, starts its tone and logs an event; AUTO_TEST changes nothing.
     */
    internal fun onPlaybackStateChanged(playbackState: PlaybackState) {
        this.playbackState = playbackState
        when (playbackState) {
            PlaybackState.IDLE -> {
                binding.btnBass.setImageResource(R.drawable.ic_play_new)
                binding.btnMiddle.setImageResource(R.drawable.ic_play_new)
                binding.btnHigh.setImageResource(R.drawable.ic_play_new)
                playSoundWaves(0)
                enableSpeakerTypeSwitch()
                // Stopping here covers every path back to IDLE, including a second tap on the
                // playing button and onPause.
                SoundPlaybackManager.stopTonePlayback()
            }
            PlaybackState.AUTO_TEST -> {
                // do nothing
            }
            PlaybackState.MANUAL_BASS -> {
                playSoundWaves(1)
                binding.btnMiddle.setImageResource(R.drawable.ic_play_new)
                binding.btnHigh.setImageResource(R.drawable.ic_play_new)
                disableSpeakerTypeSwitch()
                playContinuousTone(ManualTestFrequencies.MANUAL.toneFreqInHz)
                firebaseEvent("test_speaker_bass")
            }
            PlaybackState.MANUAL_MIDDLE -> {
                playSoundWaves(2)
                binding.btnBass.setImageResource(R.drawable.ic_play_new)
                binding.btnHigh.setImageResource(R.drawable.ic_play_new)
                disableSpeakerTypeSwitch()
                playContinuousTone(ManualTestFrequencies.MIDDLE.toneFreqInHz)
                firebaseEvent("test_speaker_middle")
            }
            PlaybackState.MANUAL_HIGH -> {
                playSoundWaves(3)
                binding.btnBass.setImageResource(R.drawable.ic_play_new)
                binding.btnMiddle.setImageResource(R.drawable.ic_play_new)
                disableSpeakerTypeSwitch()
                playContinuousTone(ManualTestFrequencies.HIGH.toneFreqInHz)
                firebaseEvent("test_speaker_high")
            }
        }
    }

    /**
     * Any running tone is stopped first, so switching from bass to middle replaces the tone
     * instead of adding to it.
     */
    private fun playContinuousTone(toneFreqInHz: Int) {
        if (SoundPlaybackManager.isTonePlaying()) {
            SoundPlaybackManager.stopTonePlayback()
        }
        // Read once when the tone starts; the switch stays disabled while it plays, so the choice
        // cannot change mid-tone.
        val speakerType = if (binding.rbSpeaker.isChecked) SoundPlaybackManager.SpeakerType.SPEAKER else SoundPlaybackManager.SpeakerType.EAR_SPEAKER
        SoundPlaybackManager.playManualTone(toneFreqInHz, speakerType)
    }


    /**
     * Unlocks the speaker choice and restores its text color; the radio tint follows the enabled
     * state through the tint list.
     */
    private fun enableSpeakerTypeSwitch() {
        binding.rbSpeaker.setTextColor(getColor(R.color.app_color))
        binding.rbEar.setTextColor(getColor(R.color.app_color))

        binding.rbSpeaker.isEnabled = true
        binding.rbEar.isEnabled = true
    }

    private fun disableSpeakerTypeSwitch() {
        binding.rbSpeaker.setTextColor(getColor(R.color.grey_2))
        binding.rbEar.setTextColor(getColor(R.color.grey_2))

        binding.rbSpeaker.isEnabled = false
        binding.rbEar.isEnabled = false
    }

    override fun onResume() {
        super.onResume()

        log("onResume")
        adviewBanner?.resume()
    }

    /**
     * Leaving the screen stops any tone and resets the manual buttons.
     */
    override fun onPause() {
        log("onPause")

        adviewBanner?.pause()

        if (SoundPlaybackManager.isTonePlaying()) {
            SoundPlaybackManager.stopTonePlayback()
        }

        onPlaybackStateChanged(PlaybackState.IDLE)// reset button and waves.
        // The IDLE reset above re-enables the speaker switch, so it is locked again if the auto
        // test is still running.
        if (isCleaning) {
            disableSpeakerTypeSwitch()
        }
        super.onPause()
    }

    /**
     * Back is ignored while isCleaning is set; the user must press stop or wait for the test to
     * finish.
     */
    override fun onBackPressed() {
        // Prevent back press while the auto test is running
        if (isCleaning) {
            return
        }

        if (SoundPlaybackManager.isTonePlaying()) {
            SoundPlaybackManager.stopTonePlayback()
        }

        // Runs while a timer reference remains, such as after Stop cancels the timer, since only
        // onFinish clears it; the click guard can swallow the press entirely.
        if (autotestCountDownTimer != null) {
            // guard against rapid repeated clicks
            if (!CommonMethods.isValidClick()) {
                return
            } else {
                isCleaning = false
                autotestCountDownTimer?.cancel()
                autoTestManager?.stop()
                autoTestManager = null
                hideBottomViews(false)
                binding.btnStop.visibility = View.GONE
                binding.tvSpeakerEfficency.visibility = View.GONE
                enableSpeakerTypeSwitch()
            }
        }
        super.onBackPressed()
    }

    /**
     * Applies the base class update, then shows or hides this screen's ad views for the premium
     * state.
     */
    override fun updateUI(isEnabled: Boolean) {
        super.updateUI(isEnabled)
        updatePremium(isEnabled)
    }
}
