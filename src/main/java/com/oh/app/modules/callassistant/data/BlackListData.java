/*
 * A parcelable list of blacklist entries, each a phone number and a name. BlackListData writes its
 * entries as a typed list, and its creator reads them back through Item.CREATOR, which reads the
 * two strings in the same order Item writes them.
 */
package com.oh.app.modules.callassistant.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Only the items list travels through a parcel; apart from that an instance is an empty container.
 */
public final class BlackListData implements Parcelable {
    public static final BlackListDataCreator CREATOR = new BlackListDataCreator((EmptyHolder) null);
    /**
     * Final but mutable: the creator fills this list in place from the parcel.
     */
    public final ArrayList<Item> items = new ArrayList<>();

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions.checkParameterNotNull(dest, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        dest.writeTypedList(this.items);
    }

    public static final class BlackListDataCreator implements Parcelable.Creator {
        public BlackListDataCreator(EmptyHolder holder) {
        }

        @Override
        public Object createFromParcel(Parcel in) {
            Preconditions.checkParameterNotNull(in, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkParameterNotNull(in, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            BlackListData data = new BlackListData();
            // Reads into the new object's own empty list, so the result holds the written entries
            // in their written order.
            in.readTypedList(data.items, Item.CREATOR);
            return data;
        }

        @Override
        public Object[] newArray(int size) {
            return new BlackListData[size];
        }
    }

    /**
     * Has no equals override, so two items compare equal only when they are the same object.
     */
    public static final class Item implements Parcelable {
        public static final ItemCreator CREATOR = new ItemCreator((EmptyHolder) null);
        public final String number;
        public String name;

        public Item(String number, String name) {
            Preconditions.checkParameterNotNull(number, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkParameterNotNull(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.number = number;
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Preconditions.checkParameterNotNull(dest, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // The write order, number then name, must match the reads in
            // ItemCreator.createFromParcel.
            dest.writeString(this.number);
            dest.writeString(this.name);
        }

        public static final class ItemCreator implements Parcelable.Creator {
            public ItemCreator(EmptyHolder holder) {
            }

            @Override
            public Object createFromParcel(Parcel in) {
                Preconditions.checkParameterNotNull(in, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Preconditions.checkParameterNotNull(in, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                String readString = in.readString();
                // A null string read from the parcel becomes an empty one, so the constructor's
                // null checks always receive a value.
                if (readString == null) {
                    readString = "";
                }
                String name = in.readString();
                if (name == null) {
                    name = "";
                }
                return new Item(readString, name);
            }

            @Override
            public Object[] newArray(int size) {
                return new Item[size];
            }
        }
    }
}
