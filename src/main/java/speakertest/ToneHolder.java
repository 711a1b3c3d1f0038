/*
 * Plays one raw sound resource once on the loudspeaker or the earpiece, holding the current
 * MediaPlayer and progress countdown in static fields. Each call releases the previous player and
 * cancels the previous countdown before starting new ones, so a new call replaces any sound still
 * playing. The countdown spans the sound's duration and reports progress to the listener.
 */
package speakertest;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;

import androidx.datastore.preferences.protobuf.k0_2;

import callback.Action;
import player.PlaybackHost;

import java.io.FileDescriptor;
import java.io.IOException;

public final class ToneHolder {
    public static PlaybackHost host;
    public static MediaPlayer player;
    public static IterationMode iterationMode;
    public static boolean finished;
    public static TickCountdown countdown;

    public enum SpeakerRoute {
        SPEAKER,
        EAR_SPEAKER
    }

    public static final void playSound(Context context, SpeakerRoute route, int resId, Action callback, TickListener listener) {
        int streamType;
        switch (route) {
            case SPEAKER:
                // The music stream plays on the loudspeaker, the voice call stream on the earpiece.
                streamType = AudioManager.STREAM_MUSIC;
                break;
            case EAR_SPEAKER:
                streamType = AudioManager.STREAM_VOICE_CALL;
                break;
            default:
                throw new k0_2(0);
        }
        AssetFileDescriptor descriptor = context.getResources().openRawResourceFd(resId);
        FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
        // The try-with-resources closes the asset descriptor once the player has been prepared or
        // setup has failed.
        try (descriptor) {
            if (player != null) {
                player.release();
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            player = mediaPlayer;
            mediaPlayer.setDataSource(fileDescriptor, descriptor.getStartOffset(), descriptor.getLength());
            mediaPlayer.setLooping(false);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(streamType).build());
            mediaPlayer.prepare();
            mediaPlayer.start();
            finished = false;
            mediaPlayer.setOnCompletionListener(new CompletionListener(callback));
            int duration = player != null ? player.getDuration() : 2000;
            TickCountdown tickCountdown = countdown;
            if (tickCountdown != null) {
                tickCountdown.cancel();
            }
            // The duration is in milliseconds and serves as both the progress total and the
            // countdown span, so progress runs from 0 toward 1000 as the sound plays.
            countdown = new TickCountdown(duration, listener, duration);
            countdown.start();
        } catch (IOException e) {
            e.printStackTrace();
            // When setDataSource or prepare fails, the new player is released and cleared; the old
            // one was already released above.
            player.release();
            player = null;
        }
    }

    public enum IterationMode {
        THIRTY_SEC_ITERATION,
        FOUR_SEC_ITERATION
    }
}
