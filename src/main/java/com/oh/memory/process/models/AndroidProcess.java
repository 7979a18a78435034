package com.oh.memory.process.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;

import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Wraps basic android information about a running process.
 */
public class AndroidProcess implements Parcelable {
    public final String cmdline;
    public final int pid;

    /**
     * Create an AndroidProcess for the given process id.
     *
     * @param pid process id
     * @throws IOException if no command name can be read for this process
     */
    public AndroidProcess(int pid) throws IOException {
        this.pid = pid;

        String cmdline = null;
        try {
            cmdline = ProcFile.readFile(String.format(Locale.ENGLISH, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), pid)).trim();
        } catch (IOException e) {
            // fall back to the stat file below
        }

        if (TextUtils.isEmpty(cmdline)) {
            try {
                cmdline = Stat.forPid(pid).getCommandName();
            } catch (Exception e) {
                throw new IOException(String.format(Locale.ENGLISH, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), pid));
            }
        }
        this.cmdline = cmdline;
    }

    /**
     * @return Status object for this process
     * @throws IOException if the status file cannot be read
     */
    public Status getStatus() throws IOException {
        return new Status(String.format(Locale.ENGLISH, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), pid));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmdline);
        dest.writeInt(this.pid);
    }

    public AndroidProcess(Parcel in) {
        this.cmdline = in.readString();
        this.pid = in.readInt();
    }

    public static final Parcelable.Creator<AndroidProcess> CREATOR = new Parcelable.Creator<AndroidProcess>() {
        @Override
        public AndroidProcess createFromParcel(Parcel source) {
            return new AndroidProcess(source);
        }

        @Override
        public AndroidProcess[] newArray(int size) {
            return new AndroidProcess[size];
        }
    };
}
