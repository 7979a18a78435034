// Stand-in for androidx core's ColorUtils under the palette swatch's name: hands on to ColorUtils.
package nc.renaelcrepus.tna.clean;

import androidx.core.graphics.ColorUtils;

public final class ColorMath {
    private ColorMath() {
    }

    public static void colorToHsl(int red, int green, int blue, float[] outHsl) {
        ColorUtils.RGBToHSL(red, green, blue, outHsl);
    }

    /** The least alpha of foreground over background giving the contrast ratio, -1 when none does. */
    public static int findContrastColor(int foreground, int background, float minContrastRatio) {
        return ColorUtils.calculateMinimumAlpha(foreground, background, minContrastRatio);
    }

    public static int adjustTextColor(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
