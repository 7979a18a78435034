/*
 * Scans storage in two phases and reports each file to the owner's callback. First it queries
 * MediaStore for the owner's volume, drops paths whose file is gone and paths already seen in this
 * run, and sends each new file to onFileFound. Then it opens a native scan of the external storage
 * root, stores its handle in the shared scanHandle field, and runs it with a FileScanCallback that
 * is given the owner and a progress counter. After the native call returns, a still-open handle is
 * cancelled and reset to -1, and onFinished(null) is called.
 */
package nc.renaelcrepus.tna.clean;

import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.oh.clean.NativeUtils;
import com.oh.clean.data.FileTypeInfo;

import java.io.File;
import java.util.Locale;

public final class MediaScanTask implements Runnable {


    public final ScanState owner;

    public MediaScanTask(final ScanState owner) {
        this.owner = owner;
    }

    @Override
    final public void run() {
        // Clearing first means the duplicate check below only covers paths seen in this run.
        owner.scannedPaths.clear();

        ScanState scanState = owner;
        if (scanState == null) {
            throw null;
        }
        // Any Throwable in the query phase is swallowed, so a failed query still leads into the
        // native scan below.
        try {
            System.currentTimeMillis();
            Cursor cursor = scanState.context.getContentResolver().query(MediaStore.Files.getContentUri(ScanState.volumeName), ScanState.projection,
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                    new String[]{},
                    ScanState.dataColumn);
            if (cursor != null) {
                int columnIndexPath = cursor.getColumnIndex(ScanState.dataColumn);
                int columnIndexSize = cursor.getColumnIndex(ScanState.sizeColumn);
                // The column indexes are looked up once before the loop and reused for every row.
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(columnIndexPath);
                    File file = new File(filePath);
                    // MediaStore can list entries whose file has been deleted; those rows are
                    // skipped.
                    if (!file.exists()) {
                        continue;
                    }
                    Preconditions.checkNotNull(filePath, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    Locale locale = Locale.CHINA;
                    Preconditions.checkNotNull(locale, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // Paths are compared in lower case so "/a/B.apk" and "/a/b.apk" are reported
                    // once, with the first one seen kept.
                    String str = filePath.toLowerCase(locale);
                    Preconditions.checkNotNull(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    if (!scanState.scannedPaths.contains(str)) {
                        scanState.scannedPaths.add(str);
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                        FileTypeInfo fileTypeInfo = new FileTypeInfo();
                        fileTypeInfo.setExtension(filePath);
                        // The size comes from the MediaStore size column, not from the file on
                        // disk.
                        fileTypeInfo.totalSize = cursor.getLong(columnIndexSize);
                        fileTypeInfo.count = 5;
                        fileTypeInfo.modifiedTime = 0L;
                        fileTypeInfo.size = new File(filePath).lastModified();
                        scanState.callback.onFileFound(fileTypeInfo);
                    }
                }
                cursor.close();
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                System.currentTimeMillis();
            }
        } catch (Throwable e) {
        }
        ScanState scanState2 = this.owner;

        if (scanState2 == null) {
            throw null;
        }
        System.currentTimeMillis();
        final ScanProgress scanProgress = new ScanProgress();

        scanProgress.value = 0L;
        final NativeUtils instance = NativeUtils.instance;

        File storageDirectory = Environment.getExternalStorageDirectory();
        Preconditions.checkNotNull(storageDirectory, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        String absolutePath = storageDirectory.getPath();
        Preconditions.checkNotNull(absolutePath, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(absolutePath, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // -1 marks "no live handle"; if creating the scan throws, the value stays -1 and that is
        // what gets stored and passed to the start call.
        long scanHandle = -1L;
        try {
            scanHandle = instance.nativeCreateScanApk(absolutePath, 8);
        } catch (Throwable ex) {
        }
        scanState2.scanHandle = scanHandle;

        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        final NativeUtils instance2 = NativeUtils.instance;
        // Results found by the native scan reach the owner through this listener, which holds the
        // owner and the progress counter.
        final FileScanCallback listener = new FileScanCallback(scanState2, scanProgress);
        Preconditions.checkParameterNotNull(listener, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        try {
            instance2.nativeStartScanApk(scanHandle, listener);
        } catch (Throwable ex2) {
        }
        // The check and reset happen under ScanState.scanLock, so code taking the same lock sees
        // either a live handle or -1, never a handle that has already been cancelled.
        synchronized (ScanState.scanLock) {
            if (scanState2.scanHandle != -1L) {
                final NativeUtils instance3 = NativeUtils.instance;
                final long handle = scanState2.scanHandle;
                try {
                    instance3.nativeCancelScanApk(handle);
                } catch (Throwable ex3) {
                }
                scanState2.scanHandle = -1L;
            }
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        System.currentTimeMillis();
        // onFinished(null) is called even when either phase failed, because both phases swallow
        // their errors.
        owner.callback.onFinished(null);
    }
}
