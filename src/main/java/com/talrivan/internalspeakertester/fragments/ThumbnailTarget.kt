package com.talrivan.internalspeakertester.fragments

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.google.android.material.imageview.ShapeableImageView

/**
 * Glide target that draws the right music-bar GIF into the music tab's thumbnail image.
 */
class ThumbnailTarget(val fragment: MusicFragment, val view: ShapeableImageView) :
    ImageViewTarget<GifDrawable>(view) {
    /**
     * This draws into the fragment's binding, which must still exist on delivery. A null resource
     * on clear or failure blanks the thumbnail.
     */
    override fun setResource(resource: GifDrawable?) {
        fragment.binding.thumbnailImage.setImageDrawable(resource)
    }
}
