/*
 * Six shared palettes, each holding three hue, saturation and lightness floats. Every instance
 * starts from the constructor defaults, and the static initializer then overwrites selected slots,
 * partly by hand and partly through three static helpers that each write fixed values into one
 * array.
 */
package nc.renaelcrepus.tna.clean;

/**
 * Six preset value sets, each made of three arrays of three floats.
 */
public final class ColorPalette {

    public static final ColorPalette DEFAULT = new ColorPalette();

    public static final ColorPalette SECONDARY;

    public static final ColorPalette TERTIARY;

    public static final ColorPalette QUATERNARY;

    public static final ColorPalette QUINARY;

    public static final ColorPalette SENARY;

    public final float[] hues = new float[3];

    public final float[] saturations = new float[3];

    public final float[] lightnesses = new float[3];
    
    public boolean enabled = true;

    static {
        // DEFAULT is assigned at its declaration, which runs before this block, so it already
        // exists here. It ends with saturations {0.55, 0.74, 1}, hues {0.35, 1, 1} and unchanged
        // lightnesses {0.24, 0.52, 0.24}.
        final float[] defaultSaturations = DEFAULT.saturations;
        defaultSaturations[0] = 0.55f;
        defaultSaturations[1] = 0.74f;
        setLightnessRange(DEFAULT);

        SECONDARY = new ColorPalette();
        setSaturations(SECONDARY);
        setLightnessRange(SECONDARY);

        TERTIARY = new ColorPalette();
        final float[] tertiarySaturations = TERTIARY.saturations;
        tertiarySaturations[1] = 0.26f;
        tertiarySaturations[2] = 0.45f;
        setLightnessRange(TERTIARY);

        QUATERNARY = new ColorPalette();
        final float[] quaternarySaturations = QUATERNARY.saturations;
        quaternarySaturations[0] = 0.55f;
        quaternarySaturations[1] = 0.74f;
        setHueRange(QUATERNARY);

        // QUINARY ends with saturations {0.3, 0.5, 0.7} and hues {0, 0.3, 0.4}.
        QUINARY = new ColorPalette();
        setSaturations(QUINARY);
        setHueRange(QUINARY);

        SENARY = new ColorPalette();
        final float[] senarySaturations = SENARY.saturations;
        senarySaturations[1] = 0.26f;
        senarySaturations[2] = 0.45f;
        setHueRange(SENARY);
    }

    public ColorPalette() {
        hues[0] = 0f;
        hues[1] = 0.5f;
        hues[2] = 1f;

        saturations[0] = 0f;
        saturations[1] = 0.5f;
        saturations[2] = 1f;

        lightnesses[0] = 0.24f;
        lightnesses[1] = 0.52f;
        lightnesses[2] = 0.24f;

    }

    public static void setSaturations(final ColorPalette toApply) {
        final float[] values = toApply.saturations;
        values[0] = 0.3f;
        values[1] = 0.5f;
        values[2] = 0.7f;
    }

    /**
     * Only slots 1 and 2 change; slot 0 keeps whatever value the palette already had.
     */
    public static void setHueRange(final ColorPalette t) {
        final float[] values = t.hues;
        values[1] = 0.3f;
        values[2] = 0.4f;
    }

    /**
     * Writes hues slots 0 and 1, leaving the lightnesses array as the constructor set it.
     */
    public static void setLightnessRange(final ColorPalette t) {
        final float[] values = t.hues;
        values[0] = 0.35f;
        values[1] = 1f;
    }
}
