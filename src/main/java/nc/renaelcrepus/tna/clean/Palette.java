package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A helper class to extract prominent colors from an image.
 */
public final class Palette {
    /**
     * Interface to allow checking the colors which make up a color palette.
     */
    public interface Filter {
        /**
         * Hook to allow clients to be able filter colors from resulting palette.
         *
         * @param rgb   the color in RGB888
         * @param hsl   HSL representation of the color
         *
         * @return true if the color is allowed, false if not
         */
        boolean isAllowed(int rgb, float[] hsl);
    }

    /**
     * The default filter.
     */
    public static final Filter DEFAULT_FILTER = new Filter() {
        @Override
        public boolean isAllowed(int rgb, float[] hsl) {
            return !(hsl[2] >= 0.95f || hsl[2] <= 0.05f)
                    && !(hsl[0] >= 10f && hsl[0] <= 37f && hsl[1] <= 0.82f);
        }
    };

    public final List<Swatch> swatches;

    public final Map<ColorPalette, Swatch> targetSwatches;
    public final List<ColorPalette> targets;

    public final SparseBooleanArray usedColors;
    public final Swatch dominantSwatch;

    public Palette(List<Swatch> swatches, List<ColorPalette> targets) {
        this.swatches = swatches;
        this.targets = targets;

        usedColors = new SparseBooleanArray();
        targetSwatches = new ResultCallback3<>();

        // The dominant swatch is the one with the largest population
        int maxPop = Integer.MIN_VALUE;
        Swatch maxSwatch = null;
        for (int i = 0, count = this.swatches.size(); i < count; i++) {
            Swatch swatch = this.swatches.get(i);
            if (swatch.population > maxPop) {
                maxSwatch = swatch;
                maxPop = swatch.population;
            }
        }
        dominantSwatch = maxSwatch;
    }

    /**
     * Builder class for generating {@link Palette} instances.
     */
    public static final class Builder {
        public final List<Swatch> swatches;
        public final Bitmap bitmap;

        public final List<ColorPalette> targets = new ArrayList<>();

        public int maxColors = 16;
        public int resizeArea = 12544;
        public int resizeMaxDimension = -1;

        public final List<Filter> filters = new ArrayList<>();

        /**
         * Construct a new {@link Builder} using a source {@link Bitmap}
         */
        public Builder(Bitmap bitmap) {
            if (bitmap.isRecycled()) {
                throw new IllegalArgumentException("Bitmap is not valid");
            }
            filters.add(DEFAULT_FILTER);
            this.bitmap = bitmap;
            swatches = null;

            // Add the default targets
            targets.add(ColorPalette.DEFAULT);
            targets.add(ColorPalette.SECONDARY);
            targets.add(ColorPalette.TERTIARY);
            targets.add(ColorPalette.QUATERNARY);
            targets.add(ColorPalette.QUINARY);
            targets.add(ColorPalette.SENARY);
        }

        /**
         * Generate and return the {@link Palette} synchronously.
         */
        public Palette generate() {
            Bitmap bitmap = this.bitmap;
            final List<Swatch> swatches;

            if (bitmap != null) {
                // Scale down the bitmap before quantizing it
                double scaleValue = -1;
                if (resizeArea > 0) {
                    final int bitmapArea = bitmap.getWidth() * bitmap.getHeight();
                    if (bitmapArea > resizeArea) {
                        scaleValue = Math.sqrt(resizeArea / (double) bitmapArea);
                    }
                } else if (resizeMaxDimension > 0) {
                    final int maxDimension = Math.max(bitmap.getWidth(), bitmap.getHeight());
                    if (maxDimension > resizeMaxDimension) {
                        scaleValue = resizeMaxDimension / (double) maxDimension;
                    }
                }
                if (!(scaleValue <= 0)) {
                    bitmap = Bitmap.createScaledBitmap(bitmap,
                            (int) Math.ceil(bitmap.getWidth() * scaleValue),
                            (int) Math.ceil(bitmap.getHeight() * scaleValue), false);
                }

                final int bitmapWidth = bitmap.getWidth();
                final int bitmapHeight = bitmap.getHeight();
                final int[] pixels = new int[bitmapWidth * bitmapHeight];
                bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);

                // Now generate a quantizer from the Bitmap
                final Filter[] filters;
                if (this.filters.isEmpty()) {
                    filters = null;
                } else {
                    filters = this.filters.toArray(new Filter[this.filters.size()]);
                }
                final ColorQuantizer quantizer = new ColorQuantizer(pixels, maxColors, filters);

                // If created a new bitmap, recycle it
                if (bitmap != this.bitmap) {
                    bitmap.recycle();
                }

                swatches = quantizer.swatches;
            } else {
                swatches = this.swatches;
                if (swatches == null) {
                    throw new AssertionError();
                }
            }

            final Palette palette = new Palette(swatches, targets);

