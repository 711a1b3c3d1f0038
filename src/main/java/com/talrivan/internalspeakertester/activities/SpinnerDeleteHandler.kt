/*
 * Delete callback for a preset row: after the confirmation dialog, it removes the preset, saves
 * the list, and corrects the stored selected index so it still points at the same preset or falls
 * back to the first.
 */
package com.talrivan.internalspeakertester.activities

import equalizer.CustomSound

internal class SpinnerDeleteHandler(
    private val activity: EquilizerActivity,
    private val list: ArrayList<Any>
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val customSound = list[position] as CustomSound
        activity.openDeleteCustomSoundsDialog(customSound.eqName) {
            list.removeAt(position)
            activity.sharedPrefManager.putListObject("saved_custom_eq_list_", list)
            activity.spinnerAdapter.notifyDataSetChanged()
            var selectedEq = activity.sharedPrefManager.getInt("selected_eq_", 0)
            // Deleting the selected preset resets the selection to index 0 and applies that
            // preset's five bands, read back from the list just saved.
            if (selectedEq == position) {
                activity.sharedPrefManager.putInt("selected_eq_", 0)
                val item: CustomSound = activity.sharedPrefManager.getListObject("saved_custom_eq_list_", CustomSound::class.java)[0] as CustomSound
                activity.binding.spinnerTitle.setText(item.eqName)
                activity.systemEq.setCurrentEq(0, item.rowOne)
                activity.systemEq.setCurrentEq(1, item.rowTwo)
                activity.systemEq.setCurrentEq(2, item.rowThree)
                activity.systemEq.setCurrentEq(3, item.rowFour)
                activity.systemEq.setCurrentEq(4, item.rowFive)
                activity.updateEq()
            }
            if (selectedEq > position) {
                // Presets after the deleted one move down by one, so a selection of 3 becomes 2
                // when position 1 is deleted.
                activity.sharedPrefManager.putInt("selected_eq_", --selectedEq)
                activity.spinnerAdapter.notifyDataSetChanged()
            }
        }
    }
}
