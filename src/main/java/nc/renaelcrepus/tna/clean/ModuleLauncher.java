package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.R;
import com.oh.app.modules.batterysaver.BatterySaverScanActivity;
import com.oh.app.modules.cpucooler.CpuScanActivity;
import com.oh.app.modules.donepage.DonePageUtils;

/** Opens the CPU cooler and the battery saver: their scan, or their done page when they ran recently. */
public final class ModuleLauncher {
    public static final ModuleLauncher INSTANCE = new ModuleLauncher();

    public final void launchCpuCooler(Activity activity) {
        if (ExpiryTracker.isNotBlocked()) {
            startScan(activity, CpuScanActivity.class);
        } else {
            showDone(activity, R.string.cpu_cooler_toolbar_title, R.string.cpu_result_desc_content);
        }
    }

    public final void launchBatterySaver(Activity activity) {
        if (BatterySaverGate.isEnabled()) {
            startScan(activity, BatterySaverScanActivity.class);
        } else {
            showDone(activity, R.string.battery_saver_title, R.string.battery_saver_done_desc_title);
        }
    }

    private static void startScan(Activity activity, Class<? extends Activity> scanActivity) {
        activity.startActivity(new Intent(activity, scanActivity).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        activity.overridePendingTransition(0, 0);
    }

    private static void showDone(Activity activity, int titleRes, int subtitleRes) {
        DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
        param.setTitle(activity.getString(titleRes));
        param.setSubtitle(activity.getString(subtitleRes));
        DonePageUtils.INSTANCE.startPreActivityWithoutResult(activity, param, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }
}
