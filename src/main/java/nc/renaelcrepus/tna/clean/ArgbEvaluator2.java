/*
 * Blends two packed ARGB colors: RGB channels go from sRGB to linear light with a 2.2 power, are
 * blended through CommonUtils.scaledOffset and are encoded back, while alpha is blended directly.
 * The evaluator keeps no state, so the one INSTANCE can be shared.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.TypeEvaluator;

public class ArgbEvaluator2 implements TypeEvaluator {
    public static final ArgbEvaluator2 INSTANCE = new ArgbEvaluator2();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        float startA = (startInt >> 24 & 0xFF) / 255f;
        int endInt = (Integer) endValue;
        float startR = ((float) Math.pow((startInt >> 16 & 0xFF) / 255f, 2.2));
        float startG = ((float) Math.pow((startInt >> 8 & 0xFF) / 255f, 2.2));
        float startB = ((float) Math.pow((startInt & 0xFF) / 255f, 2.2));

        float endA = (endInt >> 24 & 0xFF) / 255f;
        float endR = ((float) Math.pow((endInt >> 16 & 0xFF) / 255f, 2.2));
        float endG = ((float) Math.pow((endInt >> 8 & 0xFF) / 255f, 2.2));
        float endB = ((float) Math.pow((endInt & 0xFF) / 255f, 2.2));

// compute the interpolated color in linear space
        float a = CommonUtils.scaledOffset(endA, startA, fraction, startA);
        float r = CommonUtils.scaledOffset(endR, startR, fraction, startR);
        float g = CommonUtils.scaledOffset(endG, startG, fraction, startG);
        float b = CommonUtils.scaledOffset(endB, startB, fraction, startB);

// convert back to sRGB in the [0..255] range
        a = a * 255f;
        // For example, a linear value of 0.5 becomes 0.5^(1/2.2) ≈ 0.73, times 255 gives about 186
        // (0xBA), so a channel halfway in linear light lands near 0xBA rather than 0x80.
        r = ((float) Math.pow(r, 1.0 / 2.2) * 255f);
        g = ((float) Math.pow(g, 1.0 / 2.2) * 255f);
        b = ((float) Math.pow(b, 1.0 / 2.2) * 255f);

        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
