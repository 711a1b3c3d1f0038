package com.talrivan.internalspeakertester.activities

import equalizer.CustomSound

internal class SpinnerRenameHandler(
    private val activity: EquilizerActivity,
    private val list: ArrayList<Any>
) : (Int, String) -> Unit {
    /**
     * The rename changes the CustomSound object held in the shared list, then saves the whole list
     * so the new name is kept. The title shows the new name only when the selected preset is renamed.
     */
    override fun invoke(position: Int, newEqName: String) {
        if (position == activity.sharedPrefManager.getInt("selected_eq_", 0))
            activity.binding.spinnerTitle.setText(newEqName)
        val customSound = list[position] as CustomSound
        customSound.eqName = newEqName
        activity.sharedPrefManager.putListObject("saved_custom_eq_list_", list)
        activity.spinnerAdapter.notifyDataSetChanged()
    }
}
