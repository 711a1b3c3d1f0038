/*
 * Waits half a second, then refreshes the equalizer fragment's UI on the main thread.
 */
package com.talrivan.internalspeakertester.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// ─── Coroutine: Delayed refresh ──────────────────────────────────────────────

suspend fun EqualizerDelayedRefreshCoroutine(fragment: EqualizerFragment) {
    delay(500)
    withContext(Dispatchers.Main) { EqualizerRefreshCoroutine(fragment) }
}
