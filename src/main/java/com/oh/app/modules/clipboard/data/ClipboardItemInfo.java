/*
 * Holds one clipboard entry as a long timestamp and a text that may be null. It is Parcelable and
 * compared by value. writeToParcel stores the timestamp first and the text second, and the creator
 * reads them back in that same order.
 */
package com.oh.app.modules.clipboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ClipboardItemInfo implements Parcelable {
    public final long timestamp;
    public final String text;

    public ClipboardItemInfo(long j, String str) {
        this.timestamp = j;
        this.text = str;
    }

    @Override // java.lang.Object
    public String toString() {
        return XorDecoder.decodeXor(new byte[0], new byte[0]) + this.timestamp + XorDecoder.decodeXor(new byte[0], new byte[0]) + this.text + ')';
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the two fields as 31 * timestamp hash + text hash. For example, timestamp 1
        // with null text gives Long.hashCode(1) = 1, so 1 * 31 + 0 = 31.
        int hashCode = Long.hashCode(this.timestamp) * 31;
        String str = this.text;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipboardItemInfo)) {
            return false;
        }
        ClipboardItemInfo clipboardItemInfo = (ClipboardItemInfo) obj;
        // Compares the cheap primitive field first and checks text only when the timestamps match.
        if (this.timestamp != clipboardItemInfo.timestamp) {
            return false;
        }
        return Preconditions.areEqual(this.text, clipboardItemInfo.text);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[0], new byte[0]));
        // The write order must match createFromParcel. Swapping these two calls would read the
        // string's bytes as the long.
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.text);
    }

    public static final class ClipboardItemInfoCreator implements Parcelable.Creator<ClipboardItemInfo> {
        public ClipboardItemInfoCreator(EmptyHolder emptyHolder) {
        }

        @Override // android.os.Parcelable.Creator
        public ClipboardItemInfo createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[0], new byte[0]));
            Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[0], new byte[0]));
            // Java evaluates arguments left to right, so readLong runs before readString, matching
            // the write order.
            return new ClipboardItemInfo(parcel.readLong(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public ClipboardItemInfo[] newArray(int i) {
            return new ClipboardItemInfo[i];
        }
    }

    /**
     * Required public static CREATOR that the framework uses to unparcel this type, including
     * inside ClipboardInfo's typed list.
     */
    public static final ClipboardItemInfoCreator CREATOR = new ClipboardItemInfoCreator(null);
}
