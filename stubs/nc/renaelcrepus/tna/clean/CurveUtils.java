// Stand-in for Lottie's Utils under the copies' name: hands on to the served com.airbnb.lottie.utils.Utils (dp scale, bitmap resize, interpolator hash, trim paths).
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;
import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

public class CurveUtils {
    public static float getScale() {
        return Utils.dpScale();
    }

    public static float getDefaultScale() {
        return Utils.dpScale();
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Utils.resizeBitmapIfNeeded(bitmap, width, height);
    }

    public static int hashCurve(float a, float b, float c, float d) {
        return Utils.hashFor(a, b, c, d);
    }

    // Trims the path to the part the trim path content's start, end and offset keep.
    public static void apply(Path path, AnimatedKeyframeGroup trimPath) {
        if (trimPath == null || trimPath.hidden) {
            return;
        }
        float start = trimPath.xAnimation.getValue();
        float end = trimPath.yAnimation.getValue();
        float offset = trimPath.rotationAnimation.getValue();
        Utils.applyTrimPathIfNeeded(path, start / 100f, end / 100f, offset / 360f);
    }
}
