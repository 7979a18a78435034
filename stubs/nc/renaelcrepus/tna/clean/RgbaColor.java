// Stand-in for libGDX's graphics.Color under the Spine copy's renamed name: DEFAULT_COLOR and ALT_COLOR are the red and green that SkeletonRendererDebug draws bones with.
package nc.renaelcrepus.tna.clean;

import com.badlogic.gdx.graphics.Color;

public class RgbaColor extends Color {
    public static final RgbaColor DEFAULT_COLOR = new RgbaColor(Color.RED);
    public static final RgbaColor ALT_COLOR = new RgbaColor(Color.GREEN);

    public RgbaColor(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    public RgbaColor(Color color) {
        super(color);
    }
}
