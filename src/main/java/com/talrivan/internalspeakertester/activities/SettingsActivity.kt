/*
 * Builds the settings screen: rating, sharing, the how-to video, support, purchase restore, and a
 * choice of maximum boost. systemBoost.maxBoost is kept as the percentage above 100, so the dialog
 * converts each option to that form and setTextMax converts it back for the label. setListener
 * also counts the screen opening and shows the banner ad.
 */
package com.talrivan.internalspeakertester.activities

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.databinding.ActivitySettingsBinding
import com.talrivan.internalspeakertester.util.CommonMethods
import com.talrivan.internalspeakertester.util.screenOpenCount
import com.talrivan.internalspeakertester.util.showBannerAds
import com.google.android.gms.ads.AdView
import com.mankirat.approck.lib.admob.AdMobUtil
import com.mankirat.multipletext.lib.SpanModel
import com.mankirat.multipletext.lib.setSpanText
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {
    private var adviewBanner: AdView? = null
    override fun getViewBinding(): ActivitySettingsBinding {
        return ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setListener()
    }

    private fun setListener() {
        binding.tvRateUs.setOnClickListener { CommonMethods.rateUs(this); firebaseEvent("click_rate_app") }
        binding.tvShare.setOnClickListener { CommonMethods.invite(this); firebaseEvent("click_share") }
        binding.tvHowToUse.setOnClickListener {
            firebaseEvent("click_how_to_use_button")
            val intent = Intent(this.applicationContext, VideoActivity::class.java)
            // VideoActivity receives the from_setting extra set to true for launches from here.
            intent.putExtra("from_setting", true)
            startActivity(intent)
        }
        // Called before any click, so the label shows the stored value as soon as the screen
        // opens.
        setTextMax()
        binding.btnBack.setOnClickListener {
            log("btnBack.setOnClickListener")
            onBackPressed()
        }
        binding.tvMaxBoost.setOnClickListener {
            log("tvMaxBoost.setOnClickListener")
            AdMobUtil.buttonClickCount(this) {
                val boostOptions = arrayOf(
                    "110%",
                    "120%",
                    "130%",
                    "140%",
                    "150%",
                    "160%",
                    "170%",
                    "180%",
                    "190%",
                    getString(R.string.max)
                )
                // Maps the stored value to a row: 30 gives 30/10 - 1 = 2, the 130% entry, and 100
                // gives 9, the last Max entry.
                val selectedIndex = systemBoost.maxBoost / 10 - 1
                MaterialAlertDialogBuilder(this,R.style.RoundShapeTheme)
                    .setTitle(resources.getString(R.string.maximum_allowed_boost))
                    .setSingleChoiceItems(boostOptions, selectedIndex) { dialog, which ->
                        val selected: Int = if (which == boostOptions.size - 1) {
                            200
                        } else {
                            boostOptions[which].replace("%", "").toInt()
                        }
                        // Stored as the excess over 100, so 150 is saved as 50; the label is then
                        // refreshed.
                        systemBoost.maxBoost = selected - 100
                        setTextMax()
                        dialog.dismiss()
                        AdMobUtil.buttonClickCount(this)
                    }
                    .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
                    .create()
                    .show()
            }
        }
        binding.tvRestore.setOnClickListener {
            log("tvRestore.setOnClickListener")
            firebaseEvent("restore_purchase")
            // Restore is done by closing the billing connection and setting it up again.
            inAppSubs?.disconnectConnection()
            inAppSubs?.setUpBillingClient(this)
        }
        binding.tvContactSupport.setOnClickListener {
            log("tvSupport.setOnClickListener")
            AdMobUtil.buttonClickCount(this) { CommonMethods.support(this) }
        }
        screenOpenCount()
        binding.flAdMob.showBannerAds()
    }

    fun setTextMax() {
        log("setTextMax")
        val maxBoost = systemBoost.maxBoost
        // Turns the stored excess back into a percentage: 50 gives 150, shown as "150%", while 100
        // gives 200, shown as the Max text.
        val boostAllowed = maxBoost + 100
        val spToPx = CommonMethods.spToPx(this,14f)
        val stringBuilder = StringBuilder()
        if (boostAllowed == 200) {
            stringBuilder.append(getString(R.string.max))
        } else {
            stringBuilder.append(boostAllowed.toString())
            stringBuilder.append("%")
        }
        // Two lines in one view: a bold title, then the value at 14sp converted to pixels.
        binding.tvMaxBoost.setSpanText(
            SpanModel(getString(R.string.maximum_allowed_boost), txtStyle = Typeface.BOLD),
            SpanModel(System.lineSeparator()),
            SpanModel(stringBuilder.toString(), txtSize = spToPx, txtStyle = Typeface.NORMAL)
        )
    }
}
