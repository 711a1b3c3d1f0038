/*
 * Handles two settings clicks, chosen by the id fixed at construction. Id 0 opens a single-choice
 * dialog of maximum boost limits, from 110% up to a final "max" entry, with the stored limit
 * pre-selected. Any other id passes the activity and a premium-helper value to a helper call.
 */
package app.equalizer.ui

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.fragments.SettingsFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import speakertest.AppMethods

class SettingsBoostListener(
    private val fragment: SettingsFragment,
    contextId: Int
) : View.OnClickListener {

    private val id = contextId

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                Log.e(AppMethods.TAG, "tvMaxBoost.setOnClickListener", null)
                // The order matters because BoostOptionListener treats the last index as 200% and
                // parses the others by stripping "%". The entries must stay in ascending steps of
                // ten for the checked index to match the stored value.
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
                    fragment.getString(R.string.max)
                )
                // stored limit is the percentage above 100, so 10 maps to the first entry
                val checked =
                    fragment.boostController.prefs.getInt("boost_limit_per", 100) / 10 - 1
                // A stored limit of 50 gives index 50 / 10 - 1 = 4, which is "150%". With nothing
                // stored, the default 100 gives 9, the "max" entry. BoostOptionListener writes the
                // same preference key when an entry is picked.
                val dialog =
                    MaterialAlertDialogBuilder(fragment.requireContext(), R.style.AlertDialogTheme)
                        .setTitle(fragment.resources.getString(R.string.setMaxBoostLimitation))
                        .setSingleChoiceItems(
                            boostOptions,
                            checked,
                            BoostOptionListener(boostOptions, fragment)
                        )
                        .setNegativeButton(
                            fragment.getString(R.string.cancel),
                            CancelClickListener()
                        )
                dialog.create().show()
            }
            else -> {
                com.zipoapps.premiumhelper.util.x_2.n(
                    fragment.requireActivity() as AppCompatActivity,
                    com.zipoapps.premiumhelper.d_2.a().i.i(Z6.b_2.y)
                )
            }
        }
    }
}
