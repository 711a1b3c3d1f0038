package com.talrivan.internalspeakertester.fragments

import Z1.c_2
import com.google.android.material.imageview.ShapeableImageView
import e2.e_2

// ─── Glide Target: second music icon ─────────────────────────────────────────

class BoosterSecondIconTarget(
    val fragment: BoosterFragment,
    view: ShapeableImageView,
) : e_2<c_2?>(view) {
    /**
     * Puts the delivered drawable on the second music bar; a null resource clears it.
     */
    override fun i(resource: c_2?) {
        // Fails if the view binding is gone when the load finishes.
        fragment.binding!!.musicBar2.setImageDrawable(resource)
    }
}
