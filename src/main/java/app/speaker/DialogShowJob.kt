/*
 * After a 100 ms delay, switches to the main dispatcher, passes false to the shared isCleaning
 * value through k and cancels the dialog if it is still showing, logging any exception instead of
 * rethrowing it.
 */
package app.speaker

import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DialogShowJob(
    private val fragment: SpeakerCleanerFragment,
    private val dialog: androidx.appcompat.app.g,
) {
    suspend fun invokeSuspend() {
        delay(100L)
        withContext(Dispatchers.Main) {
            fragment.sharedViewModel.isCleaning.k(false)
            try {
                if (dialog.isShowing) {
                    dialog.cancel()
                }
            } catch (e: Exception) {
                Log.e("dialogBinding", e.message.toString())
            }
        }
    }
}
