package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.batterysaver.BatterySaverDetailActivity;

import java.util.Iterator;

/** Battery saver's permission chain: after each request asks for the next missing one, then reopens the list. */
public final class NextPermissionAction implements PermissionManager.Callback {
    public final Iterator<?> remaining;
    public final BatterySaverDetailActivity activity;

    public NextPermissionAction(Iterator<?> remaining, BatterySaverDetailActivity activity) {
        this.remaining = remaining;
        this.activity = activity;
    }

    @Override
    public void onResult(PermissionManager.ItemType itemType) {
        if (remaining.hasNext()) {
            BatterySaverDetailActivity.requestNextPermission(activity, remaining);
        } else {
            activity.relaunchAction.invoke();
        }
    }
}
