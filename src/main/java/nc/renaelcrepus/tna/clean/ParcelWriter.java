/*
 * Writes and reads keyed, length-prefixed entries in an Android Parcel. Each entry is an int
 * length, an int key and then its data. writeEntry reserves the length slot, and patchLength fills
 * it once the data is written, so each new entry first closes the one before it. seekKey walks
 * entries forward from readPosition by their lengths. createChild makes a nested writer that
 * shares the three caches and adds two spaces of indent.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Parcel;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class ParcelWriter extends ParcelWriterBase {
    /**
     * Parcel position at which seekKey stops reading headers.
     */
    public final int endPosition;
    /**
     * Position of the next entry header to read; advanced by each entry's length.
     */
    public int readPosition;
    /**
     * Maps each written key to the parcel position of its length slot, for patchLength.
     */
    public final SparseIntArray offsets;
    public final Parcel parcel;
    public final String indent;
    public int currentOffsetIndex;
    public int currentKey;
    public final int startPosition;

    public ParcelWriter(Parcel p, int start, int length, String indent,
                 ResultCallback3<String, Method> methodCache,
                 ResultCallback3<String, Method> setterCache,
                 ResultCallback3<String, Class> classCache) {
        super(methodCache, setterCache, classCache);
        this.offsets = new SparseIntArray();
        this.currentOffsetIndex = -1;
        this.readPosition = 0;
        this.currentKey = -1;
        this.parcel = p;
        this.startPosition = start;
        this.endPosition = length;
        this.readPosition = start;
        this.indent = indent;
    }

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ResultCallback3<String, Method>(),
                new ResultCallback3<String, Method>(), new ResultCallback3<String, Class>());
    }

    @Override // nc.renaelcrepus.tna.clean.ParcelWriterBase
    public ParcelWriterBase createChild() {
        // The child starts at the current parcel position; its end is the parent's end if the
        // parent has read no entry yet, otherwise the parent's readPosition.
        return new ParcelWriter(this.parcel, this.parcel.dataPosition(), this.readPosition == this.startPosition ? this.endPosition : this.readPosition, CommonUtils.appendBoth(new StringBuilder(), this.indent, "  "), this.methodCache, this.setterCache, this.classCache);
    }

    @Override // nc.renaelcrepus.tna.clean.ParcelWriterBase
    public boolean seekKey(int i) {
        while (true) {
            int i2 = this.readPosition;
            if (i2 >= this.endPosition) {
                return this.currentKey == i;
            } else if (this.currentKey == i) {
                return true;
            } else {
                // Keys are compared as decimal strings: with current key 9, seeking 10 returns
                // false at once, because "9" sorts after "10".
                if (String.valueOf(this.currentKey).compareTo(String.valueOf(i)) > 0) {
                    return false;
                }
                // Reads a header: its length, then its key. A length of 16 at position 100 moves
                // readPosition to 116.
                this.parcel.setDataPosition(i2);
                int readInt = this.parcel.readInt();
                this.currentKey = this.parcel.readInt();
                this.readPosition += readInt;
            }
        }
    }

    @Override // nc.renaelcrepus.tna.clean.ParcelWriterBase
    public void writeEntry(int i) {
        // Closes the previously written entry, if any, before starting this one.
        patchLength();
        this.currentOffsetIndex = i;
        this.offsets.put(i, this.parcel.dataPosition());
        // Placeholder length, overwritten later by patchLength; the key follows it.
        this.parcel.writeInt(0);
        this.parcel.writeInt(i);
    }

    @Override // nc.renaelcrepus.tna.clean.ParcelWriterBase
    public void patchLength() {
        int i = this.currentOffsetIndex;
        if (i >= 0) {
            int i2 = this.offsets.get(i);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(i2);
            // The length counts from the slot itself, so a slot at 100 with data ending at 116
            // stores 16. The position is then restored so writing continues after the entry.
            this.parcel.writeInt(dataPosition - i2);
            this.parcel.setDataPosition(dataPosition);
        }
    }
}
