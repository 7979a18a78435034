package nc.renaelcrepus.tna.clean;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class LongRangeIterator implements Iterator, KMappedMarker {
    @Override
    public Object next() {
        // Steps the long progression held by the concrete subclass
        LongStepIterator stepIterator = (LongStepIterator) this;
        long value = stepIterator.nextValue;
        if (value == stepIterator.lastValue) {
            if (!stepIterator.hasMore) {
                throw new NoSuchElementException();
            }
            stepIterator.hasMore = false;
        } else {
            stepIterator.nextValue = stepIterator.step + value;
        }
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
