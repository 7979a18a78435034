// Stand-in for androidx core's ColorUtils under the palette quantizer's name: hands on to ColorUtils.
package nc.renaelcrepus.tna.clean;

import androidx.core.graphics.ColorUtils;

public final class ColorHelper {
    private ColorHelper() {
    }

    public static void colorToHsl(int color, float[] outHsl) {
        ColorUtils.colorToHSL(color, outHsl);
    }
}
