/*
 * Opens DownloadCleanerActivity from the host's activity when the bound view is clicked.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oh.app.modules.downloadcleaner.DownloadCleanerActivity;

public final class HotToolDownloadCleanerClickListener implements View.OnClickListener {

    public final FragmentHost host;

    @Override
    public final void onClick(final View view) {
        // The activity is read at click time, so a host whose activity is null fails the not-null
        // check instead of starting anything.
        final Activity activity = host.activity;
        Preconditions.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The SINGLE_TOP and CLEAR_TOP flags added below reuse an open DownloadCleanerActivity
        // rather than stacking a second one.
        Intent intent = new Intent(activity, DownloadCleanerActivity.class);
        // SINGLE_TOP | CLEAR_TOP
        activity.startActivity(intent.addFlags(603979776));
    }

    public HotToolDownloadCleanerClickListener(FragmentHost adapter) {
        this.host = adapter;
    }
}
