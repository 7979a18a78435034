/*
 * Decides whether a process id belongs to an app, and records whether that app is in the
 * background and what its priority is. It takes the command line from AndroidProcess and rejects
 * the process unless the command line matches PID_PATTERN and a file named after the process
 * exists. When the cgroup file exists, the background flag and the priority come from the cgroup
 * groups. Otherwise they come from the stat and status files. Each accepted process is registered
 * with ProcessListProvider, and the fields are parcelled after the fields of the base class.
 */
package com.oh.memory.process.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

import nc.renaelcrepus.tna.clean.ProcessListProvider;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Wraps basic android information about a running app process.
 * <p/>
 * Uses cgroup information when available, otherwise the stat file.
 */
public class AndroidAppProcess extends AndroidProcess {
    /**
     * Checked once, when the class loads, and used to choose the branch in every constructor call.
     */
    public static final boolean CGROUP_AVAILABLE = new File(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).exists();
    public static final Parcelable.Creator<AndroidAppProcess> CREATOR = new Parcelable.Creator<AndroidAppProcess>() {
        @Override
        public AndroidAppProcess createFromParcel(Parcel source) {
            return new AndroidAppProcess(source);
        }

        @Override
        public AndroidAppProcess[] newArray(int size) {
            return new AndroidAppProcess[size];
        }
    };
    public static final Pattern PID_PATTERN = Pattern.compile(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    public final boolean background;
    public final int priority;

    /**
     * Create an AndroidAppProcess for the given process id.
     *
     * @param pid process id
     * @throws InvalidProcessException if the process does not qualify as an app process
     * @throws IOException if the process files cannot be read
     */
    public AndroidAppProcess(int pid) throws InvalidProcessException, IOException {
        super(pid);

        // A process is rejected when any of three checks fails: the command line is missing, the
        // command line does not match PID_PATTERN, or no file named after the process exists.
        if (cmdline == null || !PID_PATTERN.matcher(cmdline).matches() || !new File(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), getProcessName()).exists()) {
            throw new InvalidProcessException(pid);
        }

        boolean isBackground;
        int priority;
        if (CGROUP_AVAILABLE) {
            Cgroup cgroup = new Cgroup(String.format(Locale.ENGLISH, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), this.pid));
            ControlGroup groupTopApp = cgroup.findGroup(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            ControlGroup groupForeground = cgroup.findGroup(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

            // Both groups must be found and the top-app path must contain a decoded text, or the
            // process is rejected. It counts as background when the foreground group's path lacks
            // another decoded text.
            if (groupForeground != null && groupTopApp != null && groupTopApp.path.contains(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                isBackground = !groupForeground.path.contains(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            } else {
                throw new InvalidProcessException(pid);
            }

            try {
                // Priority comes from the second piece of the split path, with a decoded text
                // removed. If anything fails, for example there is no second piece or it is not a
                // number, the status priority is used instead.
                String groupName = groupTopApp.path.split(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))[1]
                        .replace(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), "");
                priority = Integer.parseInt(groupName);
            } catch (Exception e) {
                priority = getStatus().getPriority();
            }
            ProcessListProvider.register(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), cmdline, pid, priority, isBackground,
                    groupTopApp.toString(), groupForeground.toString());
        } else {
            Stat stat = Stat.forPid(this.pid);

            Status status = getStatus();

            // Field 40 of the stat file is split by a decoded separator; any nonzero value marks
            // the process as background.
            isBackground = Integer.parseInt(stat.fields[40]) != 0;
            priority = status.getPriority();
            ProcessListProvider.register(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), cmdline, pid, priority, isBackground);
        }
        this.background = isBackground;
        this.priority = priority;
    }

    public String getProcessName() {
        // The process name is everything in the command line before the first match of the decoded
        // separator.
        return cmdline.split(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))[0];
    }

    /**
     * The write order must match the parcel constructor: cmdline and pid are read by the super
     * constructor, then the background byte, then the priority.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cmdline);
        dest.writeInt(this.pid);
        dest.writeByte(background ? (byte) 1 : 0);
        dest.writeInt(priority);
    }

    public AndroidAppProcess(Parcel in) {
        super(in);
        this.background = in.readByte() != 0;
        this.priority = in.readInt();
    }

    /**
     * Thrown when the given process does not qualify as an app process.
     */
    public static final class InvalidProcessException extends Exception {
        public InvalidProcessException(int pid) {
            // The message is a decoded format with the pid filled in.
            super(String.format(Locale.ENGLISH, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), pid));
        }
    }
}
