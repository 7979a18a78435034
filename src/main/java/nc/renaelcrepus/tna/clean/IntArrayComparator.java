package nc.renaelcrepus.tna.clean;

import java.util.Comparator;

/**
 * Orders int arrays by their first element.
 */
public class IntArrayComparator implements Comparator<int[]> {
    @Override
    public int compare(int[] a, int[] b) {
        return a[0] - b[0];
    }

    public IntArrayComparator(IntArraySorter owner) {}
}
