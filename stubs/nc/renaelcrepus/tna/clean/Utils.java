// Stand-in for Lottie's MiscUtils.clamp under the name the keyframe parser calls: hands on to the MathUtils2 copy.
package nc.renaelcrepus.tna.clean;

public class Utils {
    public static float clamp(float number, float min, float max) {
        return MathUtils2.clampFloat(number, min, max);
    }
}
