/*
 * Walks a caller-supplied array from front to back. It keeps a reference to that array rather than
 * a copy, and it refuses removal.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T>, MappedMarker {
    public final T[] array;
    public int index;

    public ArrayIterator(T[] array) {
        Preconditions.checkNotNullParameter(array, "array");
        this.array = array;
    }

    public boolean hasNext() {
        return this.index < this.array.length;
    }

    public T next() {
        try {
            T[] values = this.array;
            int i = this.index;
            // The index moves forward before the read. When the read falls past the end, the catch
            // undoes that step, so index stays at the array length and the caller gets a
            // NoSuchElementException instead.
            this.index = i + 1;
            return values[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
