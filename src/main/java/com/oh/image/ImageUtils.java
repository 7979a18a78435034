package com.oh.image;

import nc.renaelcrepus.tna.clean.NullCheck;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ImageUtils {
    public static final ImageUtils INSTANCE = new ImageUtils();

    // Flattens both matrices row by row, multiplies them natively and splits the result back into rows.
    public final double[][] multiplyMatrices(double[][] firstMatrix, double[][] secondMatrix, int dim) {
        NullCheck.checkNotNull(firstMatrix, XorDecoder.decodeXor(new byte[]{-6}, new byte[]{-69, 80}));
        NullCheck.checkNotNull(secondMatrix, XorDecoder.decodeXor(new byte[]{77}, new byte[]{15, 103}));
        double[] one = new double[dim * dim];
        double[] two = new double[dim * dim];
        for (int row = 0; row < dim; row += 1) {
            int rowOffset = row * dim;
            System.arraycopy(firstMatrix[row], 0, one, rowOffset, dim);
            System.arraycopy(secondMatrix[row], 0, two, rowOffset, dim);
        }
        double[] result = nativeMatrixMultiply(one, two, dim);
        double[][] matrix2 = new double[dim][];
        for (int i = 0; i < dim; i += 1) {
            matrix2[i] = new double[dim];
        }
        for (int cur = 0; cur < dim; cur += 1) {
            System.arraycopy(result, cur * dim, matrix2[cur], 0, dim);
        }
        return matrix2;
    }

    // The product of two row-major param x param matrices (its native library is not part of the app), in Java.
    public final double[] nativeMatrixMultiply(double[] one, double[] two, int param) {
        double[] product = new double[param * param];
        for (int row = 0; row < param; row++) {
            for (int k = 0; k < param; k++) {
                double factor = one[row * param + k];
                for (int column = 0; column < param; column++) {
                    product[row * param + column] += factor * two[k * param + column];
                }
            }
        }
        return product;
    }
}
