package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import com.oh.app.modules.antivirus.AntiVirusScanActivity;

/** End of the result animation: leaves the scan screen shortly after (AntiVirusScanActivity.finishScan). */
public final class ScanCompleteListener extends AnimatorListenerAdapter {
    public static final long FINISH_DELAY_MS = 500L;

    public final AntiVirusScanActivity activity;

    public ScanCompleteListener(AntiVirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        new Handler(Looper.getMainLooper()).postDelayed(new AntiVirusScanRunnable(activity), FINISH_DELAY_MS);
    }
}
