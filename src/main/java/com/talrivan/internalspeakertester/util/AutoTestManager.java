/*
 * Runs a speaker self-test: it plays sine tones through an AudioTrack on the chosen stream and
 * records them back with AudioRecord, estimating each tone's frequency by counting zero crossings.
 * startAutoTest must come first, because initValues sets the sample rate, sample count and buffers
 * that setAudioMode, genTone and the recording task all read. selfTest then runs an AsyncTask that
 * scores twelve recorded passes, four each at 150, 1000 and 5000 Hz, while play() regenerates and
 * restarts the tone on every pass. The per-pass percentages are averaged per tone and then across
 * tones, and the listener receives the result; stop() ends the loop and frees the track.
 */
package com.talrivan.internalspeakertester.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Handler;

public class AutoTestManager {

    /**
     * One clip of sine values, numSamples long; genTone rewrites it on every play().
     */
    private double sample[];
    private double freqOfTone;
    private boolean play;
    /**
     * The clip as 16-bit PCM bytes, two per sample; its length sets the AudioTrack buffer size,
     * the recorder buffer size and the read length.
     */
    private byte[] generatedSnd ;
    private boolean isRecording;
    private int sampleRate;
    private int numSamples;
    private int duration = 1;
    /**
     * Per-pass percentages; only indices 0 to 11 are written, four per tone.
     */
    private float accuracy[] = new float[100];
    /**
     * Per-tone averages; indices 0, 1 and 2 hold the 150, 1000 and 5000 Hz groups.
     */
    private float finalAccuracy[] = new float[30];
    private AudioTrack audioTrack = null;
    /**
     * Counts scored passes from 0 to 12; it picks both the tone for the next pass and the slot in
     * accuracy.
     */
    private int noofSamples = 0;
    /**
     * Created on the thread that builds the manager, so that thread needs a Looper; playSound runs
     * there.
     */
    private Handler handler = new Handler();
    private Thread playToneThread;
    private int frequency;
    private AsyncTask testAsyncTask;
    private OnTestFinishedListener onTestFinishedListener;
    private int streamType;
    public AutoTestManager(int streamType) {
        // play stays true only until the first startAutoTest, so only that first initValues call
        // starts a tone.
        play = true ;
        freqOfTone = 500;
        generatedSnd = new byte[6000];
        this.streamType = streamType;
    }

    public void setOnTestFinishedListener(OnTestFinishedListener onTestFinishedListener) {
        this.onTestFinishedListener = onTestFinishedListener;
    }

