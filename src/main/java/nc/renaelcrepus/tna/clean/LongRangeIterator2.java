/*
 * Iterator over a stepped range of longs, read from and advanced in the fields of the
 * LongRangeIterator this object is cast to; remove always throws.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class LongRangeIterator2 implements Iterator, KMappedMarker {
    @Override
    public Object next() {
        // Steps the long progression held by the concrete subclass
        LongRangeIterator stepIterator = (LongRangeIterator) this;
        long value = stepIterator.next;
        // Reaching end returns end once, guarded by nextExists, and the call after that throws.
        // Example: next 0, step 3, end 6 yields 0, 3 and 6.
        if (value == stepIterator.end) {
            if (!stepIterator.nextExists) {
                throw new NoSuchElementException();
            }
            stepIterator.nextExists = false;
        } else {
            stepIterator.next = stepIterator.step + value;
        }
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
