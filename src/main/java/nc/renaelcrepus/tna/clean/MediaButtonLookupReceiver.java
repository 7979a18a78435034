/*
 * Routes media button presses to a service in this app, and finds this app's media button
 * broadcast receiver. onReceive ignores intents that are not ACTION_MEDIA_BUTTON or that lack
 * EXTRA_KEY_EVENT. It then looks up services in the app's own package that handle that action and
 * requires exactly one. It points the incoming intent at that service and starts it as a
 * foreground service. findMediaButtonReceiver does the same lookup for broadcast receivers, but it
 * returns null unless exactly one matches.
 */
package nc.renaelcrepus.tna.clean;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.core.content.ContextCompat;

import java.util.List;

public class MediaButtonLookupReceiver extends BroadcastReceiver {

    // Hands a media button press to the app's service that handles it.
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())
                || !intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
            return;
        }
        Intent queryIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // Limiting the query to this package keeps handlers in other apps out of the count.
        queryIntent.setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(queryIntent, 0);
        if (services.size() != 1) {
            // Zero matches and several matches both end here, and the message reports the count
            // found.
            throw new IllegalStateException("Expected 1 service that handles " + Intent.ACTION_MEDIA_BUTTON + ", found " + services.size());
        }
        ResolveInfo service = services.get(0);
        // The received intent, with its key event extra, is reused as is; only its target
        // component is set.
        intent.setComponent(new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name));
        ContextCompat.startForegroundService(context, intent);
    }

    public static ComponentName findMediaButtonReceiver(Context context) {
        Intent queryIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        queryIntent.setPackage(context.getPackageName());
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryBroadcastReceivers(queryIntent, 0);
        // Only a single matching receiver in this package is accepted
        if (resolveInfos.size() == 1) {
            ResolveInfo resolveInfo = resolveInfos.get(0);

            return new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        }

        resolveInfos.size();
        return null;
    }

}
