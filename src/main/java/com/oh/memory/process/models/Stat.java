package com.oh.memory.process.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.Locale;

import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Wraps a process stat file.
 */
public final class Stat extends ProcFile {

    public final String[] fields;

    /**
     * Wrap a stat file.
     *
     * @param path the stat file to read
     * @throws IOException if the stat file could not be read
     */
    public Stat(String path) throws IOException {
        super(path);
        this.fields = content.split(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Create a Stat for the given process id.
     *
     * @param pid process id
     * @return wrapped stat file
     * @throws IOException if the stat file could not be read
     */
    public static Stat forPid(int pid) throws IOException {
        return new Stat(String.format(Locale.ENGLISH, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), pid));
    }

    /**
     * @return the second stat field with two decoded substrings removed
     */
    public String getCommandName() {
        return this.fields[1].replace(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), "").replace(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getAbsolutePath());
        dest.writeString(this.content);
        dest.writeStringArray(this.fields);
    }

    private Stat(Parcel in) {
        super(in);
        this.fields = in.createStringArray();
    }

    public static final Parcelable.Creator<Stat> CREATOR = new Parcelable.Creator<Stat>() {
        @Override
        public Stat createFromParcel(Parcel source) {
            return new Stat(source);
        }

        @Override
        public Stat[] newArray(int size) {
            return new Stat[size];
        }
    };
}
