/*
 * Sets up the state a junk scan works with: the ApplicationInfoFilter source, the ScanListener
 * that receives each AppJunkInfo found or a CleanError, the application context, a compiled
 * Pattern and a rootPath under external storage. The constructor fills all of these in one pass
 * and leaves startedAt at -1, the value it holds before any start time is stored.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.os.Environment;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import java.io.File;
import java.util.regex.Pattern;

public final class JunkScanTask {
    public final ScanListener listener;

    public final ApplicationInfoFilter source;

    public final Context context;

    public long startedAt;

    public final String rootPath;

    public final Pattern pattern;

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    public interface ScanListener {
        void onJunkFound(final AppJunkInfo info);
        void onError(final CleanError error);
    }

    public JunkScanTask(ApplicationInfoFilter source,
                        ScanListener listener) {

        // Both arguments are checked before any field is set, so a null source or listener throws
        // before the task is built.
        Preconditions.checkParameterIsNotNull(source, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(listener, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        this.source = source;
        this.listener = listener;
        // The context comes from BaseApplication.appContext, not from the caller, and construction
        // fails if it is still null.
        final Context applicationContext = BaseApplication.appContext;
        Preconditions.checkNotNullExpressionValue(applicationContext, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.context = applicationContext;
        pattern = Pattern.compile(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        StringBuilder sb = new StringBuilder();
        File directory = Environment.getExternalStorageDirectory();
        Preconditions.checkNotNullExpressionValue(directory, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        sb = sb.append(directory.getPath());
        // rootPath is the external storage directory's path with a suffix appended by
        // CommonUtils.appendDecoded.
        this.rootPath = CommonUtils.appendDecoded(new byte[]{-73}, new byte[]{-104, 17}, sb);
        startedAt = -1L;
    }
}
