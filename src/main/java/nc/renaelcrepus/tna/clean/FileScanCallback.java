/*
 * Receives per-item scan progress, adds each reported score to the shared ScanProgress total, and
 * passes each name on once to the scanner's callback as a FileTypeInfo. ScanState's scannedPaths
 * records the names already seen.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.clean.data.FileTypeInfo;
import com.oh.clean.module.common.INativeCallback;

import java.util.Locale;

public final class FileScanCallback implements INativeCallback {
    public final ScanState scanner;
    public final ScanProgress progress;

    @Override
    public void onProgress(String name, int ratio, long score, long freq, long time) {
        // A null name is ignored and does not add to the progress total.
        if (name != null) {
            // The score is added before the duplicate check, so repeated names still raise the
            // total.
            this.progress.value += score;
            // A fixed locale keeps lowercasing independent of the device default, so that for
            // example "A.LOG" and "a.log" map to one key and are reported once.
            Locale locale = Locale.CHINA;
            Preconditions.checkNotNullExpressionValue(locale, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            String lowerName = name.toLowerCase(locale);
            Preconditions.checkNotNullExpressionValue(lowerName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (!this.scanner.scannedPaths.contains(lowerName)) {
                this.scanner.scannedPaths.add(lowerName);
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                FileTypeInfo info2 = new FileTypeInfo();
                info2.setExtension(name);
                info2.totalSize = score;
                info2.count = 5;
                info2.modifiedTime = freq;
                info2.size = time;
                this.scanner.callback.onFileFound(info2);
            }
        }
    }

    // The service's file-scan callback stub under the name the space screen uses.
    public abstract static class Stub extends CleanScanner.CleanScanCallback {
    }

    public FileScanCallback(ScanState scanner, ScanProgress progress) {
        this.scanner = scanner;
        this.progress = progress;
    }
}
