/*
 * Waits 500 ms without blocking a thread, then redraws the music bars and volume on the main
 * thread.
 */
package com.talrivan.internalspeakertester.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun EquilizerActivity.refreshBarsAfterDelay() {
    delay(500)
    withContext(Dispatchers.Main) {
        updateMusicBars()
        updateVolume()
    }
}
