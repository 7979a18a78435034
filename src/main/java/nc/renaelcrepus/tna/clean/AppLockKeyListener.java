/*
 * Forwards every key event from a dialog to AppLockHomeActivity's static onDialogKey, together
 * with the held activity.
 */
package nc.renaelcrepus.tna.clean;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.oh.app.modules.applock.main.AppLockHomeActivity;

//将对话框按键事件转交给AppLockHomeActivity
public final class AppLockKeyListener implements DialogInterface.OnKeyListener {
    public final AppLockHomeActivity activity;

    public AppLockKeyListener(AppLockHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        AppLockHomeActivity.onDialogKey(this.activity, dialogInterface, i, keyEvent);
        // Returning false reports the key as not consumed, so the dialog still applies its own
        // default key handling afterwards.
        return false;
    }
}
