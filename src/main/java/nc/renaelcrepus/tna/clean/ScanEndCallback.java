package nc.renaelcrepus.tna.clean;

import android.view.View;

import com.oh.app.R;
import com.oh.app.modules.junkclean.JunkCleanDetailActivity;
import com.oh.app.modules.junkclean.view.ScanPoleView;

/** When the scan pole has faded out, switches the junk-clean screen from scanning to the result list. */
public final class ScanEndCallback implements ScanPoleView.FinishListener {
    public final JunkCleanDetailActivity activity;

    public ScanEndCallback(JunkCleanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        JunkCleanDetailActivity a = activity;
        if (a.isFinishing()) {
            return;
        }
        a.scanPoleView.setVisibility(View.GONE);
        a.scanTipContainer.setVisibility(View.GONE);
        a.toolbar.setBackgroundColor(ContextUtils.getColor(a, R.color.main_has_garbage_color_dark));
        a.bottomButtonLayout.setPositive(true);
        a.bottomButtonLayout.setBackgroundColor(0xFFFFFFFF);
        a.appBarLayout.getLayoutParams().height = a.getResources().getDimensionPixelSize(R.dimen.junk_clean_app_bar_height_end);
        a.appBarLayout.requestLayout();
        a.systemCacheItem.state = 0;
        a.appJunkItem.state = 0;
        a.uninstallJunkItem.state = 0;
        a.adJunkItem.state = 0;
        a.loadJunkData(false);
    }
}
