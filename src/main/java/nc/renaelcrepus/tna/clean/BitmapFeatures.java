package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;

import com.oh.image.ImageUtils;

import java.util.Arrays;

/** 64-bit image hashes for finding similar photos: average (kind 0), difference (1) and perceptual (2). */
public final class BitmapFeatures {
    public static final Companion Companion = new Companion();

    private BitmapFeatures() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** The hash of the given kind (0 aHash, 1 dHash, 2 pHash) of bitmap, or -1 for an unknown kind. */
        public long compute(Bitmap bitmap, int kind) {
            switch (kind) {
                case 0:
                    return averageHash(bitmap);
                case 1:
                    return differenceHash(bitmap);
                case 2:
                    return perceptualHash(bitmap);
                default:
                    return -1L;
            }
        }

        // 8x8 grey pixels, a bit per pixel brighter than the mean.
        private long averageHash(Bitmap bitmap) {
            double[][] grey = grey(bitmap, 8, 8);
            double mean = 0;
            for (double[] row : grey) {
                for (double value : row) {
                    mean += value;
                }
            }
            mean /= 64;
            long hash = 0L;
            for (double[] row : grey) {
                for (double value : row) {
                    hash = (hash << 1) | (value > mean ? 1 : 0);
                }
            }
            return hash;
        }

        // 9x8 grey pixels, a bit per pair of neighbours in a row where the left one is brighter.
        private long differenceHash(Bitmap bitmap) {
            double[][] grey = grey(bitmap, 9, 8);
            long hash = 0L;
            for (double[] row : grey) {
                for (int x = 0; x < 8; x++) {
                    hash = (hash << 1) | (row[x] > row[x + 1] ? 1 : 0);
                }
            }
            return hash;
        }

        // 32x32 grey pixels through a 2-D DCT; a bit per low frequency (top-left 8x8) above their median.
        private long perceptualHash(Bitmap bitmap) {
            int size = 32;
            double[][] grey = grey(bitmap, size, size);
            double[][] dct = new double[size][size];
            double[][] dctTransposed = new double[size][size];
            for (int u = 0; u < size; u++) {
                double scale = u == 0 ? Math.sqrt(1.0 / size) : Math.sqrt(2.0 / size);
                for (int x = 0; x < size; x++) {
                    dct[u][x] = scale * Math.cos((2 * x + 1) * u * Math.PI / (2 * size));
                    dctTransposed[x][u] = dct[u][x];
                }
            }
            ImageUtils images = ImageUtils.INSTANCE;
            double[][] frequencies = images.multiplyMatrices(images.multiplyMatrices(dct, grey, size), dctTransposed, size);
            double[] low = new double[64];
            for (int y = 0; y < 8; y++) {
                System.arraycopy(frequencies[y], 0, low, y * 8, 8);
            }
            double[] sorted = low.clone();
            Arrays.sort(sorted);
            double median = (sorted[31] + sorted[32]) / 2;
            long hash = 0L;
            for (double value : low) {
                hash = (hash << 1) | (value > median ? 1 : 0);
            }
            return hash;
        }

        // Luminance of bitmap scaled to width x height, as [row][column].
        private double[][] grey(Bitmap bitmap, int width, int height) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            double[][] grey = new double[height][width];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int pixel = scaled.getPixel(x, y);
                    grey[y][x] = 0.299 * ((pixel >> 16) & 0xff) + 0.587 * ((pixel >> 8) & 0xff) + 0.114 * (pixel & 0xff);
                }
            }
            if (scaled != bitmap) {
                scaled.recycle();
            }
            return grey;
        }
    }
}
