/*
 * Shows a short toast whose text is the preset-already-exists string with the preset name
 * formatted into it.
 */
package com.talrivan.internalspeakertester.fragments

import android.widget.Toast
import com.talrivan.internalspeakertester.R

// ─── Toast: preset exists ────────────────────────────────────────────────────

fun PresetExistsToastCoroutine(fragment: EqualizerFragment, presetName: String) {
    // Throws if the fragment is no longer attached when this runs.
    val ctx = fragment.requireContext()
    Toast.makeText(ctx, fragment.resources.getString(R.string.preset_already_exists)
            .format(presetName), Toast.LENGTH_SHORT).show()
}
