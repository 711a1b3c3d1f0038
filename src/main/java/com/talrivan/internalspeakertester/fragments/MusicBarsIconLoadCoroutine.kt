package com.talrivan.internalspeakertester.fragments

import com.talrivan.internalspeakertester.R
import com.bumptech.glide.Glide

// ─── Coroutine: Music bars icon load ─────────────────────────────────────────

fun MusicBarsIconLoadCoroutine(fragment: BoosterFragment) {
    // Requires the view binding to exist; calling after the view is destroyed throws.
    val binding = fragment.binding!!
    // Loads are bound to the views' fragment, so they are cleared when it is destroyed.
    Glide.with(binding.musicBar1)
        .load(R.drawable.gif_musicbar1)
        .into(binding.musicBar1)

    Glide.with(binding.musicBar2)
        .load(R.drawable.gif_musicbar2)
        .into(binding.musicBar2)
}
