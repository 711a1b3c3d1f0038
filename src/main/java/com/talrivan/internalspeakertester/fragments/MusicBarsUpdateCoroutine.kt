/*
 * Switches to the main thread to start the Glide loads of both music bar GIFs, because they touch
 * views.
 */
package com.talrivan.internalspeakertester.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ─── Coroutine: Music bars update ────────────────────────────────────────────

suspend fun MusicBarsUpdateCoroutine(fragment: BoosterFragment) {
    withContext(Dispatchers.Main) { MusicBarsIconLoadCoroutine(fragment) }
}
