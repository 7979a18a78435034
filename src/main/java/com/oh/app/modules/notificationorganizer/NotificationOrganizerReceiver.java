/*
 * A broadcast receiver that acts on one action and takes a package name from the intent's data
 * Uri. Intents with a missing or different action, the boolean extra set to true, no data, or an
 * empty scheme-specific part are ignored. For a matching intent it first calls
 * BlockedAppsManager.removeBlockedPackage on the receiving thread. It then queues
 * removeBlockedPackage on ExecutorHolder.executor, which deletes matching rows through
 * BlockedNotificationProvider and calls the bar provider's notifyChange.
 */
package com.oh.app.modules.notificationorganizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.oh.app.modules.notificationorganizer.blocked.BlockedNotificationProvider;

import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.BlockedAppsManager;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class NotificationOrganizerReceiver extends BroadcastReceiver {

    public final String logTag = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * Static, so the receiver comes in as this$ and is only null-checked. packageName is the sole
     * selection argument.
     */
    public static final void removeBlockedPackage(String packageName, NotificationOrganizerReceiver this$) {
        Preconditions.checkNotNullParameter(this$, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        try {
            int iDelete = BaseApplication.appContext.getContentResolver().delete(BlockedNotificationProvider.uriFactory.getBaseUri(BaseApplication.appContext), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), new String[]{packageName});
            Preconditions.logValue(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Integer.valueOf(iDelete));
            // Runs only after the delete returns. Any exception from either call is printed and
            // swallowed, so it never reaches the executor thread.
            NotificationOrganizerBarProvider.HELPER.notifyChange();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Preconditions.logValue(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), intent);
        if (intent != null && !TextUtils.isEmpty(intent.getAction()) && TextUtils.equals(intent.getAction(), XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
            Uri data;
            // The extra defaults to false. Because of short-circuiting, data is read only when the
            // extra is false.
            if (intent.getBooleanExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), false) || (data = intent.getData()) == null) {
                return;
            }
            // The scheme-specific part follows the scheme's colon, e.g. package:com.example.app
            // gives com.example.app.
            String schemeSpecificPart = data.getSchemeSpecificPart();
            if (TextUtils.isEmpty(schemeSpecificPart)) {
                return;
            }
            Preconditions.checkNotNullWithMessage(schemeSpecificPart, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Runs before the executor task is queued, so this removal comes before the provider
            // delete starts.
            BlockedAppsManager.removeBlockedPackage(schemeSpecificPart);
            ExecutorHolder executorHolder = ExecutorHolder.INSTANCE;
            ExecutorHolder.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    NotificationOrganizerReceiver.removeBlockedPackage(schemeSpecificPart, NotificationOrganizerReceiver.this);
                }
            });
        }
    }
}
