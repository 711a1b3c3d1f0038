/*
 * Blends two packed ARGB colours for an animator at a given fraction. Red, green and blue are
 * unpacked to 0..1 and raised to the power 2.2 before being combined through b_2.h, then repacked.
 * Alpha is combined without that curve.
 */
package animation;

import android.animation.TypeEvaluator;

import com.google.android.gms.measurement.internal.b_2;

public final class ArgbEvaluator implements TypeEvaluator {
    // Interpolates each channel in linear space (gamma 2.2)
    public static Integer evaluateArgb(float fraction, Integer startColor, Integer endColor) {
        int startColorValue = startColor.intValue();
        float startA = ((startColorValue >> 24) & 255) / 255.0f;
        int endColorValue = endColor.intValue();
        float startR = (float) Math.pow(((startColorValue >> 16) & 255) / 255.0f, 2.2d);
        float startG = (float) Math.pow(((startColorValue >> 8) & 255) / 255.0f, 2.2d);
        float startB = (float) Math.pow((startColorValue & 255) / 255.0f, 2.2d);
        float endR = (float) Math.pow(((endColorValue >> 16) & 255) / 255.0f, 2.2d);
        float endG = (float) Math.pow(((endColorValue >> 8) & 255) / 255.0f, 2.2d);
        float endB = (float) Math.pow((endColorValue & 255) / 255.0f, 2.2d);
        float alpha = b_2.h(((endColorValue >> 24) & 255) / 255.0f, startA, fraction, startA);
        float red = b_2.h(endR, startR, fraction, startR);
        float green = b_2.h(endG, startG, fraction, startG);
        float blue = b_2.h(endB, startB, fraction, startB);
        // Each channel goes back through the power 1/2.2, is scaled by 255, rounded and shifted
        // into place. A channel byte of 128 becomes 0.502, then 0.2195 on the way in, and returns
        // to 128 on the way out. Alpha 255 shifted left by 24 gives a negative int, which is still
        // the correct packed colour.
        return Integer.valueOf((Math.round(((float) Math.pow(red, 1.0d / 2.2d)) * 255.0f) << 16) | (Math.round(255.0f * alpha) << 24) | (Math.round(((float) Math.pow(green, 1.0d / 2.2d)) * 255.0f) << 8) | Math.round(((float) Math.pow(blue, 1.0d / 2.2d)) * 255.0f));
    }

    @Override // android.animation.TypeEvaluator
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer colours: any other type fails the cast, and null fails the
        // unboxing in evaluateArgb.
        return evaluateArgb(fraction, (Integer) startValue, (Integer) endValue);
    }
}
