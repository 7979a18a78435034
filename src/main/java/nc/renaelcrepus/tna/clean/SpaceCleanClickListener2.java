/*
 * Opens SpaceCleanActivity from the host's activity when the view is clicked, first checking both
 * the activity and the built intent for null.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oh.app.modules.spaceclean.SpaceCleanActivity;

public final class SpaceCleanClickListener2 implements View.OnClickListener {
    public final FragmentHost host;

    @Override
    public final void onClick(View view) {
        Activity activity = host.activity;
        String d = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        Preconditions.checkNotNull(activity, d);
        // addFlags returns the same Intent, so the flagged intent is the one that gets checked and
        // started.
        Intent intent = new Intent(activity, SpaceCleanActivity.class).addFlags(603979776);
        String d2 = XorDecoder.decodeXor(new byte[] {}, new byte[] {});
        Preconditions.checkNotNullValue(intent, d2);
        activity.startActivity(intent);
    }

    public SpaceCleanClickListener2(FragmentHost host) {
        this.host = host;
    }
}
