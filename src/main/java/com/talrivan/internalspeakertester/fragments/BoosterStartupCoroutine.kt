/*
 * Starts the booster. Unless the d_2.h flag is set, it swaps any running sound-service job for a
 * new one on the IO dispatcher, then applies the preset to the slider on the main thread.
 */
package com.talrivan.internalspeakertester.fragments

import android.util.Log
import helpers.AppMethods
import helpers.SoundServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ─── Coroutine: Booster startup ──────────────────────────────────────────────

suspend fun BoosterStartupCoroutine(presetIndex: Int, fragment: BoosterFragment) {
    if (!com.google.android.play.core.appupdate.d_2.h) {
        val context = fragment.requireActivity()
        val audio = fragment.systemVol
        AppMethods.tag = "AppMethods"
        Log.e("AppMethods", "startSoundService", null)

        // The old job is cancelled before the holder's reference is overwritten, so it is not left
        // running without a reference.
        SoundServiceHolder.job?.cancel(null)
        SoundServiceHolder.job = null

        SoundServiceHolder.job = CoroutineScope(Dispatchers.IO).launch {
            SoundServiceHolder.StartSoundServiceJob(
                audioHelper = audio,
                context = context
            )
        }
    }

    // The service job is not awaited, so the preset is applied while it may still be starting.
    withContext(Dispatchers.Main) { BoosterProgressCoroutine(presetIndex, fragment) }
}
