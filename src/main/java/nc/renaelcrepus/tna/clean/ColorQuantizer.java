/*
 * Reduces an array of pixels to at most a requested number of representative colors by median cut
 * over a 15-bit color space. The constructor quantizes each pixel to 5 bits per channel, counts
 * them in a 32768-entry histogram, zeroes colors the filters reject, and gathers the surviving
 * distinct colors into colors. If few enough remain, each one becomes a swatch. Otherwise ColorBox
 * ranges over colors are split, largest volume first, at the population median until the target
 * count is reached, and each box is averaged into a swatch. ColorBox reads the outer colors and
 * histogram arrays, so boxes are only built after both are set.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

public final class ColorQuantizer {
    /**
     * Distinct 15-bit colors with a nonzero count after filtering, ascending at first; each split
     * re-sorts one box's range in place.
     */
    public final int[] colors;
    public final Palette.Filter[] filters;
    /**
     * Pixel count per 15-bit color, indexed as red << 10 | green << 5 | blue; filtered colors are
     * set to 0.
     */
    public final int[] histogram;
    /**
     * Scratch buffer that each HSL conversion in the constructor overwrites.
     */
    public final float[] hsl = new float[3];
    /**
     * Orders boxes by descending volume, so the priority queue yields the box spanning the most
     * color space first.
     */
    public static final Comparator<ColorBox> volumeComparator = new Comparator<ColorBox>() {
        @Override
        public int compare(ColorBox colorBox, ColorBox colorBox2) {
            return colorBox2.volume() - colorBox.volume();
        }
    };
    public final List<Palette.Swatch> swatches;

    /**
     * The input pixel array is overwritten with the 15-bit quantized values, and i is the maximum
     * number of swatches.
     */
    public ColorQuantizer(int[] iArr, int i, Palette.Filter[] filterArr) {
        int modifyWordWidth;
        this.filters = filterArr;
        int[] iArr2 = new int[32768];
        int length = iArr.length;
        // Reduce every pixel to 5 bits per channel and count it in the histogram
        for (int i2 = 0; i2 < length; i2++) {
            int i3 = iArr[i2];
            int red = Color.red(i3);
            int green = Color.green(i3);
            int blue = Color.blue(i3);
            int modifyWordWidth2 = modifyWordWidth(red, 8, 5);
            int modifyWordWidth3 = modifyWordWidth(green, 8, 5);
            int modifyWordWidth4 = modifyWordWidth(blue, 8, 5);
            // Example: RGB (200, 100, 50) becomes 25, 12 and 6, giving index 25 << 10 | 12 << 5 |
            // 6 = 25990.
            iArr2[(modifyWordWidth2 << 10) | (modifyWordWidth3 << 5) | modifyWordWidth4]++;
            iArr[i2] = (modifyWordWidth2 << 10) | (modifyWordWidth3 << 5) | modifyWordWidth4;
        }
        this.histogram = iArr2;
        int i4 = 0;
        for (int i5 = 0; i5 < 32768; i5++) {
            if (iArr2[i5] > 0) {
                // The 5-bit channels are widened back to 8 bits so the filters judge a normal
                // color value.
                int packColor = packColor((i5 >> 10) & 31, (i5 >> 5) & 31, i5 & 31);
                ColorHelper.colorToHsl(packColor, this.hsl);
                if (shouldIgnore(packColor, this.hsl)) {
                    iArr2[i5] = 0;
                }
            }
            if (iArr2[i5] > 0) {
                i4++;
            }
        }
        int[] iArr3 = new int[i4];
        this.colors = iArr3;
        int i6 = 0;
        for (int i7 = 0; i7 < 32768; i7++) {
            if (iArr2[i7] > 0) {
                iArr3[i6] = i7;
                i6++;
            }
        }
        // When the distinct colors already fit the limit, no splitting is needed and each color
        // becomes a swatch weighted by its pixel count.
        if (i4 <= i) {
            this.swatches = new ArrayList();
            int length2 = this.colors.length;
            for (int i8 = 0; i8 < length2; i8++) {
                int i9 = this.colors[i8];
                this.swatches.add(new Palette.Swatch(packColor((i9 >> 10) & 31, (i9 >> 5) & 31, i9 & 31), iArr2[i9]));
            }
            return;
        }
        // Split the largest boxes until the requested number of colors is reached
        PriorityQueue priorityQueue = new PriorityQueue(i, volumeComparator);
        // Starts with a single box covering every distinct color.
        priorityQueue.offer(new ColorBox(0, this.colors.length - 1));
        while (priorityQueue.size() < i) {
            ColorBox colorBox = (ColorBox) priorityQueue.poll();
            // Splitting stops when the queue is empty or the largest box holds a single color.
            if (colorBox == null || colorBox.upperIndex + 1 - colorBox.lowerIndex <= 1) {
                break;
            }
            if (colorBox.upperIndex + 1 - colorBox.lowerIndex <= 1) {
                throw new IllegalStateException("Can not split a box with only 1 color");
            }
            int i10 = colorBox.maxRed - colorBox.minRed;
            int i11 = colorBox.maxGreen - colorBox.minGreen;
            int i12 = colorBox.maxBlue - colorBox.minBlue;
            // Picks the widest channel: red if its range is at least both others, else green if at
            // least both, else blue. For example, ranges 10, 20 and 20 pick green.
            if (i10 >= i11 && i10 >= i12) {
                modifyWordWidth = -3;
            } else if (i11 < i10 || i11 < i12) {
                modifyWordWidth = -1;
            } else {
                modifyWordWidth = -2;
            }
            int[] iArr4 = this.colors;
            int[] iArr5 = this.histogram;
            // Sorting the swapped values orders the range by the chosen channel first, and the
            // second call swaps them back.
            reorderChannels(iArr4, modifyWordWidth, colorBox.lowerIndex, colorBox.upperIndex);
            Arrays.sort(iArr4, colorBox.lowerIndex, colorBox.upperIndex + 1);
            reorderChannels(iArr4, modifyWordWidth, colorBox.lowerIndex, colorBox.upperIndex);
            // Walks until the running count would reach half the population. With counts 3, 1, 4
            // and 2 the half is 5, so the walk stops at the third color and the boxes hold the
            // first three colors and the last one.
            int i13 = colorBox.population / 2;
            int i14 = colorBox.lowerIndex;
            int i15 = 0;
            while (true) {
                if (i14 > colorBox.upperIndex) {
                    i14 = colorBox.lowerIndex;
                    break;
                } else if (i15 + iArr5[iArr4[i14]] < i13) {
                    i15 += iArr5[iArr4[i14]];
                    i14++;
                } else {
                    // Capping at upperIndex - 1 keeps at least one color in the new upper box.
                    i14 = Math.min(colorBox.upperIndex - 1, i14);
                    break;
                }
            }
            ColorBox colorBox2 = new ColorBox(i14 + 1, colorBox.upperIndex);
            // The original box shrinks in place and must be refit before it is offered again,
            // because the queue orders boxes by their bounds.
            colorBox.upperIndex = i14;
            colorBox.fitBox();
            priorityQueue.offer(colorBox2);
            priorityQueue.offer(colorBox);
        }
        ArrayList arrayList = new ArrayList(priorityQueue.size());
        Iterator it = priorityQueue.iterator();
        while (it.hasNext()) {
            ColorBox colorBox3 = (ColorBox) it.next();
            int[] iArr6 = this.colors;
            int[] iArr7 = this.histogram;
            int i16 = colorBox3.lowerIndex;
            int i17 = 0;
            int i18 = 0;
            int i19 = 0;
            int i20 = 0;
            // Population-weighted average of the 5-bit channels. For example, values 10 (count 1)
            // and 20 (count 3) average to 17.5, which rounds to 18.
            while (i16 <= colorBox3.upperIndex) {
                int i21 = iArr6[i16];
                int i22 = iArr7[i21];
                i17 += i22;
                i18 += ((i21 >> 10) & 31) * i22;
                i19 += ((i21 >> 5) & 31) * i22;
                i20 += i22 * (i21 & 31);
                i16++;
            }
            Palette.Swatch swatch = new Palette.Swatch(packColor(Math.round(i18 / (float) i17), Math.round(i19 / (float) i17), Math.round(i20 / (float) i17)), i17);
            // The averaged color can fail a filter even when every member passed, so it is checked
            // again.
            if (!shouldIgnore(swatch.rgb, swatch.getHsl())) {
                arrayList.add(swatch);
            }
        }
        this.swatches = arrayList;
    }

    // Swaps the chosen channel into the most significant position; applying it twice restores the value
    public static void reorderChannels(int[] iArr, int i, int i2, int i3) {
        // Works on entries i2 through i3 inclusive. The value -3 means red is already the most
        // significant channel, so nothing changes; -2 moves green up and -1 moves blue up.
        switch (i) {
            case -3:
                return;
            case -2:
                while (i2 <= i3) {
                    int i4 = iArr[i2];
                    iArr[i2] = (i4 & 31) | (((i4 >> 5) & 31) << 10) | (((i4 >> 10) & 31) << 5);
                    i2++;
                }
                return;
            case -1:
                while (i2 <= i3) {
                    int i5 = iArr[i2];
                    iArr[i2] = ((i5 >> 10) & 31) | ((i5 & 31) << 10) | (((i5 >> 5) & 31) << 5);
                    i2++;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Rescales an i2-bit value to i3 bits by shifting and masking. For example, 200 from 8 to 5
     * bits gives 25, and 31 from 5 to 8 bits gives 248, so the 5-bit maximum does not return to
     * 255.
     */
    public static int modifyWordWidth(int i, int i2, int i3) {
        if (i3 > i2) {
            return (i << (i3 - i2)) & ((1 << i3) - 1);
        }
        return (i >> (i2 - i3)) & ((1 << i3) - 1);
    }

    /**
     * Builds an opaque color from 5-bit channels by widening each one to 8 bits.
     */
    public static int packColor(int i, int i2, int i3) {
        return Color.rgb(modifyWordWidth(i, 5, 8), modifyWordWidth(i2, 5, 8), modifyWordWidth(i3, 5, 8));
    }

    /**
     * A color is ignored as soon as any filter disallows it; with no filters, every color is kept.
     */
    public final boolean shouldIgnore(int i, float[] fArr) {
        if (this.filters != null && this.filters.length > 0) {
            Palette.Filter[] filterArr = this.filters;
            int length = filterArr.length;
            for (int i2 = 0; i2 < length; i2++) {
                Palette.Filter filter = filterArr[i2];
                if (!filter.isAllowed(i, fArr)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * A contiguous range lowerIndex..upperIndex of colors, plus the channel bounds and total pixel
     * count of that range.
     */
    public class ColorBox {
        public int lowerIndex;
        public int maxBlue;
        public int maxGreen;
        public int maxRed;
        public int minBlue;
        public int minGreen;
        public int minRed;
        public int population;
        public int upperIndex;

        public ColorBox(int i, int i2) {
            this.lowerIndex = i;
            this.upperIndex = i2;
            fitBox();
        }

        /**
         * Counts the 5-bit lattice cells the box spans, so a box holding a single color has volume
         * 1.
         */
        public final int volume() {
            return (this.maxRed - this.minRed + 1) * (this.maxGreen - this.minGreen + 1) * (this.maxBlue - this.minBlue + 1);
        }

        /**
         * Recomputes the population and per-channel minimum and maximum by scanning the range, and
         * must run again after either index changes.
         */
        public final void fitBox() {
            int[] iArr = ColorQuantizer.this.colors;
            int[] iArr2 = ColorQuantizer.this.histogram;
            int i = Integer.MAX_VALUE;
            int i2 = Integer.MAX_VALUE;
            int i3 = Integer.MAX_VALUE;
            int i4 = Integer.MIN_VALUE;
            int i5 = Integer.MIN_VALUE;
            int i6 = Integer.MIN_VALUE;
            int i7 = 0;
            for (int i8 = this.lowerIndex; i8 <= this.upperIndex; i8++) {
                int i9 = iArr[i8];
                i7 += iArr2[i9];
                int i10 = (i9 >> 10) & 31;
                int i11 = (i9 >> 5) & 31;
                int i12 = i9 & 31;
                if (i10 > i4) {
                    i4 = i10;
                }
                if (i10 < i) {
                    i = i10;
                }
                if (i11 > i5) {
                    i5 = i11;
                }
                if (i11 < i2) {
                    i2 = i11;
                }
                if (i12 > i6) {
                    i6 = i12;
                }
                if (i12 < i3) {
                    i3 = i12;
                }
            }
            this.minRed = i;
            this.maxRed = i4;
            this.minGreen = i2;
            this.maxGreen = i5;
            this.minBlue = i3;
            this.maxBlue = i6;
            this.population = i7;
        }
    }
}
