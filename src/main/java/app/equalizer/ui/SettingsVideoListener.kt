/*
 * Handles two settings clicks, chosen by the id fixed at construction. Id 0 starts VideoActivity
 * with the extra "from_setting" set to true, and any other id passes the activity and a
 * premium-helper value to a helper call.
 */
package app.equalizer.ui

import android.content.Intent
import android.view.View
import com.talrivan.internalspeakertester.activities.VideoActivity
import com.talrivan.internalspeakertester.fragments.SettingsFragment

class SettingsVideoListener(
    private val fragment: SettingsFragment,
    contextId: Int
) : View.OnClickListener {

    private val id = contextId

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                // The intent is built from the application context, but it is launched through
                // fragment.startActivity, so it starts from the host activity.
                val intent = Intent(
                    fragment.requireContext().applicationContext,
                    VideoActivity::class.java
                )
                intent.putExtra("from_setting", true)
                fragment.startActivity(intent)
            }
            else -> {
                com.zipoapps.premiumhelper.util.x_2.n(
                    fragment.requireActivity(),
                    com.zipoapps.premiumhelper.d_2.a().i.i(Z6.b_2.z)
                )
            }
        }
    }
}
