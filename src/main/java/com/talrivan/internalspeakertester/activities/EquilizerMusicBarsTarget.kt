/*
 * Glide target that puts each loaded GIF drawable into the activity's ivLeft image view instead of
 * going through the base class.
 */
package com.talrivan.internalspeakertester.activities

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.material.imageview.ShapeableImageView

internal class EquilizerMusicBarsTarget(private val activity: EquilizerActivity, view: ShapeableImageView) :
    ImageViewTarget<GifDrawable>(view) {
    override fun setResource(resource: GifDrawable?) {
        activity.binding.ivLeft.setImageDrawable(resource)
    }
}
