/*
 * Immutable pair of an int index and a value of any type, with value-based equality, hashing and a
 * readable toString.
 */
package nc.renaelcrepus.tna.clean;

public final class IndexedValue<T> {
    public final int index;
    public final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public String toString() {
        return CommonUtils.newBuilder("IndexedValue(index=").append(this.index).append(", value=").append(this.value).append(')').toString();
    }

    @Override
    public int hashCode() {
        // The hash is computed as index * 31 plus the value's hash, with a null value counting as
        // 0; for example, index 2 with a value hashing to 5 gives 67.
        int iHashCode = this.index * 31;
        T t = this.value;
        return iHashCode + (t != null ? t.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        return this.index == indexedValue.index && Preconditions.areEqual(this.value, indexedValue.value);
    }
}
