/*
 * One click listener serves two settings actions, chosen by the id fixed at construction. Id 0
 * passes the fragment's child fragment manager to a premium-helper call, and any other id calls a
 * helper with the host activity.
 */
package app.equalizer.ui

import android.view.View
import com.talrivan.internalspeakertester.fragments.SettingsFragment

class SettingsActionListener(
    private val fragment: SettingsFragment,
    contextId: Int
) : View.OnClickListener {

    private val id = contextId

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val childFragmentManager = fragment.childFragmentManager
                com.zipoapps.premiumhelper.d_2.a()
                    .n(childFragmentManager)
            }
            else -> {
                val activity = fragment.requireActivity()
                com.zipoapps.premiumhelper.d_2.a()
                m7.c_2.a(activity, "", -1)
            }
        }
    }
}
