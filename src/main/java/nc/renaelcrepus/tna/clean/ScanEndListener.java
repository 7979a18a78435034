package nc.renaelcrepus.tna.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;

import com.oh.app.modules.cpucooler.CpuDetailActivity;
import com.oh.app.modules.cpucooler.CpuScanActivity;

import java.util.List;

/**
 * End of the CPU scan line's sweep: runs the thermometer rise with the blinking circuit nodes, fades the scan
 * out and opens the CPU list, filled (all selected) with the running apps loaded meanwhile in the background.
 */
public final class ScanEndListener extends AnimatorListenerAdapter {
    public static final long THERMOMETER_MS = 3500L;
    public static final long FADE_MS = 300L;

    public final CpuScanActivity activity;
    public final float groundHeight;
    public final ValueAnimator thermometerAnimator;

    private Animator scanAnimator;
    private List<AppProcessInfo> runningApps;
    private boolean animationDone;
    private boolean opened;

    public ScanEndListener(CpuScanActivity activity, float groundHeight, ValueAnimator thermometerAnimator) {
        this.activity = activity;
        this.groundHeight = groundHeight;
        this.thermometerAnimator = thermometerAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // end() in onStop starts a finished animator again: the list handed to the detail screen stays
        if (!activity.isVisible) {
            return;
        }
        ExpiryTracker.items.clear();
        ExpiryTracker.names.clear();
        ExpiryTracker.listener = null;
        runningApps = null;
        animationDone = false;
        opened = false;
        ExecutorHolder.executor.execute(() -> {
            List<AppProcessInfo> apps = ProcessManager.getRunningApps();
            activity.runOnUiThread(() -> {
                runningApps = apps;
                openDetailWhenReady();
            });
        });
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Ended by onStop: the scan starts over in onStart.
        if (!activity.isVisible) {
            return;
        }
        scanAnimator = animation;
        ValueAnimator nodeAnimator = ValueAnimator.ofInt(0, (int) THERMOMETER_MS);
        nodeAnimator.setDuration(THERMOMETER_MS);
        nodeAnimator.addUpdateListener(animator -> CpuScanActivity.updateCircuitNodes(activity, animator));
        thermometerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                fadeAnimator.setDuration(FADE_MS);
                fadeAnimator.addUpdateListener(fade -> CpuScanActivity.updateAlpha(activity, fade));
                fadeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator fade) {
                        animationDone = true;
                        openDetailWhenReady();
                    }
                });
                fadeAnimator.start();
            }
        });
        nodeAnimator.start();
        thermometerAnimator.start();
    }

    // Opens the list once both the animations and the app loading are done, and only while the scan is on screen.
    private void openDetailWhenReady() {
        if (!animationDone || runningApps == null || opened || activity.moveAnimator != scanAnimator || !activity.isVisible || activity.isFinishing()) {
            return;
        }
        opened = true;
        ExpiryTracker.items.clear();
        ExpiryTracker.names.clear();
        for (AppProcessInfo info : runningApps) {
            ExpiryTracker.items.add(new ItemSpec(info));
            ExpiryTracker.names.add(info.packageName);
        }
        activity.startActivity(new Intent(activity, CpuDetailActivity.class));
        activity.finish();
    }
}
