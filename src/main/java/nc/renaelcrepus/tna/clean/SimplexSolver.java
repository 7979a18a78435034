/*
 * Keeps a list of PoolSlot rows plus a goal value for an EquationSystem's pivot steps, with
 * coefficients 0 through 8 read in each row. addRow and removeRow maintain the list and each
 * slot's inBasis flag. addFrom reads that flag to choose between accumulating into an existing row
 * and overwriting a new one. selectPivot picks the smallest negative row, comparing coefficients
 * from index 8 down. The single rowRef cursor is reused by every method, so calls must not
 * interleave across threads.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Arrays;
import java.util.Comparator;

public class SimplexSolver  extends ThumbEntry {
    /**
     * Starting length of rows and sortBuffer; addRow doubles rows when full, so the 129th row
     * grows it from 128 to 256.
     */
    public int capacity = 128;
    public PoolSlot[] rows = new PoolSlot[capacity];
    public PoolSlot[] sortBuffer = new PoolSlot[capacity];
    public int rowCount = 0;

    /**
     * One shared cursor; setting its row lets RowRef's tests run on any slot without allocating.
     */
    public RowRef rowRef = new RowRef();

    public SimplexSolver(ImageCaches cache) {
        super(cache);
    }

    @Override
    public void clear() {
        // Only the count and goal are reset; slots still referenced from rows keep their inBasis
        // flag and coefficients.
        rowCount = 0;
        goal = 0;
    }

    @Override
    public boolean isEmpty() {
        return rowCount == 0;
    }

    @Override
    public PoolSlot selectPivot(EquationSystem system, boolean avoidNegativeVars[]) {
        // minPos stays -1 until a negative row is found. After that a row needs only to compare
        // smaller than the current pick, and that keeps it negative because both comparisons scan
        // from the same high index down.
        int minPos = -1;
        PoolSlot minCol = null;
        for (int i = 0; i < rowCount; i++) {
            PoolSlot col = rows[i];
            // Rows whose id is flagged in avoidNegativeVars are never chosen.
            if (!avoidNegativeVars[col.id]) {
                rowRef.row = col;
                if (minPos == -1) {
                    if (!rowRef.isNegative()) {
                        continue;
                    }
                } else {
                    if (!rowRef.isSmallerThan(minCol)) {
                        continue;
                    }
                }
                minPos = i;
                minCol = rows[minPos];
            }
        }
        // Null means no eligible negative row remains.
        return (minPos == -1) ? null : rows[minPos];
    }

    @Override
    public void addFrom(EquationSystem system, ThumbEntry rowReference, boolean flag) {
        // Without a pivot there is nothing to substitute, so the call does nothing.
        PoolSlot row = rowReference.pivot;
        if (row == null) {
            return;
        }
        ThumbEntry.Variables v = rowReference.vars;
        final int variableSize = v.size();
        for (int i = 0; i < variableSize; i++) {

            PoolSlot var = v.getVariable(i);
            // a_j scales the pivot row for this variable; with an a_j of 2 and a pivot coefficient
            // of 3, a row already in the basis gains 6 at that index.
            float a_j = v.getCoefficient(i);

            rowRef.row = var;
            boolean added = true;
            // A slot already in the basis accumulates the scaled pivot, entries under 1e-4 in
            // magnitude snap to 0, and a row left all zero is removed.
            if (var.inBasis) {
                boolean allZero = true;
                for (int j = 0; j < 9; j++) {
                    rowRef.row.coefficients[j] += a_j * row.coefficients[j];
                    if (Math.abs(rowRef.row.coefficients[j]) < 1e-4f) {
                        rowRef.row.coefficients[j] = 0;
                    } else {
                        allZero = false;
                    }
                }
                if (allZero) removeRow(rowRef.row);
                added = false;
            } else {
                for (int j = 0; j < 9; j++) {
                    float value = row.coefficients[j];
                    if (value == 0) rowRef.row.coefficients[j] = 0;
                    else {
                        value *= a_j;
                        if (Math.abs(value) < 1e-4f) value = 0;
                        rowRef.row.coefficients[j] = value;
                    }
                }
            }
            if (added) {
                addRow(var);
            }
            // The goal grows by the reference's goal times a_j for each variable, whether its row
            // was added or updated.
            goal += rowReference.goal * a_j;
        }
        // The pivot row leaves the basis once its contribution has been spread into the other
        // rows.
        removeRow(row);
    }

    @Override
    public void addVariable(PoolSlot v) {
        // Resets the slot to a unit row, with 1 at its own index, before it enters the basis;
        // v.index must fall within its coefficients array.
        rowRef.row = v;
        Arrays.fill(rowRef.row.coefficients, 0);
        rowRef.row.coefficients[v.index] = 1;
        addRow(rowRef.row);
    }

    @Override
    public String toString() {
        String result = "" + " goal -> (" + goal + ") : ";
        for (int i = 0; i < rowCount; i++) {
            rowRef.row = rows[i];
            result += rowRef + " ";
        }
        return result;
    }


    public final void addRow(PoolSlot var) {
        if (rowCount + 1 > rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
            sortBuffer = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[rowCount] = var;
        rowCount++;

        if (rowCount > 1 && rows[rowCount - 1].id > var.id) {

            for (int i = 0; i < rowCount; i++) {
                sortBuffer[i] = rows[i];
            }
            Arrays.sort(sortBuffer, 0, rowCount, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    PoolSlot one = (PoolSlot) o1;
                    PoolSlot two = (PoolSlot) o2;
                    return one.id - two.id;
                }
            });

            for (int i = 0; i < rowCount; i++) {
                rows[i] = sortBuffer[i];
            }
        }

        // Every added row is marked inBasis, which addFrom relies on to tell existing rows from
        // new ones.
        var.inBasis = true;
        var.addToRow(this);
    }

    /**
     * Finds the slot by identity, shifts later rows left one place and clears inBasis; a slot not
     * in rows is ignored.
     */
    public final void removeRow(PoolSlot var) {
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == var) {
                for (int j = i; j < rowCount - 1; j++) {
                    rows[j] = rows[j + 1];
                }
                rowCount--;
                var.inBasis = false;
                break;
            }
        }
    }

    public class RowRef implements Comparable {
        public PoolSlot row;

        /** True if the highest-index non-zero coefficient is negative. */
        public final boolean isNegative() {
            for (int i = 8; i >= 0; i--) {
                float value = row.coefficients[i];
                if (value > 0) {
                    return false;
                } else if (value < 0) {
                    return true;
                }
            }
            return false;
        }

        /** Compares coefficients from the highest index down; true if the first differing one is smaller. */
        public final boolean isSmallerThan(PoolSlot colRef) {
            for (int i = 8; i >= 0; i--) {
                float leftValue = colRef.coefficients[i];
                float rightValue = row.coefficients[i];

                if (rightValue == leftValue) {
                    continue;
                }
                return rightValue < leftValue;
            }
            return false;
        }


        @Override
        public int compareTo(Object o) {
            PoolSlot variable = (PoolSlot) o;
            // Orders by id difference, so lower ids sort first.
            return row.id - variable.id;
        }

        @Override
        public String toString() {
            String result = "[ ";
            if (row != null) {
                for (int j = 0; j < 9; j++) {
                    result += row.coefficients[j] + " ";
                }
            }
            // The slot is appended even when null and then prints as null.
            result += "] " + row;
            return result;
        }
    }

}
