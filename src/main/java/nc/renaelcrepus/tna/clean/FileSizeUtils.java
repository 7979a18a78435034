/*
 * Returns the byte count of a file or directory by calling the native directory-size function for
 * directories and the native file-size function otherwise.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.clean.NativeUtils;

import java.io.File;

public final class FileSizeUtils {
    /**
     * The path is taken as given and is not resolved or normalized first.
     */
    public static final long getFileOrDirSize(File file) {
        long nativeGetDirSize;
        NullChecks.checkNotNull(file, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (file.isDirectory()) {
            NativeUtils nativeUtils = NativeUtils.instance;
            String path = file.getPath();
            NullChecks.checkNotNullParam(path, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            NullChecks.checkNotNull(path, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            try {
                nativeGetDirSize = nativeUtils.nativeGetDirSize(path);
            } catch (Throwable unused) {
                // Any Throwable from the native call, including a link error, becomes 0, so a
                // failed call reads the same as an empty result.
                nativeGetDirSize = 0;
            }
            return nativeGetDirSize;
        }
        NativeUtils nativeUtils2 = NativeUtils.instance;
        String path2 = file.getPath();
        NullChecks.checkNotNullParam(path2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        NullChecks.checkNotNull(path2, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        try {
            return nativeUtils2.nativeGetFileSize(path2);
        } catch (Throwable unused2) {
            // Same rule as the directory branch: any failure gives 0.
            return 0;
        }
    }
}
