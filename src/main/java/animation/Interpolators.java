package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.measurement.internal.b_2;

import easing.ArgbEvaluatorHolder;
import easing.ScaleEvaluatorHolder;
import easing.ScaleInterpolatorHolder;

/**
 * Shared instances, reused by every animation that references them.
 */
public final class Interpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final ArgbEvaluatorHolder argbEvaluator = new ArgbEvaluatorHolder();
    public static final ScaleEvaluatorHolder scaleEvaluator = new ScaleEvaluatorHolder(ScaleEvaluatorHolder.VALUES, 0);
    public static final ScaleInterpolatorHolder speedInterpolator = new ScaleInterpolatorHolder(ScaleInterpolatorHolder.VALUES, 0);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float startValue, float endValue, float fraction) {
        return b_2.h(endValue, startValue, fraction, startValue);
    }

    /**
     * Maps f5 from the range f3..f4 onto f..f2. Values outside that range return the matching end
     * value. For example, 0..10 with f5 = 5 gives fraction 0.5.
     */
    public static float clampedLerp(float f, float f2, float f3, float f4, float f5) {
        if (f5 < f3) {
            return f;
        }
        if (f5 > f4) {
            return f2;
        }
        return lerp(f, f2, (f5 - f3) / (f4 - f3));
    }

    public static int lerpInt(float fraction, int startValue, int endValue) {
        // Rounds to the nearest int. For example, 0.5 between 10 and 20 gives 15.
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
