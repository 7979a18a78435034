/*
 * A parcelable record of blocked-call history: a list of entries, each holding a number, a name
 * and a long timestamp. BlockedData writes the list as a typed list, and its creator rebuilds it
 * through Item.CREATOR, reading the fields in the order Item writes them. Item compares by value
 * over all three fields and has a matching hashCode, which the history screen relies on when it
 * removes entries from the stored copy.
 */
package com.oh.app.modules.callassistant.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class BlockedData implements Parcelable {
    public static final BlockedDataCreator CREATOR = new BlockedDataCreator((EmptyHolder) null);
    /**
     * Filled in place by the creator; callers add and remove entries on it directly.
     */
    public final ArrayList<Item> items = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions.checkParameterNotNull(dest, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        dest.writeTypedList(this.items);
    }

    public static final class BlockedDataCreator implements Parcelable.Creator {
        public BlockedDataCreator(EmptyHolder holder) {
        }

        @Override
        public Object createFromParcel(Parcel in) {
            Preconditions.checkParameterNotNull(in, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkParameterNotNull(in, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            BlockedData data = new BlockedData();
            // readTypedList fills the given list, which is empty here, so the result matches what
            // was written.
            in.readTypedList(data.items, Item.CREATOR);
            return data;
        }

        @Override
        public Object[] newArray(int size) {
            return new BlockedData[size];
        }
    }

    public static final class Item implements Parcelable {
        public static final ItemCreator CREATOR = new ItemCreator((EmptyHolder) null);
        public final String number;
        public String name;
        /**
         * The history screen passes this to new Date(...), so it is in milliseconds since the
         * epoch.
         */
        public long timestamp;

        public Item(String number, String name, long timestamp) {
            Preconditions.checkParameterNotNull(number, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkParameterNotNull(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.number = number;
            this.name = name;
            this.timestamp = timestamp;
        }

        // A stored entry read back is a new object: the history removes entries by value
        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Item)) {
                return false;
            }
            Item item = (Item) other;
            // Example: two entries with the same number and name but timestamps 1000 and 2000 are
            // unequal. number is final and set once, while name is mutable and compared with
            // Objects.equals, so a null name is handled.
            return timestamp == item.timestamp && number.equals(item.number) && java.util.Objects.equals(name, item.name);
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, so equal items produce equal hash
            // codes.
            return java.util.Objects.hash(number, name, timestamp);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Preconditions.checkParameterNotNull(dest, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // The order number, name, timestamp must match the reads in
            // ItemCreator.createFromParcel.
            dest.writeString(this.number);
            dest.writeString(this.name);
            dest.writeLong(this.timestamp);
        }

        public static final class ItemCreator implements Parcelable.Creator {
            public ItemCreator(EmptyHolder holder) {
            }

            @Override
            public Object createFromParcel(Parcel in) {
                Preconditions.checkParameterNotNull(in, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Preconditions.checkParameterNotNull(in, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                String readString = in.readString();
                if (readString == null) {
                    // Null strings become empty, so the constructor's null checks always receive a
                    // value.
                    readString = "";
                }
                String name = in.readString();
                if (name == null) {
                    name = "";
                }
                // readLong runs after both strings are read, matching the write order.
                return new Item(readString, name, in.readLong());
            }

            @Override
            public Object[] newArray(int size) {
                return new Item[size];
            }
        }
    }
}
