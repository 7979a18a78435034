/*
 * Sets up iteration from first to last by step. A positive step needs first ≤ last, and a zero or
 * negative step needs first ≥ last; otherwise the range starts empty with next set to end.
 */
package nc.renaelcrepus.tna.clean;

public final class LongRangeIterator extends LongRangeIterator2 {
    public final long step;
    public final long end;
    public boolean nextExists;
    public long next;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean hasElements = true;
        if (step > 0) {
            if (first > last) {
                hasElements = false;
            }
        } else if (first < last) {
            hasElements = false;
        }
        this.nextExists = hasElements;
        this.next = hasElements ? first : this.end;
    }

    @Override
    public boolean hasNext() {
        return this.nextExists;
    }
}
