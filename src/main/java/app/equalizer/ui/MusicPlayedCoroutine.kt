/*
 * After a one-second wait, this switches to the main thread. It logs whether the audio manager
 * reports music active, passes "play_music" to a premium-helper call and asks the fragment to
 * update its music state.
 */
package app.equalizer.ui

import android.util.Log
import com.talrivan.internalspeakertester.fragments.MusicFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun  CoroutineScope.musicPlayedCoroutine(fragment: MusicFragment) {
    // The wait comes before the check, so the log shows the playback state one second after the
    // call.
    delay(1000)
    withContext(Dispatchers.Main){
        Log.d(
            "updateMusic",
            "System playing after" + fragment.audioHelper.audioManager.isMusicActive()
        )
        com.zipoapps.premiumhelper.d_2
            .a()
            .j
            .q("play_music")
        fragment.updateMusic()
    }
}