            for (int i = 0, count = palette.targets.size(); i < count; i++) {
                final ColorPalette target = palette.targets.get(i);

                // Normalize the target's positive weights so that they add up to 1
                float sum = 0;
                for (int j = 0, length = target.lightnesses.length; j < length; j++) {
                    float weight = target.lightnesses[j];
                    if (weight > 0) {
                        sum += weight;
                    }
                }
                if (sum != 0) {
                    for (int j = 0, length = target.lightnesses.length; j < length; j++) {
                        if (target.lightnesses[j] > 0) {
                            target.lightnesses[j] /= sum;
                        }
                    }
                }

                // Find the swatch with the highest score for this target
                float maxScore = 0;
                Swatch maxScoreSwatch = null;
                for (int j = 0, swatchCount = palette.swatches.size(); j < swatchCount; j++) {
                    Swatch swatch = palette.swatches.get(j);
                    // Check whether the HSL values are within the correct ranges, and this color hasn't
                    // been used yet.
                    final float[] hsl = swatch.getHsl();
                    if (hsl[1] >= target.hues[0] && hsl[1] <= target.hues[2] &&
                            hsl[2] >= target.saturations[0] && hsl[2] <= target.saturations[2] &&
                            !palette.usedColors.get(swatch.rgb)) {
                        int populationValue;
                        if (palette.dominantSwatch != null) {
                            populationValue = palette.dominantSwatch.population;
                        } else {
                            populationValue = 1;
                        }

                        float saturationScore = 0;
                        float luminanceScore = 0;
                        float populationScore = 0;

                        if (target.lightnesses[0] > 0) {
                            saturationScore = target.lightnesses[0] * (1f - Math.abs(hsl[1] - target.hues[1]));
                        }
                        if (target.lightnesses[1] > 0) {
                            luminanceScore = target.lightnesses[1] * (1f - Math.abs(hsl[2] - target.saturations[1]));
                        }
                        if (target.lightnesses[2] > 0) {
                            populationScore = target.lightnesses[2]
                                    * ((float) swatch.population / populationValue);
                        }

                        final float score = saturationScore + luminanceScore + populationScore;
                        if (maxScoreSwatch == null || score > maxScore) {
                            maxScoreSwatch = swatch;
                            maxScore = score;
                        }
                    }
                }
                if (maxScoreSwatch != null && target.enabled) {
                    // Mark the color as used so that later targets skip it
                    palette.usedColors.append(maxScoreSwatch.rgb, true);
                }
                palette.targetSwatches.put(target, maxScoreSwatch);
            }
            // We now clear out the used colors
            palette.usedColors.clear();

            return palette;
        }
    }

    /**
     * Represents a color swatch generated from an image's palette.
     */
    public static final class Swatch {
        public final int red, green, blue;
        public final int rgb;
        public final int population;

        public boolean generatedTextColors;
        public int titleTextColor;
        public int bodyTextColor;

        public float[] hsl;

        public Swatch(int rgbColor, int populationValue) {
            red = Color.red(rgbColor);
            green = Color.green(rgbColor);
            blue = Color.blue(rgbColor);
            rgb = rgbColor;
            population = populationValue;
        }

        /**
         * Return this swatch's HSL values.
         * hsl[0] is Hue [0 .. 360)
         * hsl[1] is Saturation [0...1]
         * hsl[2] is Lightness [0...1]
         */
        public float[] getHsl() {
            if (hsl == null) {
                hsl = new float[3];
            }
            ColorMath.colorToHsl(red, green, blue, hsl);
            return hsl;
        }

        public final void ensureTextColors() {
            if (!generatedTextColors) {
                // First check white
                final int lightBodyAlpha = ColorMath.findContrastColor(Color.WHITE, rgb, 4.5f);
                final int lightTitleAlpha = ColorMath.findContrastColor(Color.WHITE, rgb, 3f);

                if (lightBodyAlpha != -1 && lightTitleAlpha != -1) {
                    // If we found valid light values, use them and return
                    titleTextColor = ColorMath.adjustTextColor(Color.WHITE, lightTitleAlpha);
                    bodyTextColor = ColorMath.adjustTextColor(Color.WHITE, lightBodyAlpha);
                    generatedTextColors = true;
                    return;
                }

                final int darkBodyAlpha = ColorMath.findContrastColor(Color.BLACK, rgb, 4.5f);
                final int darkTitleAlpha = ColorMath.findContrastColor(Color.BLACK, rgb, 3f);

                if (darkBodyAlpha != -1 && darkTitleAlpha != -1) {
                    // If we found valid dark values, use them and return
                    titleTextColor = ColorMath.adjustTextColor(Color.BLACK, darkTitleAlpha);
                    bodyTextColor = ColorMath.adjustTextColor(Color.BLACK, darkBodyAlpha);
                    generatedTextColors = true;
                    return;
                }

                // If we reach here then we can not find title and body values which use the same
                // lightness, we need to use mismatched values
                titleTextColor = lightTitleAlpha != -1
                        ? ColorMath.adjustTextColor(Color.WHITE, lightTitleAlpha)
                        : ColorMath.adjustTextColor(Color.BLACK, darkTitleAlpha);
                bodyTextColor = lightBodyAlpha != -1
                        ? ColorMath.adjustTextColor(Color.WHITE, lightBodyAlpha)
                        : ColorMath.adjustTextColor(Color.BLACK, darkBodyAlpha);
                generatedTextColors = true;
            }
        }

        @Override
        public String toString() {
            ensureTextColors();
            return new StringBuilder(Swatch.class.getSimpleName())
                    .append(" [RGB: #").append(Integer.toHexString(rgb)).append(']')
                    .append("").append(Arrays.toString(getHsl())).append(']')
                    .append(" [Population: ").append(population).append(']')
                    .append(" [Title Text: #").append(Integer.toHexString(titleTextColor)).append(']')
                    .append(" [Body Text: #").append(Integer.toHexString(bodyTextColor)).append(']')
                    .toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Swatch swatch = (Swatch) o;
            return population == swatch.population && rgb == swatch.rgb;

        }

        @Override
        public int hashCode() {
            int result = rgb;
            result = 31 * result + population;
            return result;
        }
    }
}
