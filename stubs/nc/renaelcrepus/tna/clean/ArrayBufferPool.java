// Stand-in for Glide's ArrayPool (renamed copies' ArrayBufferPool; Glide is not served): keeps given-back arrays for reuse, up to 4 MiB of them.
package nc.renaelcrepus.tna.clean;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArrayBufferPool {
    private static final int MAX_BYTES = 4 * 1024 * 1024;
    private final List<Object> arrays = new ArrayList<>();
    private int bytes;

    // An array of at least size elements of arrayClass (byte[].class, int[].class).
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(int size, Class<T> arrayClass) {
        for (Iterator<Object> it = arrays.iterator(); it.hasNext(); ) {
            Object array = it.next();
            // Take an array no more than 8 times too large.
            if (array.getClass() == arrayClass && Array.getLength(array) >= size
                    && Array.getLength(array) <= Math.max(size, 1) * 8) {
                it.remove();
                bytes -= byteSize(array);
                return (T) array;
            }
        }
        return (T) Array.newInstance(arrayClass.getComponentType(), size);
    }

    public synchronized <T> void put(T array) {
        int size = byteSize(array);
        if (size > MAX_BYTES / 2) {
            return;
        }
        arrays.add(array);
        bytes += size;
        while (bytes > MAX_BYTES) {
            bytes -= byteSize(arrays.remove(0));
        }
    }

    private static int byteSize(Object array) {
        int length = Array.getLength(array);
        return array instanceof byte[] ? length : length * 4;
    }
}
