/*
 * Wraps a list of ClipboardItemInfo as a Parcelable value compared by its list. The list is
 * written with writeTypedList and rebuilt through ClipboardItemInfo.CREATOR, so this class depends
 * on that class's parcel format.
 */
package com.oh.app.modules.clipboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ClipboardInfo implements Parcelable {
    /**
     * May be null; hashCode then returns 0 and equals passes the null to Preconditions.areEqual.
     */
    public final ArrayList<ClipboardItemInfo> items;

    public ClipboardInfo(ArrayList<ClipboardItemInfo> arrayList) {
        this.items = arrayList;
    }

    @Override // java.lang.Object
    public String toString() {
        return XorDecoder.decodeXor(new byte[0], new byte[0]) + this.items + ')';
    }

    @Override // java.lang.Object
    public int hashCode() {
        ArrayList<ClipboardItemInfo> arrayList = this.items;
        if (arrayList == null) {
            return 0;
        }
        // Delegates to the list's hashCode, so two instances holding equal lists hash alike,
        // matching equals.
        return arrayList.hashCode();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipboardInfo)) {
            return false;
        }
        return Preconditions.areEqual(this.items, ((ClipboardInfo) obj).items);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public ClipboardInfo(Parcel parcel) {
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[0], new byte[0]));
        // Reads what writeToParcel wrote: createTypedArrayList decodes each element with
        // ClipboardItemInfo.CREATOR, in the order writeTypedList stored them.
        this.items = parcel.createTypedArrayList(ClipboardItemInfo.CREATOR);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[0], new byte[0]));
        parcel.writeTypedList(this.items);
    }

    /**
     * Rebuilds ClipboardInfo objects from parcels; the constructor argument is ignored.
     */
    public static final class ClipboardInfoCreator implements Parcelable.Creator<ClipboardInfo> {
        public ClipboardInfoCreator(EmptyHolder emptyHolder) {
        }

        @Override // android.os.Parcelable.Creator
        public ClipboardInfo createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[0], new byte[0]));
            return new ClipboardInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ClipboardInfo[] newArray(int i) {
            // Returns an array of i null slots for the framework to fill.
            return new ClipboardInfo[i];
        }
    }

    /**
     * Android finds a Parcelable's creator through a public static field named CREATOR, so this
     * field's name and type must stay as they are.
     */
    public static final ClipboardInfoCreator CREATOR = new ClipboardInfoCreator(null);
}
