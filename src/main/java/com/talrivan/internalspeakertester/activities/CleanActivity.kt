/*
 * Runs a speaker-cleaning screen: the user picks the loudspeaker or the ear speaker, confirms a
 * tips dialog and is asked for the record-audio permission, and then
 * SoundPlaybackManager.playClean plays the cleaning sound on the chosen output. Playback reports
 * progress from 0 to 1000, which drives a progress bar and a percentage label. Its completion
 * callback restores the idle layout and opens a did-it-work dialog. The isCleaning flag is the
 * shared state: every progress update sets it, and it blocks back navigation, settings, purchase,
 * cross-promotion and restart until stop or completion clears it.
 */
package com.talrivan.internalspeakertester.activities

import android.animation.Animator
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.ActivityCleanBinding
import com.talrivan.internalspeakertester.databinding.DialogDidItWorkBinding
import com.talrivan.internalspeakertester.databinding.DialogTipsBinding
import com.talrivan.internalspeakertester.databinding.ItemCleanerAnimationPopupBinding
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.Constants
import com.talrivan.internalspeakertester.util.SoundPlaybackManager
import com.talrivan.internalspeakertester.util.screenOpenCount
import com.talrivan.internalspeakertester.util.showInterstitial
import com.talrivan.internalspeakertester.util.showNativeAd
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.activity.SubsActivity
import com.mankirat.approck.lib.admob.AdMobUtil
import com.mankirat.multipletext.lib.SpanModel
import com.mankirat.multipletext.lib.setSpanText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CleanActivity : BaseActivity<ActivityCleanBinding>() {

    private var autotestCountDownTimer: CountDownTimer? = null
    private var nativeAd: NativeAd? = null
    /**
     * Set true by updateProgress and cleared by explicit assignments after stop and after
     * completion. While it is true, back presses and the start, settings, remove-ads and
     * cross-promotion buttons do nothing.
     */
    private var isCleaning = false

    private val bindingDialog by lazy {
        ItemCleanerAnimationPopupBinding.inflate(layoutInflater)
    }

    /**
     * Built on first use and then reused. The transparent window background lets the popup layout
     * draw its own shape, and setCancelable(true) lets back close it as well as the close button.
     */
    private val dialog by lazy {
        Dialog(this).apply {
            setContentView(bindingDialog.root)
            setCancelable(true)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            create()
        }
    }

    override fun getViewBinding(): ActivityCleanBinding = ActivityCleanBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The popup is shown from the screenOpenCount callback, so the lazy dialog is only
        // inflated if that callback runs.
        screenOpenCount {
            dialog.show()
        }

        with(binding.flAdmobNativeAd) {
            showNativeAd()
        }

        setClickListener()

        firebaseEvent("clean_screen")

        // Load Animation
        Glide.with(this)
            .load(R.drawable.animated_gif_yellow)
            .apply(RequestOptions().centerCrop())
            .into(binding.toolbar.ivCrossPromotion)

        // Speaker starts selected, so startClean targets the loudspeaker unless the user switches.
        binding.rbEar.isChecked = false
        binding.rbSpeaker.isChecked = true

        // Repeats the open-count step without the popup and reloads the native ad.
        onRefresh = {
            screenOpenCount()

            with(binding.flAdmobNativeAd) {
                showNativeAd()
            }
        }
    }

    /**
     * Premium hides both the native ad container and the remove-ads button. runOnUiThread lets
     * callers on other threads use this, since view changes must run on the main thread.
     */
    override fun updatePremium(isEnabled: Boolean) {
        runOnUiThread {
            if (isEnabled) {
                binding.flAdmobNativeAd.visibility = View.GONE
                binding.toolbar.tbBtnRemoveAds.visibility = View.GONE
            } else {
                binding.flAdmobNativeAd.visibility = View.VISIBLE
                binding.toolbar.tbBtnRemoveAds.visibility = View.VISIBLE
            }
        }
    }

    private fun setClickListener() = with(binding) {

        bindingDialog.close.setOnClickListener {
            dialog.dismiss()
        }

        bindingDialog.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        // The two radio buttons are kept mutually exclusive by hand: each click checks itself and
        // unchecks the other. startClean tests only rbSpeaker, so it always gets a single choice.
        rbSpeaker.setOnClickListener {
            rbEar.isChecked = false
            rbSpeaker.isChecked = true
        }

        rbEar.setOnClickListener {
            rbSpeaker.isChecked = false
            rbEar.isChecked = true
        }

        // Stop shows an interstitial, restores the idle layout and halts the WAV sound if it is
        // still playing.
        btnStop.setOnClickListener {
            if (!CommonMethods.isValidClick()) return@setOnClickListener
            showInterstitial()
            autotestCountDownTimer?.cancel()
            isCleaning = false
            updateRoundView(false)
            if (SoundPlaybackManager.isWavFilePlaying()) {
                SoundPlaybackManager.stopWavPlayback()
            }
            // updateRoundView resets the progress, which marks cleaning as running again
            isCleaning = false
        }

        toolbar.btnBack.setOnClickListener {
            onBackPressed()
        }

        // Hands the product list and the remote-config selected_subs value to SubsActivity, then
        // opens it.
        toolbar.tbBtnRemoveAds.setOnClickListener {
            if (!CommonMethods.isValidClick()) return@setOnClickListener
            if (isCleaning) return@setOnClickListener
            log("onClick : btnPurchase")
            AdMobUtil.buttonClickCount(this@CleanActivity)

            SubsActivity.setPurchaseModel(inAppSubs?.allProductList)

            val selectedSubs = firebaseRemoteConfig.getString("selected_subs")
            SubsActivity.setSelectedSubs(selectedSubs)

            startActivity(Intent(this@CleanActivity, SubsActivity::class.java))
            firebaseEvent("click_remove_adds")
        }

        // The Play Store target comes from the floating_button_link and app_id remote-config keys.
        toolbar.ivCrossPromotion.setOnClickListener {
            if (isCleaning) return@setOnClickListener
            val playStoreUrl =
                ApplicationGlobal.instance.firebaseRemoteConfig.getString("floating_button_link")
            val packageName =
                ApplicationGlobal.instance.firebaseRemoteConfig.getString("app_id")
            Utils.openPlayStore(this@CleanActivity, playStoreUrl, packageName)
        }

        toolbar.ivSetting.setOnClickListener {
            if (isCleaning) return@setOnClickListener
            startActivity(Intent(this@CleanActivity, SettingsActivity::class.java))
        }

        // Start only opens the tips dialog; cleaning itself begins from that dialog's OK button.
        binding.tvStart.setOnClickListener {
            if (!CommonMethods.isValidClick()) return@setOnClickListener
            if (!isCleaning) {
                AdMobUtil.buttonClickCount(this@CleanActivity)
                openTipsDialog()
            }
        }
    }

    /**
     * Stops the timer and any WAV playback before the activity is destroyed, so the cleaning sound
     * does not keep playing after the screen closes.
     */
    override fun onDestroy() {
        autotestCountDownTimer?.cancel()
        if (SoundPlaybackManager.isWavFilePlaying()) {
            SoundPlaybackManager.stopWavPlayback()
        }
        super.onDestroy()
    }

    private fun openTipsDialog() {
        //Create Dialog
        val dialogBinding = DialogTipsBinding.inflate(LayoutInflater.from(this), null, false)
        val builder = MaterialAlertDialogBuilder(this).setCancelable(false)
        val alertDialog = builder.setView(dialogBinding.root).create()
        // The builder marked the dialog non-cancelable, but this call on the created dialog
        // overrides it, so back can dismiss the tips.
        alertDialog.setCancelable(true)
        // An empty listener makes the root clickable, so taps on it are consumed.
        dialogBinding.root.setOnClickListener { }

        dialogBinding.btnOk.setOnClickListener {
            // Waits 100 ms off the main thread, then switches to Main for the permission request
            // and the view work.
            CoroutineScope(Dispatchers.IO).launch {
                delay(100)
                withContext(Dispatchers.Main) {
                    // A true result starts cleaning at once. Otherwise the permission answer
                    // arrives in onRequestPermissionsResult under request code 103, which starts
                    // cleaning from there.
                    if (permissionManager.requestPermissions(
                            this@CleanActivity,
                            Constants.Permissions.PERMISSIONS_RECORD_AUDIO,
                            103
                        )
                    ) {
                        startClean()
                    }
                    // The dialog closes after the permission step. Any exception while cancelling
                    // is logged rather than thrown.
                    try {
                        if (alertDialog.isShowing) alertDialog.cancel()
                    } catch (e: Exception) {
                        Log.e("dialogBinding", e.message.toString())
                    }
                }
            }
        }

        // A 50-pixel inset around a transparent background leaves a margin between the dialog
        // content and the window edges.
        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
        alertDialog.window?.setBackgroundDrawable(insetDrawable)
        if (!isFinishing)
            alertDialog.show()
    }

    /**
     * Chooses the output from the radio state and logs a matching analytics event. It stops any
     * test tone so two sounds don't overlap, switches to the progress layout and then starts
     * playback.
     */
    private fun startClean() {

        val speakerType = if (binding.rbSpeaker.isChecked) {
            firebaseEvent("cleaning_speaker_start")
            SoundPlaybackManager.SpeakerType.SPEAKER
        } else {
            firebaseEvent("cleaning_ear_speaker_start")
            SoundPlaybackManager.SpeakerType.EAR_SPEAKER
        }

        binding.btnStop.visibility = View.VISIBLE

        if (SoundPlaybackManager.isTonePlaying()) {
            SoundPlaybackManager.stopTonePlayback()
        }

        updateRoundView(true)
        // Restores the idle layout first. updateRoundView(false) calls updateProgress(0), which
        // sets isCleaning true again; the later assignment clears it, so back navigation works
        // once the did-it-work dialog opens.
        SoundPlaybackManager.playClean(this, speakerType, onCompletionListener = {
            updateRoundView(false)
            autotestCountDownTimer?.cancel()
            isCleaning = false
            if (SoundPlaybackManager.isWavFilePlaying()) {
                SoundPlaybackManager.stopWavPlayback()
            }
            binding.btnStop.visibility = View.GONE
            autotestCountDownTimer = null
            isCleaning = false
            firebaseEvent("cleaning_end")
            showDialog()
        }, progressCallback = {
            updateProgress(it) //0-1000
        })
    }

    /**
     * true shows the progress ring and stop button, hides start, and greys out and disables the
     * speaker choice. false reverses that and resets progress to 0, which through updateProgress
     * also sets isCleaning.
     */
    private fun updateRoundView(visibleProgress: Boolean) {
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

        // Enabled radios get an app_color tint and disabled ones grey_2, matching the text colours
        // set above.
        val colorStates = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ), intArrayOf(getColor(R.color.app_color), getColor(R.color.grey_2))
        )

        binding.rbSpeaker.buttonTintList = colorStates
        binding.rbEar.buttonTintList = colorStates
    }

    /**
     * progress is on a 0-1000 scale, and integer division turns it into a percentage: 457 shows
     * 45% and 1000 shows 100%. The label stacks the percentage at 24sp, a 10dp gap made of two
     * newlines, and the cleaning string at 16sp.
     */
    private fun updateProgress(progress: Int) {
        // Every call, including the reset with 0, marks cleaning as running.
        isCleaning = true
        binding.pbClean.setProgress(progress)
        binding.btnProgress.setSpanText(
            SpanModel(
                "${progress / 10}%",
                textSizeSp = 24f,
            ), SpanModel(
                "\n\n",
                textSizeDp = 10f,
            ),
            SpanModel(
                getString(R.string.cleaning),
                textSizeSp = 16f,
            )
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        log("onRequestPermissionsResult : requestCode = $requestCode")
        // 103 matches the request code used in openTipsDialog. Cleaning starts only if
        // checkPermissions reports the record-audio permission.
        when (requestCode) {
            103 -> {
                if (permissionManager.checkPermissions(
                        this,
                        Constants.Permissions.PERMISSIONS_RECORD_AUDIO,
                        getString(R.string.message_record_audio)
                    )
                ) {
                    startClean()
                }
            }
        }
    }

    /**
     * Asks whether cleaning helped. The builder's setCancelable(false) is not overridden here, so
     * back does not dismiss this dialog.
     */
    private fun showDialog() {
        val dialogBinding = DialogDidItWorkBinding.inflate(LayoutInflater.from(this), null, false)
        val builder = MaterialAlertDialogBuilder(this).setCancelable(false)
        val alertDialog = builder.setView(dialogBinding.root).create()

        dialogBinding.btnYes.setOnClickListener {
            // Yes waits for the interstitial callback, then after 100 ms closes the dialog and
            // leaves the screen. isCleaning was cleared before showDialog ran, so onBackPressed
            // finishes the activity.
            showInterstitial {
                CoroutineScope(Dispatchers.IO).launch {
                    delay(100)
                    withContext(Dispatchers.Main) {
                        try {
                            if (alertDialog.isShowing) alertDialog.cancel()
                        } catch (e: Exception) {
                            Log.e("dialogBinding", e.message.toString())
                        }
                        onBackPressed()
                    }
                }
            }
        }

        // Try again restarts cleaning with the current speaker choice without asking for
        // permission again, then closes the dialog.
        dialogBinding.btnTryAgain.setOnClickListener {
            startClean()
            try {
                alertDialog.cancel()
            } catch (e: Exception) {
                Log.e("dialogBinding", e.message.toString())
            }
        }

        val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 50)
        alertDialog.window?.setBackgroundDrawable(insetDrawable)
        if (!isFinishing)
            alertDialog.show()
    }

    /**
     * While cleaning, back is swallowed; otherwise the activity finishes directly without calling
     * super.
     */
    override fun onBackPressed() {
        if (isCleaning) {
            return
        }
        finish()
    }

    /**
     * Premium state changes passed to updateUI are forwarded to updatePremium.
     */
    override fun updateUI(isPremium: Boolean) {
        super.updateUI(isPremium)

        updatePremium(isPremium)
    }
}
