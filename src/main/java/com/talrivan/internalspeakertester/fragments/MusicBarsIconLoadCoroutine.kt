package com.talrivan.internalspeakertester.fragments

import com.talrivan.internalspeakertester.ApplicationGlobal
import com.talrivan.internalspeakertester.R
import com.bumptech.glide.Glide

// ─── Coroutine: Music bars icon load ─────────────────────────────────────────

fun MusicBarsIconLoadCoroutine(fragment: BoosterFragment) {
    // Requires the view binding to exist; calling after the view is destroyed throws.
    val binding = fragment.binding!!
    // Loads use the application context, so they are not bound to this fragment's lifecycle.
    Glide.with(ApplicationGlobal.getInstance())
        .load(R.drawable.gif_musicbar1)
        .into(binding.musicBar1)

    Glide.with(ApplicationGlobal.getInstance())
        .load(R.drawable.gif_musicbar2)
        .into(binding.musicBar2)
}
