/*
 * Runs the settings screen. On each resume it shows the stored boost limit as styled text, and it
 * uses a premium check to pick the subscription label and whether to show the remove-ads row. Most
 * rows start other activities; three of them pass the start to adManager.showInterstitialThen as a
 * callback. The subscription row uses the same check to either open the store's subscription page
 * or call restorePurchases.
 */
package com.talrivan.internalspeakertester.fragments

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import com.mankirat.multipletext.lib.SpanModel
import com.mankirat.multipletext.lib.setSpanText
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.activities.EquilizerActivity
import com.talrivan.internalspeakertester.databinding.SettingsBinding
import com.talrivan.internalspeakertester.new_project.AdjustVolActivity
import com.talrivan.internalspeakertester.new_project.BoostLimitActivity
import com.talrivan.internalspeakertester.new_project.LessVolumeActivity
import helpers.AppLog
import utils.startActivityWithPremium

class SettingsFragment : BaseFragment<SettingsBinding>(R.layout.settings) {

    override fun getLayoutView(view: View): SettingsBinding = SettingsBinding.bind(view)

    fun updateMaxBoostText() {
        Log.e(AppLog.TAG, "setTextMax", null)
        // The stored value is the boost added on top of 100 percent. For example, 50 shows as
        // 150%, and the default 100 from missing storage gives 200%.
        val maxBoost = sharedPrefManager.getInt("boost_limit_per", 100) + 100
        // Converts 14sp to pixels with the current display metrics. For example, at density 2.0
        // and font scale 1.0 this gives 28; toInt drops any fraction.
        val sp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 14f, requireContext().resources.displayMetrics
        ).toInt()
        Log.e(AppLog.TAG, "dpToPixel : sp = ${14f} : pixel = $sp", null)
        // Only exactly 200 shows the max_boost string. Any other total, such as 150, shows as
        // "150%".
        val value = if (maxBoost == 200) {
            getString(R.string.max_boost)
        } else {
            String.format("%s%s", maxBoost.toString(), "%")
        }
        // Three spans: the label in bold, a line break, then the value at the computed size, so
        // the text takes two lines.
        binding.tvMaxBoost.setSpanText(
            SpanModel(getString(R.string.current_boost_limit), textStyle = Typeface.BOLD),
            SpanModel(System.lineSeparator()),
            SpanModel(value, txtSize = sp, textStyle = Typeface.NORMAL)
        )
    }

    /**
     * The limit is re-read on every resume, so a value saved on another screen shows when the user
     * returns here.
     */
    override fun onResume() {
        super.onResume()
        updateMaxBoostText()
        // The branch sets the remove-ads row's visibility as a side effect while it picks the
        // label: hidden with manage_subscription when the check is true, visible with
        // restore_purchase otherwise.
        binding.tvSubscription.text = getString(
            if (com.zipoapps.premiumhelper.d_2.C.a().h.j()) {
                binding.tvRemoveAds.visibility = View.GONE
                R.string.manage_subscription
            } else {
                binding.tvRemoveAds.visibility = View.VISIBLE
                R.string.restore_purchase
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvEqualizer.setOnClickListener {
            startActivity(Intent(requireContext(), EquilizerActivity::class.java))
        }

        binding.tvBoostLimit.setOnClickListener {
            // The activity start is handed over as a lambda, so it runs only when adManager calls
            // it, not directly on click.
            adManager.showInterstitialThen(requireActivity()) {
                startActivity(Intent(requireActivity(), BoostLimitActivity::class.java))
            }
        }

        binding.tvLessVolume.setOnClickListener {
            adManager.showInterstitialThen(requireActivity()) {
                startActivity(Intent(requireActivity(), LessVolumeActivity::class.java))
            }
        }

        // Tapping the boost summary opens AdjustVolActivity, behind the same interstitial callback
        // as the two rows above.
        binding.tvMaxBoost.setOnClickListener {
            adManager.showInterstitialThen(requireActivity()) {
                startActivity(Intent(requireActivity(), AdjustVolActivity::class.java))
            }
        }

        binding.tvRemoveAds.setOnClickListener {
            it.context.startActivityWithPremium()
        }

        // Makes the same check as onResume. When true, it builds a VIEW intent to the store's
        // subscription page with the "premium" id and this package name; otherwise it asks
        // adManager to restore purchases.
        binding.tvSubscription.setOnClickListener {
            if (com.zipoapps.premiumhelper.d_2.C.a().h.j()) {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + "premium" + "&package=" + it.context.packageName)
                it.context.startActivity(intent)
            } else {
                adManager.restorePurchases(requireActivity())
            }
        }

        binding.tvPremium.setOnClickListener {
            adManager.showPremiumOffering(requireActivity(), "premium")
        }

        binding.tvPrivacy.setOnClickListener {
            adManager.showPrivacyPolicy(requireActivity())
        }

        // The version suffix is a string literal in this file, not read from the package info.
        binding.tvVersion.text = getString(R.string.version) + " 5.1.0"
    }

}
