/*
 * Holds one app's package name, display name and its cache, code and total sizes, and moves them
 * between processes as a Parcelable. The Parcel constructor reads the five fields in the exact
 * order writeToParcel writes them, so changing one side alone shifts every later field. Nothing in
 * this class ties totalSize to the other two sizes.
 */
package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AppStorageInfo implements Parcelable {
    public static final Parcelable.Creator<AppStorageInfo> CREATOR = new Parcelable.Creator<AppStorageInfo>() {
        @Override
        public AppStorageInfo createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return new AppStorageInfo(parcel);
        }

        @Override
        public AppStorageInfo[] newArray(int size) {
            return new AppStorageInfo[size];
        }
    };
    public long cacheSize;
    public long codeSize;
    public String name;
    public String packageName;
    public long totalSize;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * The strings start empty and the sizes at 0, so a freshly built object parcels without null
     * strings.
     */
    public AppStorageInfo() {
        this.packageName = "";
        this.name = "";
        this.cacheSize = 0L;
        this.codeSize = 0L;
        this.totalSize = 0L;
    }

    public final void setName(String name) {
        Preconditions.checkNotNull(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.name = name;
    }

    public final void setPackageName(String packageName) {
        Preconditions.checkNotNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.packageName = packageName;
    }

    public AppStorageInfo(Parcel parcel) {
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String readString = parcel.readString();
        // A null string read from the parcel becomes "".
        this.packageName = readString == null ? "" : readString;
        String readString2 = parcel.readString();
        this.name = readString2 == null ? "" : readString2;
        this.cacheSize = parcel.readLong();
        this.codeSize = parcel.readLong();
        this.totalSize = parcel.readLong();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Order: package name, name, cache size, code size, total size. It must match the Parcel
        // constructor above.
        parcel.writeString(this.packageName);
        parcel.writeString(this.name);
        parcel.writeLong(this.cacheSize);
        parcel.writeLong(this.codeSize);
        parcel.writeLong(this.totalSize);
    }
}
