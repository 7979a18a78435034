/*
 * Prepares a junk-file scan. The constructor requires a Callback, takes the application context
 * from BaseApplication and builds rootPath by appending a decoded fragment to the external storage
 * path. It also starts scannedPaths empty and sets startTime to -1. Findings and the end of the
 * scan go through Callback. Its default onItemFound and onFinished forward to onJunkFound and
 * onError, so an implementer only has to write the two abstract methods.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.os.Environment;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class JunkScanner2 {
    public final String rootPath;
    public final Callback listener;
    /**
     * A plain ArrayList with no synchronization, created in the constructor.
     */
    public final List<String> scannedPaths;
    /**
     * The constructor sets this to -1, before any time is recorded.
     */
    public long startTime;
    public final Context appContext;
    public static final String FIRST_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECOND_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String THIRD_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String FOURTH_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    // The MediaStore volume and the path and size columns of the junk-file query.
    public static final String APK_DIR_NAME = FIRST_TEXT;
    public static final String THUMB_DIR_NAME = SECOND_TEXT;
    public static final String LOG_DIR_NAME = THIRD_TEXT;

    public interface Callback {
        void onJunkFound(AppJunkInfo app);

        void onError(CleanError error);

        /**
         * The forwarding means an implementation that overrides only onJunkFound still receives
         * every item.
         */
        default void onItemFound(AppJunkInfo app) {
            onJunkFound(app);
        }

        // The end of the scan (error null).
        default void onFinished(CleanError error) {
            // Since this forwards to onError, onError receives null on a normal finish and must
            // accept it.
            onError(error);
        }
    }

    public JunkScanner2(Callback listener) {
        NullChecks.checkParameterIsNotNull(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.listener = listener;
        // The context comes from the static BaseApplication field, not from the caller, so that
        // field must be set before a scanner is built.
        Context context = BaseApplication.appContext;
        NullChecks.checkExpressionValueIsNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.appContext = context;
        StringBuilder pathBuilder = new StringBuilder();
        File storageDirectory = Environment.getExternalStorageDirectory();
        NullChecks.checkExpressionValueIsNotNull(storageDirectory, StringDecoder.decode(new byte[]{}, new byte[]{}));
        pathBuilder = pathBuilder.append(storageDirectory.getPath());
        // rootPath is the storage directory path followed by the fragment that appendDecoded
        // produces from the two byte arrays.
        this.rootPath = CommonUtils.appendDecoded(new byte[]{-124}, new byte[]{-85, 59}, pathBuilder);
        this.scannedPaths = (List)(new ArrayList());
        this.startTime = -1L;
    }
}
