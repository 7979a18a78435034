/*
 * Starts SpaceCleanActivity from the owner's activity with fixed intent flags when the view is
 * clicked.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oh.app.modules.spaceclean.SpaceCleanActivity;

public final class SpaceCleanClickListener implements View.OnClickListener {
    public final FragmentHost owner;

    @Override
    public final void onClick(View view) {
        // The activity is read at click time, not at construction, so the listener uses the
        // owner's current activity.
        Activity activity = this.owner.activity;
        NullChecks.checkNotNull(activity, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(activity, SpaceCleanActivity.class).addFlags(603979776);
        NullChecks.checkNotNullParam(intent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        activity.startActivity(intent);
    }

    public SpaceCleanClickListener(FragmentHost fragmentHost) {
        this.owner = fragmentHost;
    }
}
