/*
 * Click listener that opens the clipboard manager screen from whichever activity its FragmentHost
 * holds at click time.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.oh.app.modules.clipboard.ClipboardManagerActivity;

public final class ClipboardClickListener implements View.OnClickListener {

    public final FragmentHost owner;

    public ClipboardClickListener(FragmentHost host) {
        owner = host;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = owner.activity;
        Preconditions.checkNotNull(activity, XorDecoder.xorString(new byte[]{}, new byte[]{}));
        // 603979776 is FLAG_ACTIVITY_CLEAR_TOP plus FLAG_ACTIVITY_SINGLE_TOP (0x04000000 +
        // 0x20000000), so an instance already in the task is reused and screens above it close.
        activity.startActivity(new Intent(activity, ClipboardManagerActivity.class).addFlags(603979776));
    }
}
