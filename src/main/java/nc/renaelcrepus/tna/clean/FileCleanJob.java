/*
 * Holds the state for a file-clean pass: the callback that receives found files and errors, the
 * application context, and lastId, which starts at -1.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

public final class FileCleanJob {
    public final Context context;
    public long lastId;
    public final FileCleanCallback callback;
    public static final String TAG = XorDecoder.decode(new byte[]{}, new byte[]{});

    public FileCleanJob(FileCleanCallback callback) {
        super();
        NullChecks.checkParameterNotNull(callback, XorDecoder.decode(new byte[]{}, new byte[]{}));
        this.callback = callback;
        // The context is read from BaseApplication, so the job is meant to be built only after
        // BaseApplication.appContext has been assigned.
        Context context = BaseApplication.appContext;
        NullChecks.checkExpressionNotNull(context, XorDecoder.decode(new byte[]{}, new byte[]{}));
        this.context = context;
        this.lastId = -1L;
    }

    /**
     * Receives each found file as a FileTypeInfo and each failure as a CleanError.
     */
    public interface FileCleanCallback {
        void onFileFound(FileTypeInfo info);

        void onError(CleanError error);
    }
}
