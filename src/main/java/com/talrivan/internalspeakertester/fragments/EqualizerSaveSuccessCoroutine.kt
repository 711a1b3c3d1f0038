/*
 * Waits 100 ms, then shows the saved-successfully toast for the named preset, on the main thread
 * because toasts need it.
 */
package com.talrivan.internalspeakertester.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// ─── Coroutine: Show save success toast after delay ──────────────────────────

suspend fun EqualizerSaveSuccessCoroutine(fragment: EqualizerFragment, presetName: String) {
    delay(100)
    withContext(Dispatchers.Main) {
        SaveSuccessToastCoroutine(fragment, presetName)
    }
}
