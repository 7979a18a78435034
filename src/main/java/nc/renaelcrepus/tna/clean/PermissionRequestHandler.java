/*
 * Drives a sequence of permission requests one item at a time. Each result logs the item's name in
 * lower case, then either hands the same iterator back to the activity to request the next item
 * or, when the iterator has no more items, relaunches the activity.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.app.common.PermissionAcquireActivity;

import java.util.Iterator;
import java.util.Locale;

public final class PermissionRequestHandler implements PermissionRequester.Callback {
    public final Iterator<PermissionRequester.ItemType> iterator;
    public final PermissionAcquireActivity activity;

    public PermissionRequestHandler(Iterator<? extends PermissionRequester.ItemType> it, PermissionAcquireActivity permissionAcquireActivity) {
        // The wildcard iterator is narrowed by an unchecked cast; this class only calls hasNext on
        // it and passes it on.
        this.iterator = (Iterator<PermissionRequester.ItemType>) it;
        this.activity = permissionAcquireActivity;
    }

    @Override
    public void onResult(PermissionRequester.ItemType item) {
        Preconditions.checkNotNull(item, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String name = item.name();
        Locale locale = Locale.getDefault();
        Preconditions.checkNotNullParameter(locale, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Lower-casing follows the device's default locale, so the logged text can differ between
        // locales.
        String lowerCase = name.toLowerCase(locale);
        Preconditions.checkNotNullParameter(lowerCase, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ExecutorHolder2.logMessage(Preconditions.concat(lowerCase, XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
        // Continue with the next item, or finish once every item has been handled
        if (this.iterator.hasNext()) {
            PermissionAcquireActivity.requestNextPermission(this.activity, this.iterator);
        } else {
            PermissionAcquireActivity.relaunch(this.activity);
        }
    }
}
