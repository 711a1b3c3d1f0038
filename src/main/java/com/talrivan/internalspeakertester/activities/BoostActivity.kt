/*
 * Drives the music volume and the boost level from one screen. The linear bar and the volume
 * presets write to systemVol. The circular knob, the boost presets and Stop go through setBoost,
 * which stores the level in systemBoost, starts the sound service and redraws the boost views.
 * refreshVolume and refreshBoost read the stored state back into the views, and the two preset
 * adapters keep their highlight in step with the bars. onCreate restores the knob from the stored
 * boost, and onResume re-reads the volume.
 */
package com.talrivan.internalspeakertester.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.ActivityBoostBinding
import com.talrivan.internalspeakertester.databinding.AdapterVolumePresetsBinding
import com.talrivan.internalspeakertester.util.AppMethods
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.screenOpenCount
import com.talrivan.internalspeakertester.util.showBannerAds
import com.talrivan.internalspeakertester.widget.CircularSeekBarNew
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.activity.SubsActivity
import com.mankirat.approck.lib.admob.AdMobUtil

/**
 * The boost screen: the music volume with its percentage, the boost knob, the volume and boost
 * presets, and Stop, which turns the boost off.
 */
class BoostActivity : BaseActivity<ActivityBoostBinding>() {

    // The four levels, in percent, of the booster presets; the volume presets use the same levels.
    private val presets = intArrayOf(0, 30, 60, 100)

    /**
     * Writes the preset as a percentage, then refreshVolume reads currentVolume back, so the bar
     * lands on the stream step systemVol chose rather than on the raw percentage.
     */
    private val volumeAdapter = PresetAdapter { level ->
        systemVol.currentVolumePer = level
        refreshVolume()
    }

    /**
     * Moves the knob to the picked level and stores it through setBoost, which also redraws the
     * labels and the preset highlight.
     */
    private val boostAdapter = PresetAdapter { level ->
        binding.seekBoostNew.progress = level
        setBoost(level)
    }

    override fun getViewBinding() = ActivityBoostBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        className = "BoostActivity"
        firebaseEvent("boost_screen")
        screenOpenCount()
        binding.flAdMobBanner.showBannerAds()

        Glide.with(this)
            .load(R.drawable.animated_gif_yellow)
            .apply(RequestOptions().centerCrop())
            .into(binding.toolbar.ivCrossPromotion)
        setToolbarListeners()

        // The bar works in the stream's own steps, so each position is a real volume level.
        binding.seekVolume.max = systemVol.getSystemMaxVol()
        binding.seekVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only a drag writes the volume and clears the preset highlight. Progress set in
                // code by refreshVolume falls through and just updates the percentage label.
                if (fromUser) {
                    systemVol.currentVolume = progress
                    // No row has position -1, so this removes the highlight once the volume no
                    // longer matches a picked preset.
                    volumeAdapter.select(-1)
                }
                binding.tvVolume.text = getString(R.string.boost_volume_per, systemVol.currentVolumePer)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.seekBoostNew.setOnProgressChangeListener(object : CircularSeekBarNew.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: CircularSeekBarNew, progress: Int, fromUser: Boolean) {
                // Only a drag on the knob stores the level and restarts the service. Progress set
                // in code, from a preset, Stop or onCreate, just redraws.
                if (fromUser) setBoost(progress)
                refreshBoost(progress)
            }

            override fun onStartTrackingTouch(seekBar: CircularSeekBarNew) {}

