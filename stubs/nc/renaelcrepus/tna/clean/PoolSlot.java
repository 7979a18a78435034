// Stand-in for constraintlayout-solver 2.0's SolverVariable (renamed copy name; the served 1.1.3 has another shape): a variable with its id and index, its goal strengths and the rows it is used in.
package nc.renaelcrepus.tna.clean;

import java.util.Arrays;

public class PoolSlot {
    public static final int STRENGTH_COUNT = 9;

    public int id = -1;
    public int index = 0;
    public float[] coefficients = new float[STRENGTH_COUNT];
    public boolean inBasis = false;
    public ThumbEntry[] rows = new ThumbEntry[16];
    public int rowCount = 0;

    public final void addToRow(ThumbEntry row) {
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == row) {
                return;
            }
        }
        if (rowCount >= rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[rowCount] = row;
        rowCount++;
    }

    @Override
    public String toString() {
        return "" + id;
    }
}
