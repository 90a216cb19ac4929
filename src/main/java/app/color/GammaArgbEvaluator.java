/*
 * Blends two packed ARGB colors for an animator. Red, green and blue are taken from 0–255 to 0–1
 * and raised to the power 2.2, then blended linearly and raised to 1/2.2 again. Alpha is blended
 * directly, without the power curve.
 */
package app.color;

import android.animation.TypeEvaluator;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class GammaArgbEvaluator implements TypeEvaluator {
    public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    public static GammaArgbEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integers; any other type throws ClassCastException here.
        int startInt = (Integer) startValue;

        // A 채널
        float startA = ((startInt >> 24) & 0xff) / 255f;
        // Gamma 2.2 적용
        float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255f, 2.2);
        float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255f, 2.2);
        float startB = (float) Math.pow((startInt & 0xff) / 255f, 2.2);

        int endInt = (Integer) endValue;

        // A 채널
        float endA = ((endInt >> 24) & 0xff) / 255f;
        // Gamma 2.2 적용
        float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255f, 2.2);
        float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255f, 2.2);
        float endB = (float) Math.pow((endInt & 0xff) / 255f, 2.2);

        // 보간
        endA = startA + fraction * (endA - startA);
        endR = startR + fraction * (endR - startR);
        endG = startG + fraction * (endG - startG);
        endB = startB + fraction * (endB - startB);

        // Gamma 2.2 역 계산
        endR = (float) Math.pow(endR, 1 / 2.2) * 255f;
        endG = (float) Math.pow(endG, 1 / 2.2) * 255f;
        endB = (float) Math.pow(endB, 1 / 2.2) * 255f;

        // Each channel is rounded back to 0–255 and shifted into place. Alpha above 127 sets the
        // sign bit, which is normal for Java ARGB ints.
        return Math.round(endA * 255f) << 24 | Math.round(endR) << 16 | Math.round(endG) << 8 | Math.round(endB);
    }
}
