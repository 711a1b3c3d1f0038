/*
 * Select callback for the preset list: it first keeps unsaved band edits, then loads the chosen
 * preset's bands, or the saved custom bands for the last entry, refreshes the equalizer, stores
 * the new index and closes the dialog.
 */
package com.talrivan.internalspeakertester.activities

import equalizer.CustomSound

internal class SpinnerSelectHandler(
    private val activity: EquilizerActivity,
    private val list: ArrayList<Any>
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // region save current eq values as custom values if they differ from the selected preset
        val selectedEq = activity.sharedPrefManager.getInt("selected_eq_", 0)
        // The stored index can lie past the end of the list, so this check skips the save instead
        // of indexing out of range.
        if (selectedEq < list.size) {
            val selectedPreset = list[selectedEq] as CustomSound
            if (activity.systemEq.getCurrentEq(0) != selectedPreset.rowOne
                || activity.systemEq.getCurrentEq(1) != selectedPreset.rowTwo
                || activity.systemEq.getCurrentEq(2) != selectedPreset.rowThree
                || activity.systemEq.getCurrentEq(3) != selectedPreset.rowFour
                || activity.systemEq.getCurrentEq(4) != selectedPreset.rowFive) {
                // Bands are saved to custom_eq_0 through custom_eq_4, which selecting the last
                // entry loads later.
                for (i in 0..4) activity.sharedPrefManager.putInt("custom_eq_" + i, activity.systemEq.getCurrentEq(i))
            }
        }
        // endregion

        val item = list[position] as CustomSound
        activity.binding.spinnerTitle.setText(item.eqName)

        if (position == list.size - 1) {
            // last item is the Custom option, so load the saved custom eq values
            for (i in 0..4) activity.systemEq.setCurrentEq(i, activity.sharedPrefManager.getInt("custom_eq_" + i))
        } else {
            activity.systemEq.setCurrentEq(0, item.rowOne)
            activity.systemEq.setCurrentEq(1, item.rowTwo)
            activity.systemEq.setCurrentEq(2, item.rowThree)
            activity.systemEq.setCurrentEq(3, item.rowFour)
            activity.systemEq.setCurrentEq(4, item.rowFive)
        }
        activity.updateEq()
        // Written only after the comparison above has read the previous index; storing it first
        // would compare against the new preset.
        activity.sharedPrefManager.putInt("selected_eq_", position)
        activity.alertDialog?.dismiss()
    }
}
