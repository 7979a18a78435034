/*
 * Wraps a call to the static AntiVirusScanActivity.finishScan for one activity as a Runnable, so
 * the finish step can be posted or scheduled.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.antivirus.AntiVirusScanActivity;

public final class AntiVirusScanRunnable implements Runnable {
    public AntiVirusScanRunnable(AntiVirusScanActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        AntiVirusScanActivity.finishScan(this.activity);
    }

    public final AntiVirusScanActivity activity;
}
