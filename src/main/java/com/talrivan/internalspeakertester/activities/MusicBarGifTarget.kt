/*
 * Glide target that puts the loaded GifDrawable into the activity's ivRight view. The view given
 * to the constructor is only handed to ImageViewTarget.
 */
package com.talrivan.internalspeakertester.activities

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.material.imageview.ShapeableImageView

class MusicBarGifTarget(val activity: EquilizerActivity, val view: ShapeableImageView) :
    ImageViewTarget<GifDrawable>(view) {
    override fun setResource(resource: GifDrawable?) {
        activity.binding.ivRight.setImageDrawable(resource)
    }
}
