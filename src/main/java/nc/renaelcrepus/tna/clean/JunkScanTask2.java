/*
 * Background scan that reports junk files to the scanner's listener in two passes. The first pass
 * queries MediaStore under the scanner's root path and turns each row into an AppJunkInfo,
 * dropping duplicates through the shared scannedPaths set of lower-cased paths. The second pass
 * creates, starts and then cancels a native scan of external storage, in that order. Its handle is
 * kept in scanner.startTime and its results arrive through JunkFileNativeCallback. Native failures
 * are swallowed, and onFinished(null) ends the run.
 */
package nc.renaelcrepus.tna.clean;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.AppJunkInfo;

import java.io.File;
import java.util.Locale;

public final class JunkScanTask2 implements Runnable {
    public final JunkScanner2 scanner;

    public JunkScanTask2(JunkScanner2 scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        // Clearing first stops paths from an earlier run from hiding results in this one.
        this.scanner.scannedPaths.clear();
        System.currentTimeMillis();
        // query MediaStore for matching files
        ContentResolver resolver = this.scanner.appContext.getContentResolver();
        // getContentUri takes a volume name, taken here from JunkScanner2.APK_DIR_NAME.
        Uri apkUri = MediaStore.Files.getContentUri(JunkScanner2.APK_DIR_NAME);
        // The first projected column is read as the path and the second as the size.
        String[] projection1 = new String[]{JunkScanner2.THUMB_DIR_NAME, JunkScanner2.LOG_DIR_NAME};
        String selection1 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Each selection argument is scanner.rootPath extended through appendDecoded.
        String[] selectionArgs1 = new String[2];
        StringBuilder firstArg = new StringBuilder().append(this.scanner.rootPath);
        selectionArgs1[0] = CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, firstArg);
        StringBuilder secondArg = new StringBuilder().append(this.scanner.rootPath);
        selectionArgs1[1] = CommonUtils.appendDecoded(new byte[]{}, new byte[]{}, secondArg);
        // Rows come back sorted by the path column. A null cursor skips the whole first pass.
        Cursor cursor1 = resolver.query(apkUri, projection1, selection1, selectionArgs1, JunkScanner2.THUMB_DIR_NAME);
        if (cursor1 != null) {
            int pathIndex = cursor1.getColumnIndex(JunkScanner2.THUMB_DIR_NAME);
            int sizeIndex = cursor1.getColumnIndex(JunkScanner2.LOG_DIR_NAME);
            for (;;) {
                if (!cursor1.moveToNext()) {
                    break;
                }
                String path = cursor1.getString(pathIndex);
                Preconditions.checkNotNull(path, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Locale china = Locale.CHINA;
                Preconditions.checkNotNull(china, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // Lower-casing with a fixed locale makes the duplicate check ignore case, so
                // /Sdcard/A.apk and /sdcard/a.apk count once. The reported item keeps the original
                // path.
                String lower = path.toLowerCase(china);
                Preconditions.checkNotNull(lower, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                if (this.scanner.scannedPaths.contains(lower)) continue;
                this.scanner.scannedPaths.add(lower);
                int size = cursor1.getInt(sizeIndex);
                AppJunkInfo info = new AppJunkInfo();
                info.setPackageName("");
                info.setAppLabel("");
                info.setDisplayName(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                info.size = size;
                info.setFilePath(path);
                // Each new path is reported at once, while the cursor is still being read.
                this.scanner.listener.onItemFound(info);
            }
            cursor1.close();
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            System.currentTimeMillis();
        }
        // native junk file scan of external storage
        System.currentTimeMillis();
        // Single-element array that the callback can update while the method keeps the same
        // reference.
        long[] totalSize = new long[]{0L};
        NativeUtils nativeUtils = NativeUtils.instance;
        File storageDir = Environment.getExternalStorageDirectory();
        Preconditions.checkNotNull(storageDir, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String storagePath = storageDir.getPath();
        Preconditions.checkNotNull(storagePath, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(storagePath, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // If creation throws, the handle stays -1 and that value still goes to start and cancel.
        long scanRequest = -1L;
        try {
            scanRequest = nativeUtils.nativeCreateScanJunkFile(storagePath, 8);
        } catch (Throwable e) {
            // native failure leaves the request at -1
        }
        // The handle is stored on the scanner, and the cancel step reads it back from there.
        this.scanner.startTime = scanRequest;
        NativeUtils startUtils = NativeUtils.instance;
        JunkFileNativeCallback callback = new JunkFileNativeCallback(this.scanner, totalSize);
        Preconditions.checkNotNullParameter(callback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        try {
            // Cancel is issued only after this call returns.
            startUtils.nativeStartScanJunkFile(scanRequest, callback);
        } catch (Throwable e) {
            // native failures are ignored
        }
        NativeUtils cancelUtils = NativeUtils.instance;
        long handle = this.scanner.startTime;
        try {
            cancelUtils.nativeCancelScanJunkFile(handle);
        } catch (Throwable e) {
            // native failures are ignored
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        Formatter.formatFileSize(this.scanner.appContext, totalSize[0]);
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        System.currentTimeMillis();
        // Reached even when a native call threw, because each of those calls is caught above.
        this.scanner.listener.onFinished(null);
    }
}
