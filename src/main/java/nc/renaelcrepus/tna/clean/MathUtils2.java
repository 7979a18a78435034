/*
 * Static numeric helpers for floats, ints, doubles and PointF values: floor modulo, linear
 * interpolation, clamping, range checks and point addition. One further helper adds a resolved
 * child key path to a list when a key path matches at a given depth.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

import java.util.List;

public class MathUtils2 {
    public static PointF scratchPoint = new PointF();

    /**
     * Both arguments are truncated toward zero first, so 7.9 and 3.2 behave as 7 and 3, and a y
     * that truncates to 0 makes the integer division throw ArithmeticException.
     */
    public static int floorMod(float x, float y) {
        int xInt = (int) x;
        int yInt = (int) y;
        int r = xInt / yInt;
        // if the signs are different and modulo not zero, round down
        if ((xInt ^ yInt) < 0 && (xInt % yInt) != 0) {
            r--;
        }
        // For example, x = -7 and y = 3 give r = -2 from truncation; the signs differ and -7 % 3
        // is -1, so r becomes -3 and the result is -7 + 9 = 2, and any nonzero result shares the
        // sign of y.
        return xInt - yInt * r;
    }

    public static void addVisibleChild(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                                       KeyPath newPath,
                                       AnimationCallbacks callbacks) {
        if (keyPath.matches(callbacks.getTitle(), depth)) {
            accumulator.add(newPath
                    .getChild(callbacks.getTitle())
                    .resolve(callbacks));
        }
    }

    public static float lerp(float a, float b, float percentage) {
        return a + percentage * (b - a);
    }

    public static int clampInt(int num, int min, int max) {
        // When min is greater than max, the result is always min.
        return Math.max(min, Math.min(max, num));
    }

    public static double clampDouble(double num, double min, double max) {
        return Math.max(min, Math.min(max, num));
    }

    public static int lerpInt(int a, int b, float bias) {
        return (int) (bias * (b - a) + a);
    }

    public static float clampFloat(float num, float min, float max) {
        return Math.max(min, Math.min(max, num));
    }

    public static PointF addPoints(PointF one, PointF two) {
        return new PointF(one.x + two.x, one.y + two.y);
    }

    public static float remapFloat(float value, float minBoundsA, float maxBoundsA) {
        return CommonUtils.scaledOffset(minBoundsA, value, maxBoundsA, value);
    }

    public static boolean isInRange(float num, float min, float max) {
        return num >= min && num <= max;
    }
}
