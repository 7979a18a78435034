/*
 * On click, reads the activity from the owning FragmentHost, checks it and starts
 * ClipboardManagerActivity with the flags noted below.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oh.app.modules.clipboard.ClipboardManagerActivity;

public final class ClipboardOpenClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        // The activity is read when the click happens, not when the listener is built, so it
        // reflects the host's current activity.
        final Activity activity = this.owner.activity;
        // The check runs before the activity is used as the Intent's context.
        NullChecks.checkParameterIsNotNull(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
        Intent intent = (new Intent(activity, ClipboardManagerActivity.class)).addFlags(603979776);
        activity.startActivity(intent);
    }

    public ClipboardOpenClickListener(FragmentHost adapter) {
        this.owner = adapter;
    }

    public final FragmentHost owner;
}
