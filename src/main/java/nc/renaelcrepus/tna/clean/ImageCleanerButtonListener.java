package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oh.app.modules.photovideoclean.PhotoVideoCleanHomeActivity;

/** Hot tool: opens the photo cleaner. */
public final class ImageCleanerButtonListener implements View.OnClickListener {
    public final FragmentHost host;

    public ImageCleanerButtonListener(FragmentHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Activity activity = host.activity;
        activity.startActivity(new Intent(activity, PhotoVideoCleanHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
