package nc.renaelcrepus.tna.clean;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.module.common.INativeCallback;

/** Receives each junk file of the native junk-file scan started by {@link JunkScanTask2}. */
public final class JunkFileNativeCallback implements INativeCallback {
    public final JunkScanner2 scanner;
    public final long[] total;

    public JunkFileNativeCallback(JunkScanner2 scanner, long[] total) {
        this.scanner = scanner;
        this.total = total;
    }

    @Override
    public void onProgress(String path, int type, long size, long time4, long lastModified) {
        if (path == null) {
            return;
        }
        this.total[0] += size;
        AppJunkInfo info = new AppJunkInfo();
        info.setPackageName("");
        info.setAppLabel("");
        // the junk name for each type is a hidden string
        info.setDisplayName(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        info.size = size;
        info.setFilePath(path);
        info.modifiedTime = time4;
        info.accessTime = lastModified;
        this.scanner.listener.onJunkFound(info);
    }
}
