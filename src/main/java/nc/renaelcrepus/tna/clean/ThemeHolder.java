/*
 * Each instance holds one ObjectCache; loading the class reads two RgbaColor constants and builds
 * three colors at 0.5 alpha without keeping them.
 */
package nc.renaelcrepus.tna.clean;

public class ThemeHolder {
    public final ObjectCache cache;

    static {
        RgbaColor defaultColor = RgbaColor.DEFAULT_COLOR;
        RgbaColor altColor = RgbaColor.ALT_COLOR;
        new RgbaColor(0.0F, 0.0F, 1.0F, 0.5F);
        new RgbaColor(1.0F, 0.64F, 0.0F, 0.5F);
        new RgbaColor(0.0F, 1.0F, 0.0F, 0.5F);
    }

    public ThemeHolder() {
        new ObjectList<>(false, 16);
        cache = new ObjectCache();
    }
}