    public void startAutoTest(){
        try{
            // initValues has to run before selfTest, since setAudioMode and genTone need the
            // sample rate and buffers it sets.
            initValues();
            play = false ;
            freqOfTone = 300;
            selfTest();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initValues(){

        try {

            sampleRate = 44100;
            // With duration 1 this is 88200 samples, so generatedSnd holds 176400 bytes: two
            // seconds of 16-bit mono at 44100 Hz.
            numSamples = 2 * duration * sampleRate;
            sample = new double[numSamples];
            generatedSnd = new byte[numSamples * 2];


            if (audioTrack != null) {
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.pause();
                }
                audioTrack.flush();
                audioTrack.release();
                audioTrack = null;
            }

            try {
                setAudioMode();
            } catch (IllegalArgumentException e){
                e.printStackTrace();
                // If the track rejects the two-second buffer, the clip halves to 44100 samples
                // (88200 bytes) and the track is built once more; a second failure is swallowed by
                // the outer catch.
                numSamples = duration * sampleRate;
                sample = new double[numSamples];
                generatedSnd = new byte[numSamples * 2];
                setAudioMode();
            }
            if (play)
                play();

        } catch (Exception e) {}

    }

    public void selfTest() {

        try {

            // A new track replaces the one built by initValues, sized to the current generatedSnd.
            setAudioMode();


             testAsyncTask = new AsyncTask() {

                @Override
                protected Object doInBackground(Object[] params) {

                    int rate = 44100;

                    AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, rate,
                            AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, generatedSnd.length);

                    int countOfAboveZero = 0;

                    // A recorder that failed to initialize would never read, so the loop only runs
                    // for an initialized one.
                    isRecording = recorder.getState() == AudioRecord.STATE_INITIALIZED;

                    // The buffer holds generatedSnd.length shorts: 176400 samples for the
                    // two-second clip, which is four seconds of input at 44100 Hz.
                    short[] buffer = new short[ generatedSnd.length];

                    while (isRecording) {

                        // The tone is regenerated and restarted on every pass, so the buffer is
                        // refilled while the recorder reads; genTone and playSound take turns on it.
                        if(noofSamples<4) {
                            freqOfTone=150;
                            play();
                        }
                        else if(noofSamples>=4 && noofSamples<8){
                            freqOfTone = 1000;
                            play();
                        }
                        else if(noofSamples>=8 && noofSamples<=11){
                            freqOfTone = 5000;
                            play();
                        }

                        if (recorder.getState() == AudioRecord.STATE_INITIALIZED){

                            // While stopped, the first pass only starts recording and
                            // skips scoring, so the counter advances only on passes that read
                            // data.
                            if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                                recorder.startRecording();
                                continue;
                            }
                            else {
                                recorder.read(buffer, 0, generatedSnd.length);
                            }

                            int i = 0;

                            countOfAboveZero = 0;

                            /* Count zero-crossings, both ascending and descending */

                            for (i = 0; i < buffer.length / 4; i += 4) {
                                // A pair counts when the sign goes from positive to zero or below,
                                // or from negative to zero or above. For 5, 0, 5 only the pair (5,
                                // 0) counts. i steps by 4 while below buffer.length / 4, so with
                                // 176400 shorts the pairs tested run from index 0 to 44100, about
                                // one second of input.
                                if (buffer[i] > 0 && buffer[i + 1] <= 0) {
                                    countOfAboveZero++;
                                }
                                if (buffer[i] < 0 && buffer[i + 1] >= 0){
                                    countOfAboveZero++;
                                }
                                if (buffer[i+1] > 0 && buffer[i + 2] <= 0) {
                                    countOfAboveZero++;
                                }
                                if (buffer[i+1] < 0 && buffer[i + 2] >= 0){
                                    countOfAboveZero++;
                                }
                                if (buffer[i+2] > 0 && buffer[i + 3] <= 0) {
                                    countOfAboveZero++;
                                }
                                if (buffer[i+2] < 0 && buffer[i + 3] >= 0){
                                    countOfAboveZero++;
                                }
                                if (buffer[i+3] > 0 && buffer[i + 4] <= 0) {
                                    countOfAboveZero++;
                                }
                                if (buffer[i+3] < 0 && buffer[i + 4] >= 0){
                                    countOfAboveZero++;
                                }
                            }
                            // do the last portion if buffer.length%4 is not 0
                            for (i = (buffer.length / 4) * 4; i < buffer.length - 1; i++) {
                                // The start index is buffer.length rounded down to a multiple of
                                // 4, so at most three pairs are tested here; with 176400 shorts,
                                // none are.
                                if (buffer[i] > 0 && buffer[i + 1] <= 0) {
                                    countOfAboveZero++;
                                }
                                if (buffer[i] < 0 && buffer[i + 1] >= 0){
                                    countOfAboveZero++;
                                }
                            }
                            float durationOfSound = (float) numSamples / sampleRate;
                            // A cycle has two crossings, and about one second is counted. For the
                            // normal clip the duration is 2.0, so the count is halved with integer
                            // division: 301 crossings give 150. On the one-second fallback the
                            // count is divided by 1.
                            frequency = countOfAboveZero / (int)durationOfSound;

                            if(noofSamples<4) {
                                // The score is the measured value over the target times 100: 120
                                // Hz against 150 gives 80.
                                float accuracyValue = (frequency / 150f) * 100;
                                accuracy[noofSamples] = accuracyValue;
                                noofSamples++;
                            }
                            else if(noofSamples>=4 && noofSamples<8){
                                float accuracyValue = (frequency / 1000f) * 100;
                                accuracy[noofSamples] = accuracyValue;
                                noofSamples++;
                            }
                            else if(noofSamples>=8 && noofSamples<=11){
                                float accuracyValue = (frequency / 5000f) * 100;
                                accuracy[noofSamples] = accuracyValue;
                                noofSamples++;
                            }


                            // The loop ends after the twelfth scored pass; the tone from that pass
                            // is still looping.
                            if(noofSamples>=12){
                                isRecording = false;
                            }

                        }
                    }

                    // stop() is called only if recording started, but the recorder is released
                    // either way.
                    if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        recorder.stop();
                    }
                    recorder.release();


                    for(int k = 0;k<=11; k++){
                        // A pass that measured above its target scores 10 instead: 130 Hz against
                        // 150 keeps 86.7, while 170 Hz gives 113.3 and drops to 10.
                        if(accuracy[k]>100){
                            accuracy[k] = 10;
                        }
                    }

                    finalAccuracy[0] = (accuracy[0]+accuracy[1]+accuracy[2]+accuracy[3])/4;
                    if(finalAccuracy[0]>110){
                        finalAccuracy[0] = 20;
                    }
                    finalAccuracy[1] = (accuracy[4]+accuracy[5]+accuracy[6]+accuracy[7])/4;
                    if(finalAccuracy[1]>100){
                        finalAccuracy[1] = 40;
                    }

                    finalAccuracy[2] = (accuracy[8]+accuracy[9]+accuracy[10]+accuracy[11])/4;
                    if(finalAccuracy[2]>100){
                        finalAccuracy[2] = 40;
                    }

                    // Releasing the track here ends the tone, which loops with no end count.
                    audioTrack.flush();
                    audioTrack.release();

                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    // AsyncTask calls this on the main thread, and only if the task was not
                    // cancelled, so a stop() before the end delivers nothing. The listener must be
                    // set by now. The score is the truncated mean of the three groups: 80, 90 and
                    // 95 give 88.
                    noofSamples = 0;
                    float sum = 0;
                    for(int i = 0;i<3;i++){
                        sum += finalAccuracy[i];
                    }
                    onTestFinishedListener.onTestFinished((int)(sum / 3));

                }
            }.execute(null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setAudioMode() {

        try {

            // The old track is paused if it is playing, and released in any case before it is
            // replaced.
            if (audioTrack != null) {
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
                    audioTrack.pause();
                audioTrack.flush();
                audioTrack.release();
                audioTrack = null;
            }

            // MODE_STATIC holds the whole clip, so the buffer is exactly generatedSnd.length bytes
            // and playSound writes it in one call.
            audioTrack = new AudioTrack(streamType, sampleRate,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, generatedSnd.length,
                    AudioTrack.MODE_STATIC);

        } catch (IllegalArgumentException e) {
            // A rejected buffer size goes to the caller: initValues retries with a 1 s clip.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void play() {
        try {

            // Each call starts a new thread, so several may overlap during the test. genTone and
            // playSound synchronize on this manager, so only one of them runs at a time.
            final Runnable toneRunnable = new Runnable() {
                public void run() {

                    // stop() may have cleared the track before this thread runs.
                    AudioTrack track = audioTrack;
                    if (track != null)
                        track.flush();

                    genTone();
                    handler.post(new Runnable() {

                        public void run() {
                            playSound();
                        }
                    });
                }
            };

            playToneThread = new Thread(toneRunnable);
            playToneThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    synchronized void genTone() {
        for (int i = 0; i < numSamples; ++i) {
            // sampleRate / freqOfTone is the number of samples per cycle: 44100 / 150 gives 294.
            sample[i] = Math.sin(2 * Math.PI * i / (sampleRate / freqOfTone));
        }

        int idx = 0;
        for (final double dVal : sample) {
            // Each value is scaled to the signed 16-bit range and stored low byte first.
            final short val = (short) ((dVal * 32767));
            generatedSnd[idx++] = (byte) (val & 0x00ff);
            generatedSnd[idx++] = (byte) ((val & 0xff00) >>> 8);
        }
    }

    synchronized void playSound() {
        try {
            audioTrack.flush();
            audioTrack.write(generatedSnd, 0, generatedSnd.length);
            // Loop points are in frames, and a 16-bit mono frame is 2 bytes, so length / 2 spans
            // the whole clip; a count of -1 repeats it until the track is paused, stopped or
            // released.
            audioTrack.setLoopPoints(0, generatedSnd.length / 2, -1);
            audioTrack.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {


        // Clearing the flag ends the recording loop at its next check, because cancel(false) does
        // not interrupt a running doInBackground.
        isRecording = false;
        // The task is missing if no test was started, selfTest failed or stop() already ran, since
        // the task field is cleared here.
        if (testAsyncTask != null)
            testAsyncTask.cancel(false);
        testAsyncTask = null;

        if (playToneThread != null) {
            playToneThread.interrupt();
        }

        // A track that failed to be made is missing; one that is not initialized is released
        // without a pause.
        if (audioTrack != null) {
            if (AudioTrack.STATE_INITIALIZED == audioTrack.getState())
                audioTrack.pause();
            audioTrack.flush();
            audioTrack.release();
            audioTrack = null;
            // Resetting the counter makes the next selfTest start again from the 150 Hz group.
            noofSamples = 0;
        }
    }

    /**
     * Receives the overall score, the truncated mean of the three per-tone percentages.
     */
    public interface OnTestFinishedListener {
        void onTestFinished(int percent);
    }
}
