/*
 * Generates a looping sine tone into a static AudioTrack on a chosen stream. reset sizes the
 * buffers for two seconds at 44100 Hz and replaces the track; when playing is set, it then calls
 * playTune. playTune fills samples and bytes on a new thread, then posts the write, the loop setup
 * and play to handler. reset must run before playTune, and handler, frequency and streamType must
 * be set before either.
 */
package speakertest;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Handler;

public final class ToneGenerator {
    public AudioTrack track;
    public boolean playing;
    public double frequency;
    public int sampleRate;
    public int count;
    public double[] samples;
    public byte[] bytes;
    public boolean paused;
    public int progress;
    public float[] levels;
    public float[] peaks;
    public AsyncTask task;
    public Thread thread;
    public int streamType;
    public Handler handler;
    public ToneListener listener;

    public final void createTrack() {
        try {
            AudioTrack audioTrack = this.track;
            // A track in any other state than playing is replaced without being released here.
            if (audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                this.track.pause();
                this.track.flush();
                this.track.release();
                this.track = null;
            }
            // The buffer size equals the whole tone, so the full buffer must be written before play.
            this.track = new AudioTrack(this.streamType, this.sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, this.bytes.length, AudioTrack.MODE_STATIC);
        } catch (IllegalStateException e) {
            // A rejected size or format is left to the caller, which retries with a shorter buffer.
            e.printStackTrace();
        }
    }

    public final void playTune() {
        try {
            this.thread = new Thread(new Runnable() {
                @Override
                public final void run() {
                    track.flush();
                    // One looping buffer of a 16-bit little-endian PCM sine wave
                    for (int i = 0; i < count; i++) {
                        // sampleRate / frequency is the period in samples, so at 441 Hz each cycle
                        // spans 100 samples. Then 88200 samples hold exactly 882 cycles, and the
                        // loop joins without a jump.
                        samples[i] = Math.sin(i * 6.283185307179586 / (sampleRate / frequency));
                    }
                    int index = 0;
                    for (double sample : samples) {
                        // Scales -1..1 to -32767..32767 and stores the low byte, then the high
                        // byte.
                        short value = (short) (int) (sample * 32767.0);
                        bytes[index++] = (byte) (value & 0xff);
                        bytes[index++] = (byte) ((value & 0xff00) >>> 8);
                    }
                    // Writing and starting the track is handed to handler's thread once the slow
                    // sample loop is done.
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                track.flush();
                                track.write(bytes, 0, bytes.length);
                                // Loop points count frames, and a 16-bit mono frame is two bytes,
                                // so bytes.length / 2 equals count; -1 repeats without end.
                                track.setLoopPoints(0, bytes.length / 2, -1);
                                track.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            this.thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reset() {
        try {
            this.sampleRate = 44100;
            // Two seconds of mono audio: 88200 samples, stored as 176400 bytes at two bytes each.
            this.count = this.sampleRate + this.sampleRate;
            this.samples = new double[this.count];
            this.bytes = new byte[this.count * 2];
            if (this.track != null) {
                AudioTrack audioTrack = this.track;
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    this.track.pause();
                }
                this.track.flush();
                this.track.release();
                this.track = null;
            }
            try {
                createTrack();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // The AudioTrack constructor reports bad sizes with IllegalArgumentException,
                // which passes through createTrack's catch to here. The retry cuts the tone to one
                // second, 44100 samples.
                this.count = this.sampleRate;
                this.samples = new double[this.count];
                this.bytes = new byte[this.count * 2];
                createTrack();
            }
            if (this.playing) {
                playTune();
            }
        } catch (Exception e) {
            // failures while rebuilding the track are ignored
        }
    }

    public interface ToneListener {
    }
}
