/*
 * Carries an error code and message between processes. The Parcel constructor reads the int and
 * then the string, in the order writeToParcel writes them, and turns a null message into "".
 * toString joins decoded text with the code and the message and closes with '}'.
 */
package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class CleanError implements Parcelable {
    public static final Parcelable.Creator<CleanError> CREATOR = new Parcelable.Creator<CleanError>() {
        @Override
        public CleanError createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // The EmptyHolder argument is unused; the only constructor takes a Parcel, so in this
            // code a CleanError is always made from a parcel.
            return new CleanError(parcel, (EmptyHolder) null);
        }

        @Override
        public CleanError[] newArray(int size) {
            return new CleanError[size];
        }
    };
    public int code;
    public String message;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + this.code + XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + this.message + '}';
    }

    public CleanError(Parcel parcel, EmptyHolder emptyHolder) {
        // Reads the code before the message, the same order writeToParcel uses.
        this.code = parcel.readInt();
        String readString = parcel.readString();
        this.message = readString == null ? "" : readString;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        parcel.writeInt(this.code);
        parcel.writeString(this.message);
    }
}
