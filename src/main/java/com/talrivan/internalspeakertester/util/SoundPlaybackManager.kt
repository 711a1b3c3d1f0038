/*
 * Plays test sounds through the loudspeaker or the earpiece by mapping SpeakerType to the music or
 * voice-call stream. This singleton holds the state for two playback paths. One is a continuous
 * tone, held in tonePlayer until it is stopped. The other is a raw WAV clip played by one
 * MediaPlayer while a CountDownTimer reports progress in thousandths. The mediaPlayer reference
 * stays set after release, so isReleased is what the query and stop methods check before touching
 * it.
 */
package com.talrivan.internalspeakertester.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.util.Log
import androidx.annotation.RawRes
import com.talrivan.internalspeakertester.R
import com.talrivan.internalspeakertester.player.ContinuousBuzzer
import com.talrivan.internalspeakertester.player.TonePlayer
import java.io.IOException

object SoundPlaybackManager {
    /**
     * Null until a clean clip finishes. Null or FOUR_SEC_ITERATION selects clean_mode_1 and any
     * other value selects clean_mode_2. Both completion handlers store THIRTY_SEC_ITERATION, so
     * once a clip has finished, later calls play clean_mode_2.
     */
    internal var lastCleanMode: CleanModes? = null

    private var mediaPlayer: MediaPlayer? = null
    private var timer: CountDownTimer? = null
    private var tonePlayer: TonePlayer? = null
    /**
     * Becomes true when the current MediaPlayer is released, either on completion or by
     * stopWavPlayback. It is set back to false after each new start.
     */
    private var isReleased:Boolean = false

    fun playManualTone(toneFreqInHz: Int, speakerType: SpeakerType) {
        val wantedStream = when (speakerType) {
            SpeakerType.SPEAKER -> AudioManager.STREAM_MUSIC
            SpeakerType.EAR_SPEAKER -> AudioManager.STREAM_VOICE_CALL
        }
        tonePlayer = ContinuousBuzzer(wantedStream).apply {
            // The frequency is converted to Double and set before play(), so the tone starts at
            // the requested pitch.
            this.toneFreqInHz = toneFreqInHz.toDouble()
            this.play()
        }
    }

    /**
     * Reports a tone as playing from playManualTone until stopTonePlayback clears the reference.
     */
    fun isTonePlaying() = tonePlayer != null

    fun stopTonePlayback() {
        tonePlayer?.run {
            stop()
            tonePlayer = null
        }
    }

    private fun playWavFile(
        context: Context,
        speakerType: SpeakerType,
        @RawRes rawRes: Int,
        onCompletionListener: () -> Unit,
        progressCallback: (Int) -> Unit
    ) {
        val wantedStream = when (speakerType) {
            SpeakerType.SPEAKER -> AudioManager.STREAM_MUSIC
            SpeakerType.EAR_SPEAKER -> AudioManager.STREAM_VOICE_CALL
        }


        // The descriptor points inside the packaged resources, so the data source gets the
        // resource's start offset and length rather than the whole file. It is closed in finally
        // after prepare and start have run.
        val afd = context.resources.openRawResourceFd(rawRes)
        val fd = afd.fileDescriptor

        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setDataSource(fd, afd.startOffset, afd.length)
                isLooping = false
                setAudioAttributes(
                    AudioAttributes
                        .Builder()
                        .setLegacyStreamType(wantedStream)
                        .build()
                )
                prepare()
                start()
            }

            // Set after start so that isWavFilePlaying and stopWavPlayback treat this new player
            // as live.
            isReleased = false;
            mediaPlayer?.setOnCompletionListener {
                it.release()
                isReleased = true
                // The timer's last step may still be queued: it is stopped and the full 1000 told
                // here, so no progress reaches the caller after it has reset its view.
                timer?.cancel()
                progressCallback(1000)
                onCompletionListener()
            }

            val interval = 100

            // The duration is in milliseconds. The 2000 fallback applies only when mediaPlayer is
            // null.
            val duration = mediaPlayer?.duration ?: 2 * 1000
            // Any timer from a previous clip is cancelled so that only this clip's timer reports
            // progress.
            timer?.cancel()
            timer = object : CountDownTimer(duration.toLong(), interval.toLong()) {
                override fun onTick(millisUntilFinished: Long) {
                    Log.e("aaa", "onTick: $duration : $millisUntilFinished")
                    // progress in thousandths of the total duration
                    val ratio = (duration - millisUntilFinished.toInt()) * 1000 / duration
                    // For example, with a duration of 3000 and 1200 ms left, (3000 - 1200) * 1000
                    // / 3000 gives 600.
                    progressCallback(ratio)
                }

                // onTick never sees 0 ms left, so the end of the sound reports the full 1000 here.
                override fun onFinish() { progressCallback(1000) }
            }.start()


        } catch (e: IOException) {
            // On a read failure the error is only printed. No timer starts and neither callback
            // fires.
            e.printStackTrace()
        } finally {
            afd.close()
        }


    }

    fun playClean(
        context: Context,
        speakerType: SpeakerType,
        onCompletionListener: () -> Unit,
        progressCallback: (Int) -> Unit
    ) {
        // With no clip finished yet, lastCleanMode is null and the first scenario runs.
        if (lastCleanMode == null || lastCleanMode == CleanModes.FOUR_SEC_ITERATION) {
            playCleanFirstScenario(
                context,
                speakerType,
                onCompletionListener = { onCompletionListener() },
                progressCallback = progressCallback
            )
        } else {
            playCleanSecondScenario(
                context,
                speakerType,
                onCompletionListener = { onCompletionListener() },
                progressCallback = progressCallback
            )
        }
    }

    private fun playCleanFirstScenario(
        context: Context,
        speakerType: SpeakerType,
        onCompletionListener: () -> Unit,
        progressCallback: (Int) -> Unit
    ) {
        playWavFile(
            context,
            speakerType,
            R.raw.clean_mode_1,
            {
                lastCleanMode = CleanModes.THIRTY_SEC_ITERATION
                onCompletionListener()
            },
            progressCallback
        )

    }

    private fun playCleanSecondScenario(
        context: Context,
        speakerType: SpeakerType,
        onCompletionListener: () -> Unit,
        progressCallback: (Int) -> Unit
    ) {
        playWavFile(
            context,
            speakerType,
            R.raw.clean_mode_2,
            {
                lastCleanMode = CleanModes.THIRTY_SEC_ITERATION
                onCompletionListener()
            },
            progressCallback
        )

    }


    fun isWavFilePlaying(): Boolean {
        // isPlaying is read only while the player is unreleased, because the reference is kept
        // after release.
        return mediaPlayer != null && !isReleased && mediaPlayer!!.isPlaying
    }

    fun stopWavPlayback() {
        mediaPlayer?.apply {
            // Skips stop and release when completion or an earlier stop has already released this
            // player.
            if (!isReleased){
                stop()
                release()
                timer?.cancel()
                isReleased = true
            }
        }
    }

    enum class CleanModes {
        THIRTY_SEC_ITERATION, FOUR_SEC_ITERATION
    }

    enum class SpeakerType {
        SPEAKER, EAR_SPEAKER
    }

}
