/*
 * Wraps a list of recycle-bin entries so it can travel in a Parcel. writeToParcel writes the list
 * with writeTypedList, and RecycleBinInfoCreator reads it back with createTypedArrayList using
 * RecycleBinItemInfo.CREATOR, so each entry's own parcel format decides the layout. Equality and
 * hash code depend only on the list.
 */
package com.oh.app.modules.recyclebin.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class RecycleBinInfo implements Parcelable {
    public static final RecycleBinInfoCreator CREATOR = new RecycleBinInfoCreator(null);
    /**
     * The constructor keeps the reference it is given. Later changes to that ArrayList therefore
     * show up here and in equals and hashCode.
     */
    public final ArrayList<RecycleBinItemInfo> items;

    public RecycleBinInfo(ArrayList<RecycleBinItemInfo> arrayList) {
        Preconditions.checkNotNull(arrayList, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.items = arrayList;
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
        if (!(obj instanceof RecycleBinInfo)) {
            return false;
        }
        RecycleBinInfo recycleBinInfo = (RecycleBinInfo) obj;
        return Preconditions.areEqual(this.items, recycleBinInfo.items);
    }

    @Override
    public int hashCode() {
        // ArrayList.hashCode folds each element's hashCode in list order. An empty list gives 1.
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        return XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + this.items + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Must stay in step with createFromParcel. The list is written as a typed list, so the
        // reader has to use the same element creator.
        parcel.writeTypedList(this.items);
    }

    public static final class RecycleBinInfoCreator implements Parcelable.Creator {
        public RecycleBinInfoCreator(EmptyHolder emptyHolder) {
        }

        @Override
        public RecycleBinInfo createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Reads back the count and the entries that writeTypedList produced. An empty written
            // list comes back as an empty ArrayList.
            ArrayList createTypedArrayList = parcel.createTypedArrayList(RecycleBinItemInfo.CREATOR);
            Preconditions.checkInitialized(createTypedArrayList);
            Preconditions.checkNoNulls(createTypedArrayList, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return new RecycleBinInfo(createTypedArrayList);
        }

        @Override
        public RecycleBinInfo[] newArray(int i) {
            return new RecycleBinInfo[i];
        }
    }
}
