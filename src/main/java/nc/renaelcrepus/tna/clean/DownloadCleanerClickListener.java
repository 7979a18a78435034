/*
 * Click handler that opens the download cleaner screen from the host's activity. It brings an
 * existing instance of that screen forward instead of stacking a new one.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oh.app.modules.downloadcleaner.DownloadCleanerActivity;

public final class DownloadCleanerClickListener implements View.OnClickListener {
    /**
     * Read only when a click arrives, so the activity must be set by then; the precondition check
     * fails on null.
     */
    public final FragmentHost host;

    @Override
    public final void onClick(View v) {
        Activity activity = this.host.activity;
        Preconditions.checkNotNullParameter(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        Intent intent =
         (new Intent(activity, DownloadCleanerActivity.class)).addFlags(603979776);
        activity.startActivity(intent);
    }

    public DownloadCleanerClickListener(FragmentHost host) {
        super();
        this.host = host;
    }
}
