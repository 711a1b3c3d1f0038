/*
 * Runs the equalizer screen: five band sliders, bass boost and virtualizer bars, an on/off switch,
 * and a list of named presets kept in shared preferences under "saved_custom_eq_list_", with the
 * chosen index under "selected_eq_". currentSelected seeds that list from the eqSounds string
 * array and getSoundEffect, then pushes the chosen preset into systemEq; updateEq and updateVolume
 * then refresh the UI on the main thread. A volume-change broadcast and a systemVol update
 * listener drive the animated music bars. The list, save and delete dialogs are each kept in a
 * field and dismissed before a new one is built, so at most one of each is open.
 */
package com.talrivan.internalspeakertester.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.adapter.SpinnerAdapter
import com.talrivan.internalspeakertester.databinding.ActivityEquilizerBinding
import com.talrivan.internalspeakertester.databinding.DialogAddCustomSoundBinding
import com.talrivan.internalspeakertester.databinding.DialogCustomSoundsBinding
import com.talrivan.internalspeakertester.databinding.DialogDeletePlaylistBinding
import equalizer.CustomSound
import com.talrivan.internalspeakertester.util.AppMethods
import com.talrivan.internalspeakertester.util.screenOpenCount
import com.talrivan.internalspeakertester.util.showBannerAds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mankirat.approck.lib.admob.AdMobUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EquilizerActivity : BaseActivity<ActivityEquilizerBinding>() {
    /**
     * The listener fields are built once per activity instance and take the activity itself, so
     * their handlers can call back into its internal members.
     */
    internal val boostSeekBarListener = BoostSeekBarListener(this)
    internal val virtualizeSeekBarListener = VirtualizeSeekBarListener(this)
    internal val spinnerAdapter = SpinnerAdapter()
    private var adviewBanner: AdView? = null
    /**
     * deleteDialog and saveDialog hold the open dialog of each kind; opening another dismisses the
     * old one first.
     */
    private var deleteDialog: AlertDialog? = null
    private var saveDialog: AlertDialog? = null
    internal val seekBarListener = EquilizerSeekBarListener(this)

    override fun getViewBinding(): ActivityEquilizerBinding
        = ActivityEquilizerBinding.inflate(
            layoutInflater
        )

    /**
     * Resumes the banner ad only when one is held; while adviewBanner is null this does nothing,
     * and onPause below mirrors it.
     */
    override fun onResume() {
        super.onResume()
        adviewBanner?.resume()
    }

    override fun onPause() {
        super.onPause()
        adviewBanner?.pause()
    }

    override fun onDestroy() {
        log("onDestroy")
        // Unregisters before super.onDestroy, pairing with the registration done unconditionally
        // in onCreate.
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Register for broadcasts on volume change
        val filter = IntentFilter()
        // Only this volume-changed action is listened for; the receiver checks the action again
        // before it acts.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        registerReceiver(broadcastReceiver, filter)

        // Attach view listeners
        setListeners()

        Glide.with(this).load(R.drawable.animated_gif_yellow).apply(RequestOptions().centerCrop())
            .into(binding.toolbar.ivCrossPromotion)

        // Labels for bands 0 to 4 come from systemEq.getText, one index per slider.
        binding.seekEq1.setEqText(systemEq.getText(0))
        binding.seekEq2.setEqText(systemEq.getText(1))
        binding.seekEq3.setEqText(systemEq.getText(2))
        binding.seekEq4.setEqText(systemEq.getText(3))
        binding.seekEq5.setEqText(systemEq.getText(4))

        // Each volume update cancels the job stored in MusicPlayerActivity.updateViewJob before
        // starting a new one, so only the newest delayed refresh survives. That job field is
        // shared with MusicPlayerActivity.
        systemVol.setUpdateListener {
            MusicPlayerActivity.updateViewJob?.cancel()
            MusicPlayerActivity.updateViewJob = null
            MusicPlayerActivity.updateViewJob = CoroutineScope(Dispatchers.IO).launch {
                this@EquilizerActivity.refreshBarsAfterDelay()
            }
        }

        screenOpenCount()

        binding.flAdmobBanner2.showBannerAds()

        // Waits 100 ms off the main thread, then calls refreshBars on the main thread, so the
        // first refresh runs after onCreate has returned.
        CoroutineScope(Dispatchers.IO).launch {
            delay(100L)
            withContext(Dispatchers.Main) {
                this@EquilizerActivity.refreshBars()
            }
        }
    }

    /**
     * The hop from IO back to Main means applyListeners runs later, posted to the main thread, and
     * not inside this call. Code that follows setListeners in onCreate therefore runs before the
     * listeners are attached.
     */
    private fun setListeners() {
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                this@EquilizerActivity.applyListeners()
            }
        }
    }

    /**
     * Holds the preset list dialog opened by openCustomSoundsDialog; each open dismisses and
     * replaces it.
     */
    internal var alertDialog: AlertDialog? = null

    /**
     * Reads the preset list fresh from preferences on every click, opens the dialog, then loads
     * the adapter. The delete, rename and select handlers all receive that same list object.
     */
    internal val spinnerTitleListener = View.OnClickListener { view: View ->
        val customSoundList = sharedPrefManager.getListObject(
            "saved_custom_eq_list_",
            CustomSound::class.java
        )
        openCustomSoundsDialog(spinnerAdapter)
        spinnerAdapter.setData(customSoundList)
        spinnerAdapter.setDeleteClickListener(SpinnerDeleteHandler(this, customSoundList))
        spinnerAdapter.setDoneClickListener(SpinnerRenameHandler(this, customSoundList))
        spinnerAdapter.setItemClickListener(SpinnerSelectHandler(this, customSoundList))
    }

    // Saves the current bands as a new preset unless they equal the selected one
    internal val saveListener = View.OnClickListener {
        // Assumes currentSelected has already seeded the list, so the stored "selected_eq_" index
        // (default 0) falls within it.
        val customSoundList = sharedPrefManager.getListObject(
            "saved_custom_eq_list_",
            CustomSound::class.java
        )
        val customSound =
            customSoundList[sharedPrefManager.getInt("selected_eq_", 0)] as CustomSound
        // The toast appears only when all five current bands match the selected preset. If any
        // band differs, the save dialog opens; for example, changing band 2 alone is enough.
        if (systemEq.getCurrentEq(0) == customSound.rowOne
            && systemEq.getCurrentEq(1) == customSound.rowTwo
            && systemEq.getCurrentEq(2) == customSound.rowThree
            && systemEq.getCurrentEq(3) == customSound.rowFour
            && systemEq.getCurrentEq(4) == customSound.rowFive
        ) {
            Toast.makeText(
                this,
                resources.getString(R.string.can_not_save),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // SavePresetCallback receives the trimmed, non-empty name that the save dialog passes
            // to it.
            openSaveCustomSoundsDialog(SavePresetCallback(customSoundList, this))
        }
    }

    /**
     * Builds the save dialog with the rounded Material theme. The window attributes are copied and
     * written back after show(), and the transparent InsetDrawable leaves a 50 px margin on every
     * side of the content.
     */
    private fun openSaveCustomSoundsDialog(saveClickListener: ((String) -> Unit)?) {
        val builder = MaterialAlertDialogBuilder(this, R.style.RoundShapeTheme)
        val bindingAlert = DialogAddCustomSoundBinding.inflate(layoutInflater)
        builder.setView(bindingAlert.root)
        saveDialog?.dismiss()
        saveDialog = builder.create()
        saveDialog?.show()
        bindingAlert.btnCancel.setOnClickListener { view: View? -> saveDialog?.dismiss() }
        bindingAlert.btnSave.setOnClickListener { view: View? ->
            val presetName = bindingAlert.edtPresetName.text.toString().trim()
            // Input of only spaces trims to "" and is rejected with a field error. The dialog
            // stays open until a real name is saved or Cancel is pressed.
            if ("" == presetName) {
                bindingAlert.edtPresetName.error =
                    resources.getString(R.string.name_cant_empty)
            } else {
                saveClickListener?.invoke(presetName)
                saveDialog?.dismiss()
            }
        }
        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(saveDialog?.window?.attributes)
        val transparentBackground = ColorDrawable(Color.TRANSPARENT)
        val insetBackground = InsetDrawable(transparentBackground, 50)
        saveDialog?.window
            ?.setBackgroundDrawable(insetBackground)
        saveDialog?.window?.attributes = layoutParams
    }

    // Opens the custom sounds list dialog below the spinner title
    private fun openCustomSoundsDialog(adapter: SpinnerAdapter) {
        // Positions the list dialog just under the spinner title. Its top offset is the toolbar
        // height plus spinnerOffset.
        val toolbar = findViewById<ConstraintLayout>(R.id.toolbar)
        val toolbarHeight = toolbar.height

        // A margin counts as 0 when its layout params are not MarginLayoutParams. For example, a
        // 100 px spinner with a 20 px top margin inside a layout with a 10 px top margin gives
        // 130.
        val spinnerOffset: Int =
            binding.spinnerTitle.height + ((binding.spinnerTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                ?: 0) + ((binding.topLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

        val builder = AlertDialog.Builder(this)
        val bindingAlert =
            DialogCustomSoundsBinding.inflate(layoutInflater)
        builder.setView(bindingAlert.root)

        alertDialog?.dismiss()
        alertDialog = builder.create()
        alertDialog?.show()

        bindingAlert.recyclerAllAudio.adapter = adapter
        val selectedItem = sharedPrefManager.getInt("selected_eq_", 0)
        // Scrolls so the currently selected preset row is in view when the list opens.
        bindingAlert.recyclerAllAudio.smoothScrollToPosition(selectedItem)

        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(alertDialog?.window?.attributes)
        // Gravity TOP makes layoutParams.y an offset from the top of the window.
        layoutParams.gravity = Gravity.TOP

        val transparentBackground = ColorDrawable(Color.TRANSPARENT)

        // The transparent inset is 45 px on the left edge only.
        val insetBackground = InsetDrawable(transparentBackground, 45, 0, 0, 0)
        alertDialog?.window?.setBackgroundDrawable(insetBackground)

        // On a 1080×2340 screen with a 150 px toolbar and a 130 px spinnerOffset, this gives width
        // 756, x -162, y 280 and height 2340-(280+200)=1860.
        layoutParams.width = (resources.displayMetrics.widthPixels * 0.70).toInt()
        val y = toolbarHeight + spinnerOffset
        layoutParams.x = -(resources.displayMetrics.widthPixels * 0.15).toInt()
        layoutParams.y = y
        layoutParams.height = resources.displayMetrics.heightPixels - (y + 200)
        alertDialog?.window?.attributes = layoutParams
        // Slides the content down from one full dialog height above its place to its final spot
        // over 400 ms, speeding up as it goes. fillAfter keeps it at the final position.
        val animate =
            TranslateAnimation(
                0f,  // fromXDelta
                0f,  // toXDelta
                -layoutParams.height.toFloat(),  // fromYDelta
                0f
            ) // toYDelta
        animate.duration = 400
        animate.fillAfter = true
        animate.interpolator = AccelerateInterpolator()
        bindingAlert.root.startAnimation(animate)
    }

    // Applies the selected preset to the equalizer
    internal fun currentSelected() {
        val selectedItem = sharedPrefManager.getInt("selected_eq_", 0)
        val customSoundList = sharedPrefManager.getListObject(
            "saved_custom_eq_list_",
            CustomSound::class.java
        )
        val staticList = ApplicationGlobal.instance.resources.getStringArray(R.array.eqSounds).toCollection(ArrayList())
        if (customSoundList.size < staticList.size) {
            for (i in 0 until 6) {
                sharedPrefManager.putInt("custom_eq_$i", systemEq.getCurrentEq(i))
            }
            for (i in staticList.indices) {
                val presetBands = getSoundEffect(i)
                // The seeded entries are appended to what the list already holds; nothing is
                // cleared first.
                customSoundList.add(
                    CustomSound(
                        staticList[i],
                        presetBands?.get(0) ?: systemEq.getCurrentEq(0),
                        presetBands?.get(1) ?: systemEq.getCurrentEq(1),
                        presetBands?.get(2) ?: systemEq.getCurrentEq(2),
                        presetBands?.get(3) ?: systemEq.getCurrentEq(3),
                        presetBands?.get(4) ?: systemEq.getCurrentEq(4), false
                    )
                )
            }
            sharedPrefManager.putListObject(
                "saved_custom_eq_list_",
                customSoundList
            )
        }

        val customSound = customSoundList[selectedItem] as CustomSound
        binding.spinnerTitle.text = customSound.eqName
        if (selectedItem == customSoundList.size - 1) {
            for (i in 0 until 5) {
                systemEq.setCurrentEq(i, sharedPrefManager.getInt("custom_eq_$i"))
            }
        } else {
            systemEq.setCurrentEq(0, customSound.rowOne)
            systemEq.setCurrentEq(1, customSound.rowTwo)
            systemEq.setCurrentEq(2, customSound.rowThree)
            systemEq.setCurrentEq(3, customSound.rowFour)
            systemEq.setCurrentEq(4, customSound.rowFive)
        }
        updateEq()
    }

    // Applies the current boost and virtualizer levels and refreshes the UI
    fun updateVolume(radioButtonId: Int = -1) {
        log("updateVolume")
        AppMethods.isSoundServiceRunning(ApplicationGlobal.instance)
        systemEq.setBoost(systemBoost.currentBass)
        systemEq.setVirtualization(systemBoost.currentVitrualizer)
        if (isDestroyed || isFinishing) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                this@EquilizerActivity.updateBoostBars()
            }
        }
    }

    /**
     * Animated GIF bars show only while playing with volume above 0. A volume of 0 or a paused
     * state shows the static backgrounds on both sides.
     */
    fun updateMusicBars() {
        if (isDestroyed || isFinishing) {
            return
        }
        if (systemVol.playPause) {
            if (systemVol.currentVolume > 0) {
                Glide.with(binding.ivLeft).asGif()
                    .load(R.raw.left_sound_bar)
                    .into(EquilizerMusicBarsTarget(this, binding.ivLeft))

                Glide.with(binding.ivRight).asGif()
                    .load(R.raw.right_sound_bar)
                    .into(MusicBarGifTarget(this, binding.ivRight))
            } else {
                Glide.with(binding.ivLeft).load(R.drawable.left_sound_bar_bg).into(binding.ivLeft)
                Glide.with(binding.ivRight).load(R.drawable.right_sound_bar_bg)
                    .into(binding.ivRight)
            }
        } else {
            Glide.with(binding.ivLeft).load(R.drawable.left_sound_bar_bg).into(binding.ivLeft)
            Glide.with(binding.ivRight).load(R.drawable.right_sound_bar_bg).into(binding.ivRight)
        }
    }

    //Updates UI based on eq var
    internal fun updateEq() {
        log("updateEq")
        val isMute = systemEq.mute || !AppMethods.isSoundServiceRunning(this@EquilizerActivity)
        // Setting isChecked to a new value fires switchListener with isPressed false, so only its
        // UI and boost branch runs and no mute toggle or second updateEq follows.
        binding.switchEq.isChecked = !isMute
        CoroutineScope(Dispatchers.IO).launch {
            delay(100)
            withContext(Dispatchers.Main) {
                this@EquilizerActivity.updateSeekBars()
            }
        }
    }

    //Sets up switch for eq on off
    internal val switchListener = CompoundButton.OnCheckedChangeListener { compoundButton, checked ->
        val bundle = Bundle()
        if (checked) {
            binding.spinnerTitle.isEnabled = true
            binding.btnSave.isEnabled = true
            currentSelected()
            bundle.putBoolean("equalizer_on", true)
            firebaseEvent("equalizer_on_off_status", bundle)
            AppMethods.startSoundService(this@EquilizerActivity, systemVol)
            binding.boostBass.progress = systemBoost.currentBass
            binding.boostVirtualizer.progress = systemBoost.currentVitrualizer
            systemEq.setBoost(systemBoost.currentBass)
            systemEq.setVirtualization(systemBoost.currentVitrualizer)
        } else {
            binding.spinnerTitle.isEnabled = false
            binding.btnSave.isEnabled = false
            systemEq.setBoost(0)
            systemEq.setVirtualization(0)
            binding.boostBass.setProgress(0)
            binding.boostVirtualizer.setProgress(0)
        }
        // Only a change made by touch toggles mute and triggers updateEq and the ad click count.
        // Changes set from code skip this block, which stops updateEq and this listener from
        // calling each other in a loop.
        if (compoundButton.isPressed) {
            systemEq.setMute(!checked)
            updateEq()
            AdMobUtil.buttonClickCount(this@EquilizerActivity)
        }
        bundle.putBoolean("equalizer_off", checked)
        firebaseEvent("equalizer_on_off_status", bundle)
    }

    /**
     * Every volume-changed broadcast refreshes the music bars, so they switch between animated and
     * static as the volume crosses 0.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == "android.media.VOLUME_CHANGED_ACTION") {
                intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0)
                updateMusicBars()
            }
        }
    }

    /**
     * Maps a preset position to its band array resource. Positions 0 and 22 return null, which
     * makes currentSelected use the current bands for those entries. Any position not listed falls
     * back to the flat array; for example, 3 and 30 both give flat.
     */
    private fun getSoundEffect(position: Int): IntArray? {
        var saveArr: IntArray? = null
        when (position) {
            0, 22 -> {}
            1 -> saveArr =
                resources.getIntArray(R.array.classical)
            2 -> saveArr =
                resources.getIntArray(R.array.dance)
            3 -> saveArr =
                resources.getIntArray(R.array.flat)
            4 -> saveArr =
                resources.getIntArray(R.array.folk)
            5 -> saveArr =
                resources.getIntArray(R.array.heavyMetal)
            6 -> saveArr =
                resources.getIntArray(R.array.hipHop)
            7 -> saveArr =
                resources.getIntArray(R.array.jazz)
            8 -> saveArr =
                resources.getIntArray(R.array.pop)
            9 -> saveArr =
                resources.getIntArray(R.array.rock)
            10 -> saveArr =
                resources.getIntArray(R.array.rAndB)
            11 -> saveArr =
                resources.getIntArray(R.array.latin)
            12 -> saveArr =
                resources.getIntArray(R.array.acoustic)
            13 -> saveArr =
                resources.getIntArray(R.array.piano)
            14 -> saveArr =
                resources.getIntArray(R.array.electronic)
            15 -> saveArr =
                resources.getIntArray(R.array.vocalBooster)
            16 -> saveArr =
                resources.getIntArray(R.array.deep)
            17 -> saveArr =
                resources.getIntArray(R.array.smallRoom)
            18 -> saveArr =
                resources.getIntArray(R.array.largeRoom)
            19 -> saveArr =
                resources.getIntArray(R.array.mediumHall)
            20 -> saveArr =
                resources.getIntArray(R.array.largeHall)
            21 -> saveArr =
                resources.getIntArray(R.array.plate)
            else -> saveArr =
                resources.getIntArray(R.array.flat)
        }
        return saveArr
    }

    // Opens the custom sound delete confirmation dialog
    internal fun openDeleteCustomSoundsDialog(eqName: String, deleteClickLister: (() -> Unit)?) {
        val builder = AlertDialog.Builder(this)
        val bindingAlert = DialogDeletePlaylistBinding.inflate(layoutInflater)
        builder.setView(bindingAlert.root)
        deleteDialog?.dismiss()
        deleteDialog = builder.create()
        deleteDialog?.show()
        bindingAlert.txtTitle.text = resources.getString(R.string.delete)
        bindingAlert.txtDoYou.text = String.format(
            resources.getString(R.string.do_you_want_to_delete),
            eqName
        )
        bindingAlert.btnCancel.setOnClickListener { deleteDialog?.dismiss() }
        bindingAlert.btnOk.setOnClickListener { view: View? ->
            deleteClickLister?.invoke()
            deleteDialog?.dismiss()
        }
        val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(deleteDialog?.window?.attributes)
        val transparentBackground = ColorDrawable(Color.TRANSPARENT)
        val insetBackground = InsetDrawable(transparentBackground, 50)
        deleteDialog?.window
            ?.setBackgroundDrawable(insetBackground)
        deleteDialog?.window?.attributes = layoutParams
    }

    // Handles subscription updates
    public override fun updateUI(isPremium: Boolean) {
        super.updateUI(isPremium)
        updatePremium(isPremium)
    }

    /**
     * Wrapped in runOnUiThread so it can be called from any thread. The remove-ads button is
     * visible only when isEnabled is false.
     */
    override fun updatePremium(isEnabled: Boolean) {
        runOnUiThread {
            if (isEnabled) {
                binding.flAdMobBanner.visibility = View.GONE
                binding.toolbar.tbBtnRemoveAds.visibility = View.GONE
            } else {
                binding.flAdMobBanner.visibility = View.GONE
                binding.toolbar.tbBtnRemoveAds.visibility = View.VISIBLE
            }
        }
    }
}
