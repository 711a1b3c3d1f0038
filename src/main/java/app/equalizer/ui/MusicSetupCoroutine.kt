/*
 * Waits one cancellable second, then calls updateMusic on the main thread.
 */
package app.equalizer.ui

import com.talrivan.internalspeakertester.fragments.MusicFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun musicSetupCoroutine(target: MusicFragment) {
    delay(1000)
    withContext(Dispatchers.Main) {
        target.updateMusic()
    }
}
