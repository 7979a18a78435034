/*
 * Wraps a list of AppJunkInfo items so the whole list can be written to and rebuilt from an
 * Android Parcel. writeToParcel stores the list with writeTypedList, and the nested Creator reads
 * it back with readTypedList and AppJunkInfo.CREATOR, so both sides must keep the same single-list
 * layout.
 */
package com.oh.app.modules.junkclean.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;

import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AppJunkInfoData implements Parcelable {

    /**
     * Parcel finds this public static field by the name CREATOR when it rebuilds instances; the
     * constructor ignores its argument, so null is passed.
     */
    public static final Creator CREATOR = new Creator(null);

    public final ArrayList<AppJunkInfo> infos = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions.checkParameterIsNotNull(dest, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        dest.writeTypedList(this.infos);
    }

    public static final class Creator implements Parcelable.Creator {
        public Creator(EmptyHolder marker) {
        }

        @Override
        public Object createFromParcel(Parcel source) {
            Preconditions.checkParameterIsNotNull(source, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkParameterIsNotNull(source, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            AppJunkInfoData data = new AppJunkInfoData();
            source.readTypedList(data.infos, AppJunkInfo.CREATOR);
            return data;
        }

        @Override
        public Object[] newArray(int size) {
            return new AppJunkInfoData[size];
        }
    }

}
