/*
 * Shows a short toast whose text is the saved-successfully string with the preset name formatted
 * into it.
 */
package com.talrivan.internalspeakertester.fragments

import android.widget.Toast
import com.talrivan.internalspeakertester.R

// ─── Toast: save success ─────────────────────────────────────────────────────

fun SaveSuccessToastCoroutine(fragment: EqualizerFragment, presetName: String) {
    // requireContext throws if the fragment has been detached before this runs after its delay.
    Toast.makeText(
        fragment.requireContext(),
        fragment.resources.getString(R.string.saved_successfully)
            .format(presetName),
        Toast.LENGTH_SHORT
    ).show()
}
