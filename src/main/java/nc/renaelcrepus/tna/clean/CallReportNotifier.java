/*
 * Handles what happens around blocked calls: rejectCall ends a ringing call, through
 * TelecomManager on Android 9 and up or by reflection on older releases, and on success a
 * background thread runs recordBlockedCall. That step prepends the call to the stored blocked list
 * and, when the notification setting is on, posts showReportNotification to the main thread, which
 * counts today's entries and shows the count in a custom notification. The stored list is shared
 * state: newest entries sit first, and the counting loop depends on that order. Other helpers open
 * the call report screen or start a call or the dialer for a number.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.callassistant.data.BlockedData;
import com.oh.app.modules.callassistant.report.CallReportActivity;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class CallReportNotifier {
    public static final String tag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final CallReportNotifier INSTANCE = new CallReportNotifier();

    public static final void showReportNotification() {
        Context context = AppContextHolder.context;
        // Channels exist only from API 26 and apply only to apps targeting 26 or higher; a failure
        // here is logged and the notification is still built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= 26) {
            try {
                // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}), 3);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        NotificationBuilder builder = new NotificationBuilder(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.notification.icon = R.drawable.call_assistant_water_mark;
        // Bits 2 and 16 are Notification's ongoing-event and auto-cancel flags; the first is
        // cleared and the second set.
        builder.setFlag(2, false);
        builder.showWhen = false;
        builder.setFlag(16, true);
        List<BlockedData.Item> items = BlockListManager.INSTANCE.getBlockedItems();
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String today = format.format(new Date(currentTimeMillis));
        // Items are stored newest first; count the ones from today within the last day
        int count = 0;
        for (BlockedData.Item item : items) {
            // The walk stops at the first item older than 24 hours (86400000 ms), and items inside
            // that window but dated yesterday are skipped: at 09:00, a call logged at 22:00 the
            // day before is in the window but not counted.
            if (currentTimeMillis - item.timestamp > 86400000L) {
                break;
            }
            if (today.equals(format.format(new Date(item.timestamp)))) {
                count++;
            }
        }
        // A zero count is shown as 1, so the title never reports zero calls.
        int shownCount = count == 0 ? 1 : count;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.call_assistant_report_notification);
        Intent intent = new Intent(context, MainActivity.class);
        IntentHelper.attach(intent,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        // 872415232 is FLAG_ACTIVITY_NEW_TASK, CLEAR_TOP and SINGLE_TOP combined; NEW_TASK is
        // needed when starting from a non-Activity context.
        intent.addFlags(872415232);
        // 134217728 is FLAG_UPDATE_CURRENT, so a pending intent already held under request code
        // 301 has its extras replaced by these.
        PendingIntent activity = PendingIntent.getActivity(context, 301, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
        views.setTextViewText(R.id.block_notification_title,
                context.getString(R.string.call_assistant_report_notification_title, Integer.valueOf(shownCount)));
        views.setImageViewBitmap(R.id.block_notification_icon,
                BitmapUtil.toBitmap(ContextCompat.getDrawable(context, R.drawable.svg_call_assistant_report_notification_icon), Bitmap.Config.ARGB_8888));
        views.setOnClickPendingIntent(R.id.top_content_view, activity);
        builder.notification.contentView = views;
        Notification notification = builder.build();
        // The fixed id 860101 makes each new report replace the previous notification instead of
        // stacking.
        NotificationManagerCompat.from(context).notify(860101, notification);
    }

    public static final void recordBlockedCall(String phone) {
        String name = ContactHelper.INSTANCE.getName(phone);
        // A number with no contact name is stored with an empty name.
        String displayName = name == null ? "" : name;
        BlockedData.Item item = new BlockedData.Item(phone, displayName, System.currentTimeMillis());
        KeyValueStore store = KeyValueStore.Companion.getStore(BlockListManager.PREFS_NAME);
        // Reads the whole stored list, changes it and writes it back; an empty BlockedData is used
        // when nothing is stored yet.
        Parcelable parcelable = store.getParcelable(BlockListManager.KEY_BLOCKED_DATA, BlockedData.class, new BlockedData());
        BlockedData data = (BlockedData) parcelable;
        // Inserting at index 0 keeps the list newest first, which the counting loop in
        // showReportNotification relies on.
        data.items.add(0, item);
        store.putParcelable(BlockListManager.KEY_BLOCKED_DATA, data);
        // The notification setting counts as on when it has never been written.
        if (KeyValueStore.Companion.getStore(BlockListManager.PREFS_NAME).getBoolean(BlockListManager.KEY_SHOW_NOTIFICATION, true)) {
            // The notification step runs on the main looper, while this method itself runs on the
            // worker thread started by rejectCall.
            new Handler(Looper.getMainLooper()).post(CallReportNotifier::showReportNotification);
        }
    }

    public static final void openReportActivity(String phone, String name, boolean isBlocked, long time) {
        Context context = AppContextHolder.context;
        Intent intent = new Intent(context, CallReportActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}), name);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), phone);
        intent.putExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}), time);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), isBlocked);
        // These flags include FLAG_ACTIVITY_NEW_TASK, which starting an activity from the
        // application context requires.
        intent.addFlags(876609536);
        context.startActivity(intent);
    }

    public static final void rejectUnknownCall(String phone) {
        // Only numbers with no contact name are rejected; saved contacts ring through.
        if (ContactHelper.INSTANCE.getName(phone) == null) {
            INSTANCE.rejectCall(phone);
        }
    }

    public static final void reportCallAsync(String phone, boolean isBlocked, long time) {
        // The contact lookup runs on the calling thread; only starting the activity is posted to
        // the main thread.
        String name = ContactHelper.INSTANCE.getName(phone);
        String displayName = name == null ? "" : name;
        new Handler(Looper.getMainLooper()).post(() -> openReportActivity(phone, displayName, isBlocked, time));
    }

    public final void callPhone(Context context, String phone) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + phone));
        // An Activity context can start the call in its own task; any other context needs the
        // new-task flags.
        if (!(context instanceof Activity)) {
            intent.addFlags(872415232);
        }
        context.startActivity(intent);
    }

    public final void openDialPage(Context context, String phone) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(872415232);
        }
        context.startActivity(intent);
    }

    public final void callNumber(Context context, String phone) {
        // With the call permission granted, the number is called directly, and the dial page is
        // the fallback if that throws; without it, only the dial page is tried and its failure is
        // ignored.
        if (ContextCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            try {
                callPhone(context, phone);
            } catch (Exception e) {
                openDialPage(context, phone);
            }
        } else {
            try {
                openDialPage(context, phone);
            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("DiscouragedPrivateApi")
    public final boolean rejectCall(String phone) {
        boolean ended = true;
        boolean rejected = false;
        // Android 9 (API 28) and above use the public TelecomManager.endCall, whose return value
        // becomes the result.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            try {
                // typed: the service and method names are hidden strings
                TelecomManager telecomManager = AppContextHolder.getContext().getSystemService(TelecomManager.class);
                rejected = telecomManager.endCall();
            } catch (Throwable e) {
                String message = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + e;
            }
        } else {
            // On older releases success means the reflective calls threw nothing; the return value
            // of endCall is not checked.
            try {
                Method phoneMethod = TelephonyManager.class
                        .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                phoneMethod.setAccessible(true);
                Object systemService = AppContextHolder.getContext()
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object telephonyService = phoneMethod.invoke((TelephonyManager) systemService);
                // ITelephony.endCall() (API 27 and below; the SDK this builds with no longer has it)
                telephonyService.getClass().getMethod("endCall").invoke(telephonyService);
            } catch (Exception e) {
                ended = false;
            }
            rejected = ended;
        }
        if (rejected) {
            // Recording does a contact lookup and a storage write, so it runs on a new thread and
            // rejectCall returns without waiting for it.
            new Thread(() -> recordBlockedCall(phone)).start();
        }
        return rejected;
    }
}
