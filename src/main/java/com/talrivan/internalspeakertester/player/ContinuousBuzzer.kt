package com.talrivan.internalspeakertester.player

/**
 * Plays a tone repeatedly on a worker thread until playback is stopped.
 */
class ContinuousBuzzer(streamType: Int) : TonePlayer(streamType) {

    override fun asyncPlayTrack(toneFreqInHz: Double) {
        // The worker re-checks isPlaying before each tone, so clearing it ends the loop after the
        // current tone.
        isRepeatable = true
        playerWorker = Thread {
            while (isPlaying) {
                playTone(toneFreqInHz, 30.0)
            }
        }
        playerWorker!!.start()
    }

    override fun stop() {
        // Interrupts the worker before the base stop runs.
        playerWorker?.interrupt()
        super.stop()
    }
}
