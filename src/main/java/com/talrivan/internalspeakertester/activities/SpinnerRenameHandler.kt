package com.talrivan.internalspeakertester.activities

import equalizer.CustomSound

internal class SpinnerRenameHandler(
    private val activity: EquilizerActivity,
    private val list: ArrayList<Any>
) : (Int, String) -> Unit {
    /**
     * The rename changes the CustomSound object held in the shared list, then saves the whole list
     * so the new name is kept.
     */
    override fun invoke(position: Int, newEqName: String) {
        activity.binding.spinnerTitle.setText(newEqName)
        val customSound = list[position] as CustomSound
        customSound.eqName = newEqName
        activity.sharedPrefManager.putListObject("saved_custom_eq_list_", list)
        activity.spinnerAdapter.notifyDataSetChanged()
    }
}
