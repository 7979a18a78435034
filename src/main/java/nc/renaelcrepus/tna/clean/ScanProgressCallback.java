/*
 * Turns each native progress report into a FileTypeInfo and hands it to the FileCleanJob's
 * callback, while adding the reported runs value into the first slot of a totals array shared with
 * the caller.
 */
package nc.renaelcrepus.tna.clean;

import android.text.format.Formatter;

import com.oh.clean.data.FileTypeInfo;
import com.oh.clean.module.common.INativeCallback;

public final class ScanProgressCallback implements INativeCallback {
    public final FileCleanJob pathMap;
    public final long[] scanCallCount;

    public ScanProgressCallback(FileCleanJob spaceScanner, long[] totals) {
        this.pathMap = spaceScanner;
        this.scanCallCount = totals;
    }

    @Override
    public void onProgress(String path, int spaceBytes, long runs, long deltaBytes, long scanCallCount) {
        // Reports with a null path are dropped and leave the totals unchanged.
        if (path != null) {
            long[] totals = this.scanCallCount;
            // Running sum across calls: reports with runs of 100 and then 250 raise totals[0] by
            // 350.
            totals[0] = totals[0] + runs;
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            Formatter.formatFileSize(this.pathMap.context, runs);
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            FileTypeInfo fileTypeInfo = new FileTypeInfo();
            fileTypeInfo.setExtension(path);
            fileTypeInfo.totalSize = runs;
            fileTypeInfo.count = spaceBytes;
            fileTypeInfo.modifiedTime = deltaBytes;
            fileTypeInfo.size = scanCallCount;
            this.pathMap.callback.onFileFound(fileTypeInfo);
            return;
        }
    }
}
