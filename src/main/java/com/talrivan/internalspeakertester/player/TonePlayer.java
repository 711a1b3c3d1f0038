package com.talrivan.internalspeakertester.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

/**
 * The AudioTrack is static, so every player instance shares one track and stop on any instance
 * stops whatever is playing.
 */
public abstract class TonePlayer {
    protected double toneFreqInHz = 440;
    protected int volume = 100;
    protected boolean isPlaying = false;
    protected boolean isRepeatable = false;
    protected int streamType = AudioManager.STREAM_MUSIC;
    protected Thread playerWorker;
    protected static AudioTrack audioTrack;

    public TonePlayer()
    {
    }
    public TonePlayer(int streamType)
    {
        this.streamType = streamType;
    }
    public TonePlayer(double toneFreqInHz)
    {
        this.toneFreqInHz = toneFreqInHz;
    }
    /**
     * A second call while already playing is ignored; otherwise any leftover track is stopped
     * before a new play starts.
     */
    public void play()
    {
        if(isPlaying)
            return;

        stop();

        isPlaying = true;
        asyncPlayTrack(toneFreqInHz);
    }
    public void stop()
    {
        isPlaying = false;

        if (audioTrack == null)
            return;

        tryStopPlayer();
    }
    public void setVolume(int volume)
    {
        this.volume = volume;
    }
    public int getVolume()
    {
        return volume;
    }
    public double getToneFreqInHz() {
        return toneFreqInHz;
    }
    public void setToneFreqInHz(double toneFreqInHz) {
        this.toneFreqInHz = toneFreqInHz;
    }

    abstract protected void asyncPlayTrack(double frequency);

    protected void tryStopPlayer() {
        // With isRepeatable set, the playing flag and worker thread are left alone so a repeating
        // worker can go on to the next tone.
        if(!isRepeatable)
            isPlaying = false;

        try{
            if(playerWorker != null && !isRepeatable)
                playerWorker.interrupt();


            if(audioTrack != null)
            {
                audioTrack.stop();
                audioTrack.flush();
            }
        }
        catch (IllegalStateException ignored){}
    }

    /**
     * Builds 16-bit little-endian mono PCM at 44100 Hz, fast enough for the 5000 Hz high tone;
     * one second gives 44100 samples and 88200 bytes.
     */
    protected void playTone(double freqInHz, double durationInSeconds) {
        int sampleRate = 44100;
        int count = (int) Math.ceil(sampleRate * durationInSeconds);
        double[] sample = new double[count];
        byte[] generatedSnd = new byte[2 * count];

        for (int i = 0; i < count; ++i) {
            double fraction = i;
            fraction /= sampleRate;
            sample[i] = Math.sin(2 * Math.PI * freqInHz * fraction);
        }

        // Fade in over the first twentieth of the samples and fade out over the last.
        int silentDelta = 20;
        // For 44100 samples this is 2205, so the ramps each last 2205 samples, or 50 ms.
        int silentPoint = sample.length / silentDelta;
        short val;

        int k = 0;

        for (int i = 0; i < silentPoint; ++i) {
            // The gain rises linearly from 0 at the first sample towards full scale at
            // silentPoint.
            val = (short) ((sample[i] * 32767 * i / silentPoint));
            generatedSnd[k++] = (byte) (val & 0xff);
            generatedSnd[k++] = (byte) ((val & 0xff00) >>> 8);
        }

        for (int i = silentPoint; i < sample.length - silentPoint; ++i) {
            val = (short) ((sample[i] * 32767));
            generatedSnd[k++] = (byte) (val & 0xff);
            generatedSnd[k++] = (byte) ((val & 0xff00) >>> 8);
        }

        for (int i = sample.length - silentPoint; i < sample.length; ++i) {
            // The gain falls to 1/silentPoint at the last sample, mirroring the fade in.
            val = (short) ((sample[i] * 32767 * (sample.length - i) / silentPoint));
            generatedSnd[k++] = (byte) (val & 0xff);
            generatedSnd[k++] = (byte) ((val & 0xff00) >>> 8);
        }

        playSound(sampleRate,generatedSnd);
    }

    /**
     * Creates a fresh streaming track per call, releasing and replacing the shared static one, then
     * writes the whole buffer. A stop that came while the samples were made plays nothing.
     */
    protected void playSound(int sampleRate,byte[] sample)
    {
        if(!isPlaying)
            return;

        try {
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (audioTrack != null)
            audioTrack.release();
        audioTrack = new AudioTrack(streamType,sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
            // volume is a percentage; 100 maps to gain 1.0.
            audioTrack.setVolume((float) (volume / 100.0));
            audioTrack.play();
            // In stream mode the write blocks until the data is queued, so the stop that follows
            // runs only after the buffer is handed over.
            audioTrack.write(sample, 0, sample.length);
        }
        catch (Exception ex)
        {
            // Creation or playback failures are only logged; the stop step below still runs on
            // whatever track the shared field holds.
            Log.e("tone player", ex.toString());
        }
        try
        {
            if (audioTrack != null)
                tryStopPlayer();
        }
        catch (Exception ex)
        {

        }
    }
}
