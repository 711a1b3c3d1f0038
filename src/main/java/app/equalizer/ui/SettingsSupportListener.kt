/*
 * Handles two support clicks, chosen by the id given at construction. Id 0 passes the fragment's
 * context to a premium-helper call. Any other id passes the activity, the support email string and
 * a second string resource to a helper.
 */
package app.equalizer.ui

import android.view.View
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.fragments.SettingsFragment

class SettingsSupportListener(
    private val fragment: SettingsFragment,
    contextId: Int
) : View.OnClickListener {

    private val id = contextId

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                com.zipoapps.premiumhelper.c_2.a_2.a(fragment.requireContext())
            }
            else -> {
                val activity = fragment.requireActivity()
                val email = activity.getString(R.string.ph_support_email)
                com.zipoapps.premiumhelper.util.h_2.e(
                    activity,
                    email,
                    activity.getString(2131952072)
                )
            }
        }
    }
}
