/*
 * Saves the current five equalizer band values as a named preset when invoked with the chosen
 * name. A duplicate name shows an error toast and stops. Otherwise the preset goes to the front of
 * the shared list, the list and selected index 0 are persisted, and a success toast follows.
 */
package com.talrivan.internalspeakertester.activities

import android.widget.Toast
import com.talrivan.internalspeakertester.R
import equalizer.CustomSound
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SavePresetCallback(
    val list: ArrayList<Any>,
    val activity: EquilizerActivity
) : (String) -> Unit {
    override fun invoke(eqName: String) {
        for (existing in list) {
            // Every element is cast to CustomSound, so the list must hold only that type or the
            // cast throws.
            if ((existing as CustomSound).eqName == eqName) {
                // Both toasts wait 100 ms on an IO coroutine, then show on the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(100)
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            activity, String.format(
                                activity.resources.getString(R.string.preset_already_exists),
                                eqName
                            ), Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                // Returning here leaves the list and stored preferences unchanged.
                return
            }
        }
        val sound = CustomSound(
            eqName,
            activity.systemEq.getCurrentEq(0),
            activity.systemEq.getCurrentEq(1),
            activity.systemEq.getCurrentEq(2),
            activity.systemEq.getCurrentEq(3),
            activity.systemEq.getCurrentEq(4),
            true
        )

        // Inserting at index 0 keeps the new preset at the position stored as selected_eq_ below.
        list.add(0, sound)
        activity.sharedPrefManager.putListObject("saved_custom_eq_list_", list)
        activity.sharedPrefManager.putInt("selected_eq_", 0)
        activity.binding.spinnerTitle.setText(eqName)
        CoroutineScope(Dispatchers.IO).launch {
            delay(100)
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    activity, String.format(
                        activity.resources.getString(R.string.saved_successfully),
                        eqName
                    ), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
