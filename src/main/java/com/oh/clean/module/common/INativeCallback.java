package com.oh.clean.module.common;

/** Receives each hit of a {@link com.oh.clean.NativeUtils} scan. */
public interface INativeCallback {
    // time4 is 0 from the Java scans; lastModified is File.lastModified().
    void onProgress(String path, int type, long size, long time4, long lastModified);
}
