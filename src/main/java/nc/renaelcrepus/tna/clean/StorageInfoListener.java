/*
 * Callback for a CleanServiceClient request. On a result it finds the adapter item with the same
 * package name and fills in its name and a size summed from the code, total and cache sizes. On an
 * error it re-sorts the owner fragment by size when PermissionHelper reports usage-stats
 * permission, else by name.
 */
package nc.renaelcrepus.tna.clean;

import android.text.TextUtils;

import com.oh.clean.data.AppStorageInfo;

import java.util.Iterator;

public final class StorageInfoListener implements CleanServiceClient.Callback {
    public final AppManagerFragment owner;

    @Override
    public void onResult(AppStorageInfo appStorageInfo) {
        Preconditions.checkNotNull(appStorageInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ItemAdapter<AppItem> adapter = owner.adapter;
        AppItem match = null;
        // A missing adapter is reported through Preconditions.fail, and throw null then raises a
        // NullPointerException if fail returns.
        if (adapter == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        Iterator it = adapter.getItems().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            AppItem next = (AppItem) it.next();
            // TextUtils.equals treats two nulls as equal, and the first matching item wins.
            if (TextUtils.equals(next.packageName, appStorageInfo.packageName)) {
                match = next;
                break;
            }
        }
        // A result for a package not in the list is ignored.
        if (match != null) {
            String name = appStorageInfo.name;
            Preconditions.checkNotNull(name, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            match.name = name;
            // The three sizes are added: code 10, total 50 and cache 5 give 65.
            match.size = appStorageInfo.codeSize + appStorageInfo.totalSize + appStorageInfo.cacheSize;
        }
    }

    public StorageInfoListener(AppManagerFragment appManagerFragment) {
        this.owner = appManagerFragment;
    }

    @Override
    public void onError() {
        if (PermissionHelper.checkUsageStatsPermission()) {
            AppManagerFragment.resortBySize(owner);
        } else {
            AppManagerFragment.resortByName(owner);
        }
    }
}
