@file:JvmName("MusicFragmentKt")

package com.talrivan.internalspeakertester.fragments

import com.bumptech.glide.Glide
import com.talrivan.internalspeakertester.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Log tag for music fragment logging, kept private to this file.
 */
private const val TAG = "MusicFragment"

/**
 * With no music audible, the music tab shows the still bars instead of the GIFs. Glide's into()
 * must be called on the main thread, hence the switch.
 */
suspend fun musicUpdateCoroutine(fragment: MusicFragment) {
    withContext(Dispatchers.Main) {
        Glide.with(fragment).load(R.drawable.left_sound_bar_bg).into(fragment.binding.artworkImage)
        Glide.with(fragment).load(R.drawable.right_sound_bar_bg).into(fragment.binding.thumbnailImage)
    }
}
