package com.oh.memory.process.models;

import android.system.ErrnoException;
import android.system.Os;

import java.io.IOException;

/** A process status file. */
public final class Status extends ProcFile {

    public Status(String path) throws IOException {
        super(path);
    }

    /** The uid the process runs as: the owner of its status file. */
    public int getPriority() {
        try {
            return Os.stat(getAbsolutePath()).st_uid;
        } catch (ErrnoException e) {
            return -1;
        }
    }
}
