/*
 * Waits 100 ms, then shows the toast saying the named preset already exists, on the main thread
 * because toasts need it.
 */
package com.talrivan.internalspeakertester.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// ─── Coroutine: Show preset exists toast after delay ─────────────────────────

suspend fun EqualizerSavePresetCoroutine(fragment: EqualizerFragment, presetName: String) {
    delay(100)
    withContext(Dispatchers.Main) {
        PresetExistsToastCoroutine(fragment, presetName)
    }
}
