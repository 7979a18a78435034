/*
 * Steps through a chain of permission requests for the battery saver detail activity. Each result,
 * whatever its item, makes the activity request the next permission while the shared iterator
 * still has items. Once the iterator is exhausted, the activity's relaunch action runs.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.batterysaver.BatterySaverDetailActivity;

import java.util.Iterator;

public final class BatterySaverCallback implements PermissionManager.Callback {

    public final Iterator<PermissionManager.ItemType> remaining;
    public final BatterySaverDetailActivity activity;

    @Override
    public void onResult(PermissionManager.ItemType item) {
        Preconditions.checkNotNullParameter(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (remaining.hasNext()) {
            BatterySaverDetailActivity.requestNextPermission(activity, remaining);
        } else {
            activity.relaunchAction.invoke();
        }
    }

    public BatterySaverCallback(Iterator<? extends PermissionManager.ItemType> it, BatterySaverDetailActivity batterySaverDetailActivity) {
        remaining = (Iterator<PermissionManager.ItemType>) it;
        activity = batterySaverDetailActivity;
    }
}
