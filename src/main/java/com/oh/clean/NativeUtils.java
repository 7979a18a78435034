package com.oh.clean;

import com.oh.clean.module.common.INativeCallback;

import nc.renaelcrepus.tna.clean.XorDecoder;

public final class NativeUtils {
    public static final NativeUtils instance = new NativeUtils();

    public final native void nativeCancelScanApk(long handle);

    public final native void nativeCancelScanAppCache(long handle);

    public final native void nativeCancelScanJunkFile(long handle);

    public final native void nativeCancelScanSpace(long handle);

    public final native long nativeCreateScanApk(String path, int mode);

    public final native long nativeCreateScanAppCache(String path, int mode);

    public final native long nativeCreateScanJunkFile(String path, int mode);

    public final native long nativeCreateScanSpace(String path, int mode);

    public final native long nativeGetDirSize(String path);

    public final native long nativeGetFileSize(String path);

    public final native void nativeStartScanApk(long handle, INativeCallback callback);

    public final native void nativeStartScanAppCache(long handle, INativeCallback callback);

    public final native void nativeStartScanJunkFile(long handle, INativeCallback callback);

    public final native void nativeStartScanSpace(long handle, INativeCallback callback);

    static {
        System.loadLibrary(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }
}
