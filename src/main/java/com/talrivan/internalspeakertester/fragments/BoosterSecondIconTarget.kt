/*
 * Glide target for a GIF. It always shows the loaded resource in the booster fragment's second
 * music bar, not through the view passed to the base class.
 */
package com.talrivan.internalspeakertester.fragments

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.material.imageview.ShapeableImageView

// ─── Glide Target: second music icon ─────────────────────────────────────────

class BoosterSecondIconTarget(
    val fragment: BoosterFragment,
    view: ShapeableImageView,
) : ImageViewTarget<GifDrawable>(view) {
    override fun setResource(resource: GifDrawable?) {
        // Throws if the fragment's binding is null, as it is once the view is gone.
        fragment.binding!!.musicBar2.setImageDrawable(resource)
    }
}
