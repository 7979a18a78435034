// Stand-in for Lottie's MiscUtils under the copies' other name: hands on to the MathUtils2 copy (its lerp and its current point of a path being built).
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

public class MiscUtils extends MathUtils2 {
    public static final PointF pathFromDataCurrentPoint = MathUtils2.scratchPoint;
}
