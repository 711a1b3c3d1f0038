/*
 * Plays one tone for a set duration, 5 by default, on a new thread started for each play, stored
 * in the playerWorker field it inherits.
 */
package com.talrivan.internalspeakertester.player;

public class OneTimeBuzzer extends TonePlayer {

	protected double duration = 5.;

	public OneTimeBuzzer() {
		super();
	}

	/**
	 * Calls TonePlayer's no-argument constructor implicitly, so the frequency stays at whatever
	 * that constructor sets.
	 */
	public OneTimeBuzzer(double duration) {
		this.duration = duration;
	}

	/**
	 * The int frequency is widened to double for TonePlayer, and duration keeps its default of 5.
	 */
	public OneTimeBuzzer(int freqInHz) {
		super((double) freqInHz);
	}

	public double getDuration() {
		return duration;
	}

	public void setDuration(double duration) {
		this.duration = duration;
	}

	@Override
	protected void asyncPlayTrack(final double toneFreqInHz) {
		// Each call builds and starts a new thread and replaces playerWorker with it; duration is
		// read when the thread runs.
		playerWorker = new Thread(new Runnable() {
			@Override
			public void run() {
				playTone(toneFreqInHz, duration);
			}
		});

		playerWorker.start();
	}

}
