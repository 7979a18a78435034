/*
 * Stores a set of int keys with cuckoo hashing. Each nonzero key lives in one of three candidate
 * slots of a power-of-two table (key & mask, hashFirst, hashSecond) or in a small stash kept after
 * the table in the same array. Zero marks an empty slot, so key 0 is tracked by hasZeroKey
 * instead. add and addIfAbsent try the three slots and then hand off to displace, which evicts
 * occupants or falls back to the stash. Growth goes through rehash, which resizes the array and
 * re-inserts every key through add, so the geometry fields must always match the current table.
 */
package nc.renaelcrepus.tna.clean;

public class IntCuckooSet {
    /**
     * Indexes 0 to tableSize-1 hold the main table and the next stashCapacity slots hold the
     * stash. 0 means empty.
     */
    public int[] table;
    /**
     * Counts the keys in the table, the keys in the stash, and the zero key if present.
     */
    public int size;

    /**
     * Stash entries are packed from index tableSize upward, so searches scan only stashSize slots.
     */
    public int stashSize;
    public int stashCapacity;

    /**
     * tableSize-1, which works as a cheap modulo because tableSize is a power of two.
     */
    public int mask;

    /**
     * 31 minus log2(tableSize). The hash functions shift right by this amount to fold high bits
     * into the index range.
     */
    public int shift;
    public float loadFactor;

    public int tableSize;
    public int threshold;
    public int kickLimit;

    public boolean hasZeroKey;

    public IntCuckooSet() {
        // 51 / 0.8 rounds up to 64. If that is the table size, threshold is 51, mask 63, shift 25,
        // stashCapacity max(3, ceil(ln 64) * 2) = 10, kickLimit max(8, 1) = 8, and the array holds
        // 74 ints.
        int capacity = Maths.nextPowerOfTwo((int) Math.ceil(51 / 0.8f));
        if (capacity > 1 << 30)
            throw new IllegalArgumentException("initialCapacity is too large: " + capacity);
        tableSize = capacity;

        this.loadFactor = 0.8f;

        threshold = (int) (tableSize * loadFactor);
        mask = tableSize - 1;
        shift = 31 - Integer.numberOfTrailingZeros(tableSize);

        // Size of the overflow stash that follows the primary table.
        stashCapacity = Math.max(3, (int) Math.ceil(Math.log(tableSize)) * 2);
        kickLimit = Math.max(Math.min(tableSize, 8), (int) Math.sqrt(tableSize) / 8);
        table = new int[tableSize + stashCapacity];
    }

    public String toString() {
        if (this.size == 0) return "[]";
        TextBuilder buffer = new TextBuilder(32);
        buffer.appendChar('[');
        int[] keyTable = this.table;
        int i = keyTable.length;
        // The zero key is printed first, followed by the stored keys in reverse slot order. The
        // first printed key gets no leading separator.
        if (hasZeroKey) buffer.appendString("0");
        else { while (i-- > 0) { int key = keyTable[i]; if (key != 0) {buffer.appendInt(key); break;} } }
        while (i-- > 0) { int key = keyTable[i]; if (key == 0) continue; buffer.appendString(", "); buffer.appendInt(key); }
        buffer.appendChar(']');
        return buffer.toString();
    }

