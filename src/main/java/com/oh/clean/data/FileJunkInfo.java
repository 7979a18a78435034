/*
 * Describes one junk file: its path, name, size, modified and access times, and the checked and
 * hidden flags. An instance can be built empty, copied from another one, or read from a Parcel.
 * AppJunkInfo extends this class and writes its own fields after these, so the field order used by
 * writeToParcel and the Parcel constructor is shared by both types.
 */
package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public class FileJunkInfo implements Parcelable {
    /**
     * A raw Creator whose createFromParcel always builds a plain FileJunkInfo, even for a
     * subclass; AppJunkInfo declares its own CREATOR for that reason.
     */
    public static final JunkCreator CREATOR = new JunkCreator(null);
    public long accessTime;
    public boolean checked;
    public boolean hidden;
    public long modifiedTime;
    public String name;
    public String path;
    public long size;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public static final class JunkCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return new FileJunkInfo(parcel);
        }

        public JunkCreator(EmptyHolder emptyHolder) {
        }

        @Override // android.os.Parcelable.Creator
        public FileJunkInfo[] newArray(int size) {
            return new FileJunkInfo[size];
        }
    }

    /**
     * Strings start as "" and numbers and flags as 0 or false, so a new object parcels without
     * nulls.
     */
    public FileJunkInfo() {
        this.path = "";
        this.size = 0;
        this.name = "";
        this.checked = false;
        this.hidden = false;
        this.modifiedTime = 0;
        this.accessTime = 0;
    }

    public final void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }

    public final String getName() {
        return this.name;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public final void setName(String name) {
        Preconditions.checkNotNull(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.name = name;
    }

    public final void setPath(String path) {
        Preconditions.checkNotNull(path, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.path = path;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    /**
     * Copies every field. The two strings are shared references, which causes no problem because
     * String is immutable.
     */
    public FileJunkInfo(FileJunkInfo info) {
        Preconditions.checkNotNull(info, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.path = info.path;
        this.size = info.size;
        this.name = info.name;
        this.checked = info.checked;
        this.hidden = info.hidden;
        this.modifiedTime = info.modifiedTime;
        this.accessTime = info.accessTime;
    }

    public FileJunkInfo(Parcel parcel) {
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String readString = parcel.readString();
        this.path = readString == null ? "" : readString;
        this.size = parcel.readLong();
        String readString2 = parcel.readString();
        this.name = readString2 == null ? "" : readString2;
        // Each boolean travels as one byte: 1 reads as true, and any other byte reads as false.
        this.checked = parcel.readByte() == 1;
        this.hidden = parcel.readByte() == 1;
        this.modifiedTime = parcel.readLong();
        this.accessTime = parcel.readLong();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Order: path, size, name, checked, hidden, modifiedTime, accessTime. The Parcel
        // constructor and AppJunkInfo both depend on it.
        parcel.writeString(this.path);
        parcel.writeLong(this.size);
        parcel.writeString(this.name);
        // Writes 1 for true and 0 for false, the values the Parcel constructor tests against.
        parcel.writeByte(this.checked ? (byte) 1 : 0);
        parcel.writeByte(this.hidden ? (byte) 1 : 0);
        parcel.writeLong(this.modifiedTime);
        parcel.writeLong(this.accessTime);
    }
}
