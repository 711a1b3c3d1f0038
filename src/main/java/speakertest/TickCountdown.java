/*
 * Counts down over a given span in 100 ms steps and, on each tick, reports progress out of 1000 to
 * a callback. onFinish reports nothing.
 */
package speakertest;

import android.os.CountDownTimer;
import android.util.Log;

import callback.IntCallback;
import core.Unit;

public final class TickCountdown extends CountDownTimer {
    public final int total;
    public final IntCallback<Integer, Unit> onProgress;

    public TickCountdown(int total, TickListener listener, long millisInFuture) {
        super(millisInFuture, 100L);
        this.total = total;
        this.onProgress = listener;
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        int remaining = (int) millisUntilFinished;
        Log.e("aaa", "onTick: " + this.total + " : " + millisUntilFinished);
        // progress in tenths of a percent
        Integer percent = Integer.valueOf(((this.total - remaining) * 1000) / this.total);
        this.onProgress.invoke(percent);
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
    }
}