    public boolean contains(int key) {
        // Zero is never stored in the array, since 0 there means empty.
        if (key == 0) return hasZeroKey;
        int index = key & mask;
        if (table[index] != key) {
            index = hashFirst(key);
            if (table[index] != key) {
                index = hashSecond(key);
                if (table[index] != key) {
                    // Only the occupied stash slots are scanned, because stash entries are packed.
                    for (int i = tableSize, n = tableSize + stashSize; i < n; i++) {
                        final int[] tab = table;
                        if (tab[i] == key) return true;
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * When the current table is no larger than maxSize, it is cleared in place and keeps its
     * capacity. Otherwise the table shrinks to maxSize, which must be a power of two for the mask
     * arithmetic to hold.
     */
    public void reset(int maxSize) {
        int[] keyTable = this.table;
        int size = tableSize + stashSize;
        if (tableSize <= maxSize) {
            if (this.size != 0) {
                for (int i = size; i-- > 0; ) keyTable[i] = 0;
                this.size = 0;
                this.stashSize = 0;
                this.hasZeroKey = false;
            }
        } else {
            // Clearing size before rehash makes rehash skip re-inserting the old keys, so the new
            // table starts empty.
            this.hasZeroKey = false;
            this.size = 0;
            rehash(maxSize);
        }
    }

    // Evicts a randomly chosen occupant until a free slot turns up; after too many kicks the key goes to the stash.
    public final void displace(int key, int index1, int key1, int index2, int key2, int index3, int key3) {
        int i = 0;
        int code = kickLimit;
        while (true) {
            final int[] tab = table;
            switch (Maths.randomInt(2)) {
                case 0:
                    tab[index1] = key;
                    key = key1;
                    break;
                case 1:
                    tab[index2] = key;
                    key = key2;
                    break;
                default:
                    tab[index3] = key;
                    key = key3;
                    break;
            }
            // The incoming key took one candidate slot and the evicted occupant becomes the key to
            // place. Its three slots are then tried in order.
            index1 = key & mask;
            key1 = tab[index1];
            if (key1 == 0) {
                tab[index1] = key;
                // The comparison uses the count before incrementing, so with threshold 51 the
                // insert that raises size to 52 doubles the table to 128, which stays a power of
                // two.
                if (size++ >= threshold) rehash(tableSize << 1);
                return;
            }
            index2 = hashFirst(key);
            key2 = tab[index2];
            if (key2 == 0) {
                tab[index2] = key;
                if (size++ >= threshold) rehash(tableSize << 1);
                return;
            }
            index3 = hashSecond(key);
            key3 = tab[index3];
            if (key3 == 0) {
                tab[index3] = key;
                if (size++ >= threshold) rehash(tableSize << 1);
                return;
            }
            // After kickLimit rounds the key still without a slot goes into the next stash slot.
            // If the stash is full, the table doubles and the key is added again to the larger
            // table.
            if (++i == code) {
                if (stashSize == stashCapacity) { rehash(tableSize << 1); add(key); }
                else { table[tableSize + stashSize] = key; stashSize++; size++; }
                return;
            }
        }
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof IntCuckooSet)) return false;
        IntCuckooSet other = (IntCuckooSet)obj;
        // Tables of different capacity can still be equal, since only membership is compared.
        if (other.size != this.size) return false;
        if (other.hasZeroKey != this.hasZeroKey) return false;
        int i = 0, n = tableSize + stashSize;
        int[] keyTable = this.table;
        for (; i < n; i++) { if (keyTable[i] != 0 && !other.contains(keyTable[i])) return false; }
        return true;
    }

    public int hashCode() {
        int h = 0;
        int i = tableSize + stashSize;
        int[] keyTable = this.table;
        // A plain sum that wraps on overflow does not depend on slot order, so equal sets laid out
        // differently hash alike.
        while (i-- > 0) { if (keyTable[i] != 0) h += keyTable[i]; }
        return h;
    }

    public final void add(final int key) {
        if (key == 0) {
            // The zero key is counted once, however many times it is added.
            if (!hasZeroKey) size++;
            hasZeroKey = true;
            return;
        }
        // The empty candidate slots are tried in a fixed order, and all three occupants are passed
        // to displace only when none is free.
        int index1 = key & mask;
        final int[] tab = table;
        final int key1 = tab[index1];
        if (key1 == 0) {
            tab[index1] = key;
            if (size++ >= threshold) rehash(tableSize << 1);
            return;
        }
        int index2 = hashFirst(key);
        final int key2 = tab[index2];
        if (key2 == 0) {
            tab[index2] = key;
            if (size++ >= threshold) rehash(tableSize << 1);
            return;
        }
        int index3 = hashSecond(key);
        final int key3 = tab[index3];
        if (key3 == 0) {
            tab[index3] = key;
            if (size++ >= threshold) rehash(tableSize << 1);
            return;
        }
        displace(key, index1, key1, index2, key2, index3, key3);
    }

    public final void rehash(int newSize) {
        int oldSize = tableSize + stashSize;
        // The new geometry is set before re-inserting, because add computes indexes from the
        // current mask and shift.
        tableSize = newSize;
        threshold = (int)(newSize * loadFactor);
        mask = newSize - 1;
        shift = 31 - Integer.numberOfTrailingZeros(newSize);
        stashCapacity = Math.max(3, (int) Math.ceil(Math.log(newSize)) * 2);
        kickLimit = Math.max(Math.min(newSize, 8), (int) Math.sqrt(newSize) / 8);
        int[] oldTable = table;
        table = new int[newSize + stashCapacity];
        int oldEndIndex = size;
        // hasZeroKey survives the rebuild, and since the zero key is never in the array, it is
        // counted here up front.
        size = hasZeroKey ? 1 : 0;
        stashSize = 0;
        if (oldEndIndex > 0) {
            // Scans the old stash as well as the old table, so no stashed key is lost.
            for (int i = 0; i < oldSize; i++) {
                int key = oldTable[i];
                if (key != 0) add(key);
            }
        }
    }

    public boolean addIfAbsent(int key) {
        if (key == 0) {
            if (hasZeroKey) return false;
            hasZeroKey = true;
            size++;
            return true;
        }
        // Unlike add, this searches every place a key can be, including the stash, before
        // inserting, so a duplicate returns false and changes nothing.
        final int[] tab = table;
        final int index1 = key & mask;
        final int key1 = tab[index1];
        if (key1 == key) {
            return false;
        }
        final int index2 = hashFirst(key);
        final int key2 = tab[index2];
        if (key2 == key) {
            return false;
        }
        final int index3 = hashSecond(key);
        final int key3 = tab[index3];
        if (key3 == key) {
            return false;
        }
        for (int i = tableSize, n = tableSize + stashSize; i < n; i++) {
            if (tab[i] == key) return false;
        }
        // Reuses the slot contents read during the search and fills the first empty candidate in
        // the same order add uses.
        if (key1 == 0) {
            tab[index1] = key;
            if (size++ >= threshold) rehash(tableSize << 1);
            return true;
        } else if (key2 == 0) {
            tab[index2] = key;
            if (size++ >= threshold) rehash(tableSize << 1);
            return true;
        }else if (key3 == 0) {
            tab[index3] = key;
            if (size++ >= threshold) rehash(tableSize << 1);
            return true;
        }
        displace(key, index1, key1, index2, key2, index3, key3);
        return true;
    }

    /**
     * Multiplies by a fixed constant, xors in the high bits found by shift, and masks to a table
     * index. hashSecond does the same with a different multiplier, giving a second candidate
     * index.
     */
    public final int hashFirst(int h) {
        h *= -1262997959; h ^= h >>> shift; return h & mask;
    }

    public final int hashSecond(int h) {
        h *= -825114047; h ^= h >>> shift; return h & mask;
    }
}
