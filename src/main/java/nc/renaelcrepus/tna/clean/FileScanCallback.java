package nc.renaelcrepus.tna.clean;

import com.oh.clean.data.FileTypeInfo;
import com.oh.clean.module.common.INativeCallback;

import java.util.Locale;

public final class FileScanCallback implements INativeCallback {
    public final WeakRef scanner;
    public final ScanProgress progress;

    @Override
    public void onProgress(String name, int ratio, long score, long freq, long time) {
        if (name != null) {
            this.progress.totalSize += score;
            Locale locale = Locale.CHINA;
            Preconditions.checkNotNullExpressionValue(locale, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            String lowerName = name.toLowerCase(locale);
            Preconditions.checkNotNullExpressionValue(lowerName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (!this.scanner.seenNames.contains(lowerName)) {
                this.scanner.seenNames.add(lowerName);
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                FileTypeInfo info2 = new FileTypeInfo();
                info2.setExtension(name);
                info2.totalSize = score;
                info2.count = 5;
                info2.modifiedTime = freq;
                info2.size = time;
                this.scanner.listener.onFileTypeFound(info2);
            }
        }
    }

    public FileScanCallback(WeakRef scanner, ScanProgress progress) {
        this.scanner = scanner;
        this.progress = progress;
    }
}
