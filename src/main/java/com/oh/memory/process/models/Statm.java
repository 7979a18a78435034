package com.oh.memory.process.models;

import java.io.IOException;

/** A process statm file: its memory size fields, fields[1] being the resident set. */
public final class Statm extends ProcFile {
    public final String[] fields;

    public Statm(String path) throws IOException {
        super(path);
        this.fields = content.trim().split("\\s+");
    }
}
