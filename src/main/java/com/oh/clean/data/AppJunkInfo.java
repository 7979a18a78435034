/*
 * A FileJunkInfo that also carries the owning app's package name and label. Copying and parcelling
 * handle the base fields through FileJunkInfo first and then the two extra strings, so the read
 * and write orders must stay in step. setDisplayName and setFilePath forward to the base setName
 * and setPath.
 */
package com.oh.clean.data;

import android.os.Parcel;
import android.os.Parcelable;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AppJunkInfo extends FileJunkInfo {
    /**
     * This field hides the base CREATOR, so a Parcel read as AppJunkInfo rebuilds the subclass
     * with both extra strings instead of a plain FileJunkInfo.
     */
    public static final Parcelable.Creator<AppJunkInfo> CREATOR = new Parcelable.Creator<AppJunkInfo>() {
        @Override
        public AppJunkInfo createFromParcel(Parcel parcel) {
            Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return new AppJunkInfo(parcel);
        }

        @Override
        public AppJunkInfo[] newArray(int size) {
            return new AppJunkInfo[size];
        }
    };
    public String appLabel;
    public String packageName;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both extra strings start as "" rather than null; the base fields get FileJunkInfo's defaults
     * through the implicit super() call.
     */
    public AppJunkInfo() {
        this.packageName = "";
        this.appLabel = "";
    }

    public AppJunkInfo(AppJunkInfo info) {
        // Java requires super(info) first, so the base copy runs before this class's own
        // precondition line.
        super(info);
        Preconditions.checkNotNull(info, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.packageName = info.packageName;
        this.appLabel = info.appLabel;
    }

    public final String getAppLabel() {
        return this.appLabel;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setAppLabel(String appLabel) {
        Preconditions.checkNotNull(appLabel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.appLabel = appLabel;
    }

    // The junk name and path under the names the junk-file scan uses.
    public final void setDisplayName(String name) {
        setName(name);
    }

    public final void setFilePath(String path) {
        setPath(path);
    }

    public final void setPackageName(String packageName) {
        Preconditions.checkNotNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.packageName = packageName;
    }

    public AppJunkInfo(Parcel parcel) {
        super(parcel);
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String readString = parcel.readString();
        // A null string in the parcel becomes "", keeping both fields non-null.
        this.packageName = readString == null ? "" : readString;
        String readString2 = parcel.readString();
        this.appLabel = readString2 == null ? "" : readString2;
    }

    @Override // com.oh.clean.data.FileJunkInfo
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions.checkNotNull(parcel, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Base fields go first and the two strings after, matching the Parcel constructor, which
        // calls super(parcel) and then reads packageName and then appLabel.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.packageName);
        parcel.writeString(this.appLabel);
    }
}
