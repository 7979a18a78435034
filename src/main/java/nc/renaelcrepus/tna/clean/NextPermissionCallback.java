package nc.renaelcrepus.tna.clean;

import com.oh.app.permission.PermissionRequestActivity;

import java.util.Iterator;

/** "Grant all" chain: after each request asks the next denied permission, or reopens the list when done. */
public final class NextPermissionCallback implements PermissionManager.Callback {
    public final Iterator iterator;
    public final PermissionRequestActivity activity;

    public NextPermissionCallback(Iterator iterator, PermissionRequestActivity activity) {
        this.iterator = iterator;
        this.activity = activity;
    }

    @Override
    public void onResult(PermissionManager.ItemType itemType) {
        if (this.iterator.hasNext()) {
            PermissionRequestActivity.requestNextPermission(this.activity, this.iterator);
        } else {
            PermissionRequestActivity.restartSelf(this.activity);
        }
    }
}