            override fun onStopTrackingTouch(seekBar: CircularSeekBarNew) {
                // Counted once when the drag ends, not on every step of progress.
                AdMobUtil.buttonClickCount(this@BoostActivity)
            }
        })

        binding.rvSoundPresets.adapter = volumeAdapter
        binding.rvBoostPresets.adapter = boostAdapter

        // Stop turns the boost off: a stored boost of 0 also sets boost_mute.
        binding.btnStop.setOnClickListener {
            if (!CommonMethods.isValidClick()) return@setOnClickListener
            binding.seekBoostNew.progress = 0
            setBoost(0)
            firebaseEvent("boost_stop")
        }

        // Runs after the listeners are set. The explicit refreshBoost sets the labels and the
        // highlight whether or not setting progress reaches the listener.
        binding.seekBoostNew.progress = systemBoost.currentBoost
        refreshBoost(systemBoost.currentBoost)
    }

    override fun onResume() {
        super.onResume()
        // The volume may have been changed with the keys while the screen was away.
        refreshVolume()
    }

    /**
     * Every boost change on this screen goes through here. The level is stored first, so the sound
     * service, started with systemVol, sees the new value. Then the views are redrawn.
     */
    private fun setBoost(level: Int) {
        log("setBoost : level = $level")
        systemBoost.currentBoost = level
        AppMethods.startSoundService(this, systemVol)
        refreshBoost(level)
    }

    private fun refreshVolume() {
        // The bar's max is the stream's maximum step, so currentVolume maps straight onto a bar
        // position.
        binding.seekVolume.progress = systemVol.currentVolume
        binding.tvVolume.text = getString(R.string.boost_volume_per, systemVol.currentVolumePer)
    }

    private fun refreshBoost(level: Int) {
        binding.tvSoundBoost.text = getString(R.string.boost_sound_per, level)
        // indexOf gives -1 for a level that is not a preset, which clears the highlight. For
        // example, 45 clears it and 60 selects the third row.
        boostAdapter.select(presets.indexOf(level))
        // The min marker is grey at 0 and blue otherwise; the max marker lights up only at 100.
        binding.viewMin.setBackgroundColor(getColor(if (level == 0) R.color.grey_7 else R.color.light_blue))
        binding.viewMax.setBackgroundColor(getColor(if (level == 100) R.color.app_color else R.color.grey_7))
    }

    private fun setToolbarListeners() {
        binding.toolbar.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.toolbar.tbBtnRemoveAds.setOnClickListener {
            if (!CommonMethods.isValidClick()) return@setOnClickListener
            log("onClick : btnPurchase")
            AdMobUtil.buttonClickCount(this)
            // The static fields are filled before startActivity, so SubsActivity finds the product
            // list and the remote-config choice when it opens.
            SubsActivity.purchaseModel = inAppSubs?.allProductList
            SubsActivity.selectedSubs = firebaseRemoteConfig.getString("selected_subs")
            startActivity(Intent(this, SubsActivity::class.java))
            firebaseEvent("click_remove_adds")
        }

        binding.toolbar.ivCrossPromotion.setOnClickListener {
            // Both the link and the id come from remote config and are handed to
            // Utils.openPlayStore.
            val remoteLink = ApplicationGlobal.instance.firebaseRemoteConfig.getString("floating_button_link")
            val remoteId = ApplicationGlobal.instance.firebaseRemoteConfig.getString("app_id")
            Utils.openPlayStore(this, remoteLink, remoteId)
        }

        binding.toolbar.ivSetting.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }
    }

    override fun updatePremium(isEnabled: Boolean) {
        // Posted to the UI thread, so this can be called from any thread.
        runOnUiThread {
            // With premium on, both the banner and the remove-ads button are hidden; with it off,
            // both are shown.
            val visibility = if (isEnabled) View.GONE else View.VISIBLE
            binding.flAdMobBanner.visibility = visibility
            binding.toolbar.tbBtnRemoveAds.visibility = visibility
        }
    }

    override fun updateUI(value: Boolean) {
        super.updateUI(value)
        // Every UI update from the base class also reapplies the premium visibility.
        updatePremium(value)
    }

    /**
     * The preset levels as a row of items; the picked one is highlighted.
     */
    inner class PresetAdapter(private val onPick: (Int) -> Unit) :
        RecyclerView.Adapter<PresetAdapter.Holder>() {
        /**
         * Starts at -1, so no row is highlighted until a pick or refreshBoost selects one.
         */
        private var selected = -1

        inner class Holder(val item: AdapterVolumePresetsBinding) : RecyclerView.ViewHolder(item.root)

        /**
         * An unchanged position skips the redraw. Any change rebinds all rows, because both the
         * old and the new row must change their state.
         */
        fun select(position: Int) {
            if (position == selected) return
            selected = position
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AdapterVolumePresetsBinding.inflate(layoutInflater, parent, false))

        /**
         * One row per level, so both adapters show four rows.
         */
        override fun getItemCount() = presets.size

        /**
         * The click listener uses the position bound here. Picking the third row highlights it and
         * passes 60 to onPick.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.item.tvTitle.text = getString(R.string.boost_preset, presets[position])
            holder.item.itemBackground.isSelected = position == selected
            holder.item.root.setOnClickListener {
                if (!CommonMethods.isValidClick()) return@setOnClickListener
                select(position)
                onPick(presets[position])
            }
        }
    }
}
