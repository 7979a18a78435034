/*
 * Success-or-failure holder: one constructor sets the value, the other sets the error, and the
 * unused field stays null.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Arrays;

/**
 * Holds either a value or an error.
 */
public final class Result<V> {
    public final V value;
    public final Throwable error;

    public Result(V value) {
        this.value = value;
        this.error = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Result))
            return false;

        Result<?> other = (Result<?>) obj;

        // Equal when this value is non-null and equals the other value, or when both errors print
        // the same toString; two failures built from separate IOException("disk") objects compare
        // equal.
        return (value != null && value.equals(other.value))
                ||
                (error != null && other.error != null
                        && error.toString().equals(other.error.toString()));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{value, error});
    }

    public Result(Throwable error) {
        this.error = error;
        this.value = null;
    }
}
