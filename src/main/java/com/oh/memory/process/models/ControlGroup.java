/*
 * Parses one line of a cgroup file into a hierarchy id, a controller list and a path. Cgroup
 * builds one of these per line and drops any line whose parsing throws. Instances can be parcelled
 * and rebuilt field by field.
 */
package com.oh.memory.process.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Wrapper for one control group in the cgroup file
 */
public class ControlGroup implements Parcelable {
    public final int hierarchyId;
    public final String controllers;
    public final String path;

    /**
     * Parse the control group from a cgroup line.
     *
     * @param cgroupLine line in cgroup file
     */
    public ControlGroup(String cgroupLine) {
        // A line that splits into fewer than three parts throws ArrayIndexOutOfBoundsException,
        // and a first part that is not a number throws NumberFormatException. Cgroup catches both
        // and skips the line.
        String[] parts = cgroupLine.split(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.hierarchyId = Integer.parseInt(parts[0]);
        this.controllers = parts[1];
        this.path = parts[2];
    }

    @Override
    public String toString() {
        // The format gets the id, the controllers and the path, in that order.
        return String.format(Locale.ENGLISH, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), this.hierarchyId, controllers, this.path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the order the Parcel constructor reads: id, controllers,
        // path.
        dest.writeInt(this.hierarchyId);
        dest.writeString(this.controllers);
        dest.writeString(this.path);
    }

    public ControlGroup(Parcel in) {
        this.hierarchyId = in.readInt();
        this.controllers = in.readString();
        this.path = in.readString();
    }

    public static final Parcelable.Creator<ControlGroup> CREATOR = new Parcelable.Creator<ControlGroup>() {
        @Override
        public ControlGroup createFromParcel(Parcel source) {
            return new ControlGroup(source);
        }

        @Override
        public ControlGroup[] newArray(int size) {
            return new ControlGroup[size];
        }
    };
}
