package com.oh.memory.process.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ArrayList;

import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Wraps a cgroup file.
 */
public final class Cgroup extends ProcFile {

    public final ArrayList<ControlGroup> groups;

    /**
     * Wrap a cgroup file.
     *
     * @param path the cgroup file to read
     * @throws IOException if the cgroup file could not be read
     */
    public Cgroup(String path) throws IOException {
        super(path);

        String[] lines = content.split("\n");
        groups = new ArrayList<>();
        for (String line : lines) {
            try {
                groups.add(new ControlGroup(line));
            } catch (Exception e) {
                // failed to parse cgroup line, just skip it
            }
        }
    }

    /**
     * Find a control group by controller name.
     *
     * @param name controller name
     * @return null if not found
     */
    public ControlGroup findGroup(String name) {
        for (ControlGroup group : groups) {
            String[] controllers = group.controllers.split(XorDecoder.decodeXor(new byte[]{-127}, new byte[]{-83, 53}));
            for (String str : controllers) {
                if (str.equals(name)) {
                    return group;
                }
            }
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getAbsolutePath());
        dest.writeString(this.content);
        dest.writeTypedList(this.groups);
    }

    private Cgroup(Parcel in) {
        super(in);
        this.groups = in.createTypedArrayList(ControlGroup.CREATOR);
    }

    public static final Creator<Cgroup> CREATOR = new Creator<Cgroup>() {
        @Override
        public Cgroup createFromParcel(Parcel source) {
            return new Cgroup(source);
        }

        @Override
        public Cgroup[] newArray(int size) {
            return new Cgroup[size];
        }
    };
}
