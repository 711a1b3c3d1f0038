/*
 * Shared static interpolators and evaluators, plus small float and int blending helpers.
 * clampedLerp guards its input range before handing a fraction to lerp, which delegates to b_2.h.
 */
package animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.measurement.internal.b_2;

import easing.ArgbEvaluatorHolder;
import easing.ScaleEvaluatorHolder;
import easing.ScaleInterpolatorHolder;

public final class Interpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final ArgbEvaluatorHolder argbEvaluator = new ArgbEvaluatorHolder();
    public static final ScaleEvaluatorHolder scaleEvaluator = new ScaleEvaluatorHolder(ScaleEvaluatorHolder.VALUES, 0);
    public static final ScaleInterpolatorHolder speedInterpolator = new ScaleInterpolatorHolder(ScaleInterpolatorHolder.VALUES, 0);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float startValue, float endValue, float fraction) {
        // Arguments go to b_2.h in the order end, start, fraction, start; keep that order when
        // changing this call.
        return b_2.h(endValue, startValue, fraction, startValue);
    }

    /**
     * Maps input from the range inputStart..inputEnd onto startValue..endValue. Values outside that
     * range return the matching end value. For example, 0..10 with input = 5 gives fraction 0.5.
     */
    public static float clampedLerp(float startValue, float endValue, float inputStart, float inputEnd, float input) {
        if (input < inputStart) {
            return startValue;
        }
        if (input > inputEnd) {
            return endValue;
        }
        // Assumes inputStart is below inputEnd. When all three inputs are equal, the fraction is
        // 0/0, which is NaN in float arithmetic.
        return lerp(startValue, endValue, (input - inputStart) / (inputEnd - inputStart));
    }

    public static int lerpInt(float fraction, int startValue, int endValue) {
        // The int difference is scaled and rounded half up before the start is added: fraction
        // 0.25 from 10 to 20 gives round(2.5) = 3, so the result is 13.
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
