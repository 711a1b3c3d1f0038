/*
 * Wires up the equalizer screen: the preset title, the save button, the on/off switch, the five
 * band bars sharing one listener, the bass and virtualizer sliders, and the toolbar buttons for
 * back, subscriptions, cross-promotion and settings.
 */
package com.talrivan.internalspeakertester.activities

import android.content.Intent
import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.util.CommonMethods
import com.mankirat.approck.lib.Utils
import com.mankirat.approck.lib.activity.SubsActivity
import com.mankirat.approck.lib.admob.AdMobUtil

internal fun EquilizerActivity.applyListeners() {
    // It runs before any listener is attached, so view changes it makes do not reach these
    // handlers.
    currentSelected()
    binding.spinnerTitle.setOnClickListener(spinnerTitleListener)
    binding.spinnerTitle.isSelected = true
    binding.btnSave.setOnClickListener(saveListener)

    binding.switchEq.setOnCheckedChangeListener(switchListener)
    binding.seekEq1.setOnSeekBarChangeListener(seekBarListener)
    binding.seekEq2.setOnSeekBarChangeListener(seekBarListener)
    binding.seekEq3.setOnSeekBarChangeListener(seekBarListener)
    binding.seekEq4.setOnSeekBarChangeListener(seekBarListener)
    binding.seekEq5.setOnSeekBarChangeListener(seekBarListener)
    binding.boostBass.setOnProgressChangeListener(boostSeekBarListener)
    binding.boostVirtualizer.setOnProgressChangeListener(virtualizeSeekBarListener)

    binding.toolbar.btnBack.setOnClickListener {
        onBackPressed()
    }
    binding.toolbar.tbBtnRemoveAds.setOnClickListener {
        // Returns early, with no log and no event, when CommonMethods.isValidClick() is false.
        if (!CommonMethods.isValidClick()) return@setOnClickListener
        log("onClick : btnPurchase")
        AdMobUtil.buttonClickCount(this)
        // SubsActivity gets the product list and the selected subscription through static setters
        // before it starts; the list is null when inAppSubs is null.
        SubsActivity.setPurchaseModel(BaseActivity.inAppSubs?.allProductList)
        SubsActivity.setSelectedSubs(firebaseRemoteConfig.getString("selected_subs"))
        startActivity(Intent(this, SubsActivity::class.java))
        firebaseEvent("click_remove_adds")
    }
    binding.toolbar.ivCrossPromotion.setOnClickListener {
        // The link and app id come from the application-wide remote config, not the activity's
        // firebaseRemoteConfig used above.
        Utils.openPlayStore(context = this, ApplicationGlobal.getInstance().firebaseRemoteConfig.getString("floating_button_link"), ApplicationGlobal.getInstance().firebaseRemoteConfig.getString("app_id"))
    }
    binding.toolbar.ivSetting.setOnClickListener {
        startActivity(Intent(this, SettingsActivity::class.java))
    }
}
