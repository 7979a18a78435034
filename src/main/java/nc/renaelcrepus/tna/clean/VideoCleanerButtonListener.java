package nc.renaelcrepus.tna.clean;

import android.view.View;

/** Hot tool: opens the short-video clean. */
public final class VideoCleanerButtonListener implements View.OnClickListener {
    public final FragmentHost host;

    public VideoCleanerButtonListener(FragmentHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        WeChatCleanLauncher.launchMode(host.activity, WeChatCleanLauncher.MODE_SHORT_VIDEO);
    }
}
