/*
 * Turns the picked entry of the maximum-boost dialog into a limit above 100 percent and saves it.
 * It lowers the current boost level if that level now exceeds the limit, then refreshes the shown
 * text and closes the dialog.
 */
package app.equalizer.ui

import android.content.DialogInterface
import com.talrivan.internalspeakertester.fragments.SettingsFragment

class BoostOptionListener(
    private val items: Array<String>,
    private val fragment: SettingsFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // the last entry stands for 200%; the stored value is the percentage above 100
        val boostLimit = (if (which == items.size - 1) {
            200
        } else {
            // For example, "150%" parses to 150, and the subtraction below stores 50.
            items[which].replace("%", "").toInt()
        }) - 100
        val boostController = fragment.boostController
        boostController.prefs.putInt("boost_limit_per", boostLimit)
        if (boostController.getBoostLevel() > boostLimit) {
            boostController.setBoostLevel(boostLimit)
        }
        fragment.updateMaxBoostText()
        dialog.dismiss()
    }
}
