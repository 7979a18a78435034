/*
 * Describes one file moved into the recycle bin: where it came from, where it sits in the bin
 * folder, when it was moved and its size. It can be carried across a Parcel. writeToParcel and
 * RecycleBinItemInfoCreator.createFromParcel share one field order: two strings, then two longs.
 * equals and hashCode use all four fields, so two items match only when every field matches.
 */
package com.oh.app.modules.recyclebin.data;

import android.os.Parcel;
import android.os.Parcelable;

import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class RecycleBinItemInfo implements Parcelable {
    public static final RecycleBinItemInfoCreator CREATOR = new RecycleBinItemInfoCreator(null);
    /** When the file was moved into the bin, ms. */
    public long recycleTime;
    /** The file's original path. */
    public final String filePath;
    /** The file's path inside the recycle-bin folder. */
    public final String fileName;
    /**
     * Takes part in equals and hashCode like the other three fields, and is the last value written
     * to the parcel.
     */
    public long size;

    public RecycleBinItemInfo(String filePath, String fileName, long recycleTime, long size) {
        Preconditions.checkNotNull(filePath, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(fileName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.filePath = filePath;
        this.fileName = fileName;
        this.recycleTime = recycleTime;
        this.size = size;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecycleBinItemInfo)) {
            return false;
        }
        RecycleBinItemInfo recycleBinItemInfo = (RecycleBinItemInfo) obj;
        return (!Preconditions.areEqual(this.filePath, recycleBinItemInfo.filePath) || !Preconditions.areEqual(this.fileName, recycleBinItemInfo.fileName) || this.recycleTime != recycleBinItemInfo.recycleTime || this.size != recycleBinItemInfo.size) ? false : true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 pattern. filePath's hash times 31 is mixed with fileName
        // by CommonUtils.hashMix. Long.hashCode(recycleTime) is added and the sum is multiplied by
        // 31. Long.hashCode(size) is added last. Long.hashCode(v) is (int)(v ^ (v >>> 32)), so a
        // size of 5 adds exactly 5.
        return Long.hashCode(this.size) + ((Long.hashCode(this.recycleTime) + CommonUtils.hashMix(this.fileName, this.filePath.hashCode() * 31, 31)) * 31);
    }

    @Override
    public String toString() {
        return XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + this.filePath + XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + this.fileName + XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + this.recycleTime + XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + this.size + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // These four writes are the wire format: filePath, fileName, recycleTime, size. Reordering
        // any of them without the same change in createFromParcel would load values into the wrong
        // fields.
        parcel.writeString(this.filePath);
        parcel.writeString(this.fileName);
        parcel.writeLong(this.recycleTime);
        parcel.writeLong(this.size);
    }

    public static final class RecycleBinItemInfoCreator implements Parcelable.Creator {
        public RecycleBinItemInfoCreator(EmptyHolder emptyHolder) {
        }

        @Override
        public RecycleBinItemInfo createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            String filePath = parcel.readString();
            // A null read from the parcel becomes an empty string, so filePath is never null after
            // a round trip. fileName gets the same treatment below.
            if (filePath == null) {
                filePath = "";
            }
            String fileName = parcel.readString();
            if (fileName == null) {
                fileName = "";
            }
            // Java evaluates arguments left to right. The first readLong therefore fills
            // recycleTime and the second fills size, matching the write order.
            return new RecycleBinItemInfo(filePath, fileName, parcel.readLong(), parcel.readLong());
        }

        @Override
        public RecycleBinItemInfo[] newArray(int i) {
            return new RecycleBinItemInfo[i];
        }
    }
}
