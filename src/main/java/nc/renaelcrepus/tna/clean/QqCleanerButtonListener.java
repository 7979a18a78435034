package nc.renaelcrepus.tna.clean;

import android.view.View;

/** Hot tool: opens the QQ clean. */
public final class QqCleanerButtonListener implements View.OnClickListener {
    public final FragmentHost host;

    public QqCleanerButtonListener(FragmentHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        WeChatCleanLauncher.launchMode(host.activity, WeChatCleanLauncher.MODE_QQ);
    }
}
