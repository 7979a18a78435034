package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.File;

import kotlin.Unit;

/**
 * The drawer's "check update" callback: once the check is done (and the progress view has been up for a short
 * minimum time) removes the progress view, makes the window touchable again and shows the update dialog or an
 * up-to-date toast.
 */
public final class UpdateCheckRequest implements DownloadCallback<Boolean, String, File, Integer, String, Unit> {
    // shortest time the progress view stays up, so it does not just flash
    private static final long MIN_SHOW_MILLIS = 1000L;

    public final long startMillis;
    public final ConstraintLayout root;
    public final View progressView;
    public final BaseActivity activity;

    public UpdateCheckRequest(long startMillis, ConstraintLayout root, View progressView, BaseActivity activity) {
        this.startMillis = startMillis;
        this.root = root;
        this.progressView = progressView;
        this.activity = activity;
    }

    @Override
    public Unit onDownload(Boolean hasUpdate, String apkUrl, File apkFile, Integer versionCode, String versionName) {
        long delay = Math.max(0L, startMillis + MIN_SHOW_MILLIS - System.currentTimeMillis());
        root.postDelayed(() -> finish(hasUpdate, apkUrl, apkFile, versionCode, versionName), delay);
        return Unit.INSTANCE;
    }

    private void finish(Boolean hasUpdate, String apkUrl, File apkFile, Integer versionCode, String versionName) {
        root.removeView(progressView);
        activity.getWindow().clearFlags(16);
        if (activity.isFinishing()) {
            return;
        }
        if (hasUpdate && apkFile != null) {
            UpdateDialogHelper.instance.showUpdateDialog(activity, apkUrl, apkFile, versionCode, versionName);
        } else {
            Toast.makeText(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    }
}
