package nc.renaelcrepus.tna.clean;

import android.content.Context;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** State of one APK scan in the clean service (MediaStore query, then the file walk). */
public final class ScanState {
    // MediaStore volume, columns: hidden strings.
    public static final String volumeName = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String dataColumn = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String sizeColumn = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String[] projection = new String[]{dataColumn, sizeColumn};
    public static final Object scanLock = new Object();

    public final ApkScanCallback callback;
    public final Context context;
    // Lower-cased paths already reported, so the walk does not repeat MediaStore hits.
    public final List<String> scannedPaths = Collections.synchronizedList(new ArrayList<>());
    public long scanHandle = -1L;

    public interface ApkScanCallback {
        void onFileFound(FileTypeInfo info);

        void onError(CleanError error);

        // The end of the scan (error null).
        default void onFinished(CleanError error) {
            onError(error);
        }
    }

    public ScanState(ApkScanCallback callback) {
        Preconditions.checkNotNullParameter(callback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.callback = callback;
        this.context = BaseApplication.appContext;
    }
}
