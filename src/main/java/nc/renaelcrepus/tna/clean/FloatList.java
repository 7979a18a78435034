/*
 * Growable list of primitive floats: values is the backing array, and only its first size slots
 * count as elements. add grows the array by about 1.75 times when it is full, resize sets size
 * directly and may grow, and grow copies the live prefix into a new array. When contentEquality is
 * false, equals and hashCode fall back to object identity.
 */
package nc.renaelcrepus.tna.clean;

public class FloatList {
    public float[] values;
    public int size;
    /**
     * Both lists must have this set for equals to compare them element by element.
     */
    public boolean contentEquality = true;

    public FloatList() {
        values = new float[16];
    }

    @Override public String toString() {
        if (size == 0) return "[]";
        final float[] items = this.values;
        final TextBuilder buffer = new TextBuilder(32);
        buffer.append('[');
        buffer.append(items[0]);
        for (int i = 1; i < size; i++) {
            buffer.append(", ");
            buffer.append(items[i]);
        }
        buffer.append(']');
        return buffer.toString();
    }

    public FloatList(int initialCapacity) {
        values = new float[initialCapacity];
    }

    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!contentEquality) return false;
        if (!(o instanceof FloatList)) return false;
        FloatList say = (FloatList) o;
        if (!say.contentEquality) return false;
        if (size != say.size) return false;
        final float[] myItems = this.values;
        final float[] itsItems = say.values;
        for (int i = 0; i < size; i++) {
            float my = myItems[i];
            float its = itsItems[i];
            // Plain float comparison: a NaN element never matches, so two lists holding NaN are
            // equal only when they are the same object.
            if (my != its) return false;
        }
        return true;
    }

    @Override public int hashCode() {
        if (!contentEquality) return super.hashCode();
        final float[] items = this.values;
        int hashCode = 1;
        for (int i = 0, n = this.size; i < n; i++) {
            final float item = items[i];
            // Same 31-multiplier scheme as List.hashCode, applied to the raw bits of the first
            // size items only.
            hashCode = 31 * hashCode + Float.floatToIntBits(item);
        }
        return hashCode;
    }

    /** Return an internal array which may be larger than the list size. */
    public float[] resize(int newSize) {
        if (newSize < 0) {
            throw new IllegalArgumentException("newSize must be >= 0: " + newSize);
        }
        // Grows to at least 8 slots. Shrinking keeps the array and leaves old values past size in
        // place; growing the size within capacity exposes whatever the slots hold, for example
        // zeros after resize(3) on a fresh 16-slot list.
        if (newSize > values.length) {
            grow(Math.max(8, newSize));
        }
        size = newSize;
        return values;
    }

    public float get(int index) {
        // Only the upper bound is checked here; a negative index fails in the array access
        // instead.
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return values[index];
    }

    /** Make new underlying array with the given size and copy current values. */
    public float[] grow(int newSize) {
        float[] newArray = new float[newSize];
        // Copies only the live elements, capped by the new length.
        System.arraycopy(values, 0, newArray, 0, Math.min(size, newArray.length));
        return values = newArray;
    }

    public void add(float value) {
        float[] items = this.values;
        int sz = size;
        // Example: a full 16-slot list grows to 28, and a zero-capacity list grows to 8, since 0
        // times 1.75 is 0.
        if (sz == items.length) items = grow(Math.max(8, (int) (sz * 1.75f)));
        items[size++] = value;
    }
}
