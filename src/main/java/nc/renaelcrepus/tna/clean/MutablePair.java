/*
 * Holds two mutable values of one type with value-based equality, hashing and a Pair{first second}
 * text form.
 */
package nc.renaelcrepus.tna.clean;

public class MutablePair<T> {
    public T second;
    public T first;

    /**
     * Equal only to another MutablePair whose first and second each match by reference or equals;
     * two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MutablePair)) {
            return false;
        }
        MutablePair<?> pairLike = (MutablePair<?>) o;
        Object obj = pairLike.first;
        T t = this.first;
        boolean z = false;
        if (obj == t || (obj != null && obj.equals(t))) {
            Object obj2 = pairLike.second;
            T t2 = this.second;
            if (obj2 == t2 || (obj2 != null && obj2.equals(t2))) {
                z = true;
            }
        }
        return z;
    }

    /**
     * A null element hashes as 0, and XOR makes (a, b) and (b, a) hash alike; changing a field
     * after the pair is used as a hash key changes its hash.
     */
    @Override
    public int hashCode() {
        int i;
        T t = this.first;
        int i2 = 0;
        if (t == null) {
            i = 0;
        } else {
            i = t.hashCode();
        }
        T t2 = this.second;
        if (t2 != null) {
            i2 = t2.hashCode();
        }
        return i ^ i2;
    }

    @Override
    public String toString() {
        return CommonUtils.newBuilder("Pair{").append(String.valueOf(this.first)).append(" ").append(String.valueOf(this.second)).append("}").toString();
    }
}
