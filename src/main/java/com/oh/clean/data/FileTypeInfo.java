/*
 * One entry of the space-scan results, passed between components as a Parcelable. setExtension and
 * the Parcel constructor copy one string into both extension and filePath, so the two fields agree
 * unless a caller assigns them directly. The accessors reuse fields: getCategory and getCount both
 * return count, and getSize and getLastModified both return size. Whoever fills an entry therefore
 * stores the type in count and the modified time in size. The parcel holds extension, totalSize,
 * count, modifiedTime, size and deleteTime, and filePath is rebuilt from extension.
 */
package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class FileTypeInfo implements Parcelable {
    public static final Parcelable.Creator<FileTypeInfo> CREATOR = new Parcelable.Creator<FileTypeInfo>() {
        @Override
        public FileTypeInfo createFromParcel(Parcel in) {
            Preconditions.checkNotNull(in, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return new FileTypeInfo(in);
        }

        @Override
        public FileTypeInfo[] newArray(int size) {
            return new FileTypeInfo[size];
        }
    };
    /**
     * Read back by getCategory, so it holds the type number listed there.
     */
    public int count;
    // The absolute path (the same value as filePath, kept in step by the setters).
    public String extension;
    public String filePath;
    public long modifiedTime;
    public long size;
    public long totalSize;
    // When the file was deleted from the space-clean detail screen.
    public long deleteTime;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * deleteTime is not set here and keeps Java's default of 0.
     */
    public FileTypeInfo() {
        this.extension = "";
        this.filePath = "";
        this.totalSize = 0;
        this.count = 0;
        this.modifiedTime = 0;
        this.size = 0;
    }

    public final long getSize() {
        return this.size;
    }

    public final void setExtension(String extension) {
        Preconditions.checkNotNull(extension, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.extension = extension;
        // Keeps filePath equal to extension, since the Parcel constructor restores filePath from
        // extension alone.
        this.filePath = extension;
    }

    // The type: 1 video, 2 image, 3 audio, 4 document, 5 apk, 6 infrequently used.
    public final int getCategory() {
        return this.count;
    }

    // File.lastModified() of the file.
    public final long getLastModified() {
        return this.size;
    }

    public final int getCount() {
        return this.count;
    }

    public FileTypeInfo(Parcel parcel) {
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String readString = parcel.readString();
        this.extension = readString == null ? "" : readString;
        // filePath is not in the parcel, so it is rebuilt from the same string as extension.
        this.filePath = this.extension;
        this.totalSize = parcel.readLong();
        this.count = parcel.readInt();
        this.modifiedTime = parcel.readLong();
        this.size = parcel.readLong();
        this.deleteTime = parcel.readLong();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Order: extension, totalSize, count, modifiedTime, size, deleteTime. It must match the
        // Parcel constructor field for field.
        parcel.writeString(this.extension);
        parcel.writeLong(this.totalSize);
        parcel.writeInt(this.count);
        parcel.writeLong(this.modifiedTime);
        parcel.writeLong(this.size);
        parcel.writeLong(this.deleteTime);
    }
}
