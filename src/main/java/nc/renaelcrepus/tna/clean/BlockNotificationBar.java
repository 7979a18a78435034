/*
 * Keeps one ongoing status-bar notification (id 17061) that sums up blocked notifications: a
 * count, a red badge and up to six app icons, and sometimes a larger view naming the latest
 * blocked app. The static initializer runs once. It runs a shell command to decide whether that
 * larger view is allowed, registers two content observers on the blocked-notification provider and
 * posts the first update. Observer callbacks and the public entry points lead into
 * updateNotification, which either cancels the notification or hands showBlockedPushNotification
 * to a background executor. That method builds views through buildNotificationViews and
 * buildNotification and records the outcome in notificationShown.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RemoteViews;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.notificationorganizer.blocked.BlockedNotificationProvider;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public final class BlockNotificationBar {

    /**
     * Whether notification 17061 is thought to be posted: set true after each successful notify
     * and false after each cancel, and read by the base-URI observer to decide whether a cancel is
     * needed.
     */
    public static boolean notificationShown;

    public static final String decodedStringB = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * Serves as the notification channel id, the channel's visible name and the channel passed to
     * NotificationBuilder, so changing it makes Android create a separate channel instead of
     * renaming the existing one.
     */
    public static final String decodedString = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    public static final BlockNotificationBar INSTANCE;

    /**
     * The six icon slots of the bar layout, filled in order by buildNotificationViews; the array
     * length caps how many app icons appear.
     */
    public static final int[] recentIconIds;

    /**
     * Main-looper handler that both delivers the content-observer callbacks and runs every delayed
     * refresh and callback in this class.
     */
    public static final Handler mainHandler;

    /**
     * Set once in the static block; while true, showBlockedPushNotification never attaches the
     * larger push view.
     */
    public static boolean commandOutputPresent;

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        INSTANCE = new BlockNotificationBar();
        recentIconIds = new int[] {
                R.id.recentest_notification_icon_0,
                R.id.recentest_notification_icon_1,
                R.id.recentest_notification_icon_2,
                R.id.recentest_notification_icon_3,
                R.id.recentest_notification_icon_4,
                R.id.recentest_notification_icon_5,
        };
        // Must exist before the observers below are constructed, because each ContentObserver is
        // bound to this handler.
        mainHandler = new Handler(Looper.getMainLooper());
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});

        // A non-empty first output line of this command disables the blocked-app push view
        String commandOutput = null;
        // The command runs synchronously while the class initializes, so class loading waits until
        // its first line or end of stream is read; any exception leaves commandOutput null.
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            commandOutput = reader.readLine();
            reader.close();
        } catch (Exception e) {
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // TextUtils.isEmpty counts both null (failure or no output) and an empty first line as
        // absent.
        commandOutputPresent = !TextUtils.isEmpty(commandOutput);

        ContentResolver contentResolver = BaseApplication.appContext.getContentResolver();
        Context context = BaseApplication.appContext;
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The observer is registered with notifyForDescendants true, so a change to any URI under
        // the content URI triggers it.
        contentResolver.registerContentObserver(
                BlockedNotificationProvider.uriFactory.getContentUri(context),
                true,
                new ContentObserver(mainHandler) {
                    @Override
                    public void onChange(boolean selfChange) {
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                        Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), selfChange);
                        // With blocking disabled, a change first deletes every row under the base
                        // URI on the executor and then refreshes; with blocking enabled it
                        // refreshes at once.
                        if (!BlockedAppsManager.isEnabled()) {
                            ExecutorHolder.INSTANCE.execute(() -> {
                                ContentResolver resolver = BaseApplication.appContext.getContentResolver();
                                Context appContext = BaseApplication.appContext;
                                Preconditions.checkNotNull(appContext, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                                // The delete is a provider call, so it runs off the main thread;
                                // the returned row count is only logged.
                                int deleted = resolver.delete(BlockedNotificationProvider.uriFactory.getBaseUri(appContext), null, null);
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), deleted);
                                // Refreshes without the push view once the delete has finished.
                                notifyBarDelayed();
                            });
                        } else {
                            notifyBarDelayed();
                        }
                    }
                }
        );

        ContentResolver baseContentResolver = BaseApplication.appContext.getContentResolver();
        Context baseContext = BaseApplication.appContext;
        Preconditions.checkNotNull(baseContext, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Second observer, on the base URI: with blocking enabled a change requests an update that
        // may include the push view; with it disabled, a shown bar is cancelled directly.
        baseContentResolver.registerContentObserver(
                BlockedNotificationProvider.uriFactory.getBaseUri(baseContext),
                true,
                new ContentObserver(mainHandler) {
                    @Override
                    public void onChange(boolean selfChange) {
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                        Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), selfChange);
                        if (BlockedAppsManager.isEnabled()) {
                            // Passing true lets showBlockedPushNotification attach the push view,
                            // subject to its other checks.
                            INSTANCE.updateNotification(true);
                        } else if (notificationShown) {
                            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                            Object systemService = BaseApplication.appContext.getSystemService(NotificationManager.class);
                            if (systemService == null) {
                                // A null NotificationManager throws here, out of onChange on the
                                // main thread.
                                throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                            }
                            ((NotificationManager) systemService).cancel(17061);
                            notificationShown = false;
                        }
                    }
                }
        );
        // First refresh at class load, without the push view, so the bar matches the current state
        // or is cancelled when the bar is disabled.
        INSTANCE.updateNotification(false);
    }

    /**
     * Runs on the executor through updateNotification. The push view is built only when
     * commandOutputPresent is false, shouldShow is true, the blocked count is above zero and the
     * countKey preference (default true) is set.
     */
    public static void showBlockedPushNotification(boolean shouldShow) {
        RemoteViews indicatorRemoteViews = null;
        int blockedCount = BlockedAppsManager.countBlockedNotifications(false);
        Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), blockedCount);
        if (!commandOutputPresent && shouldShow && blockedCount > 0) {
            if (BlockedAppsManager.prefs.getBoolean(BlockedAppsManager.countKey, true)) {
                // The first item's text is taken as the latest package; sameCount counts every
                // item with the same text, the first one included, so a non-empty list gives at
                // least 1.
                ArrayList<NotificationItem> items = BlockedAppsManager.queryBlockedNotifications(false);
                int sameCount = 0;
                String packageName = "";
                if (!items.isEmpty()) {
                    packageName = items.get(0).text;
                    for (NotificationItem item : items) {
                        if (TextUtils.equals(packageName, item.text)) {
                            sameCount++;
                        }
                    }
                }

                // Push view only for the first blocked notification of the latest app and then every fourth one
                if (sameCount == 1 || sameCount % 4 == 0) {
                    indicatorRemoteViews = new RemoteViews(BaseApplication.appContext.getPackageName(), R.layout.layout_notification_blocked_push);
                    Bitmap bitmap = null;
                    // When the cache returns no icon, bitmap stays null and the image view is
                    // given null.
                    Drawable icon = AppInfoCache.INSTANCE.getAppIcon(packageName);
                    if (icon != null) {
                        Preconditions.requireNotNull(icon, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        bitmap = BitmapUtil.toBitmap(icon, Bitmap.Config.ARGB_8888);
                    }
                    indicatorRemoteViews.setImageViewBitmap(R.id.protect_image, bitmap);

                    Resources resources = BaseApplication.appContext.getResources();
                    // The count is formatted with Locale.ENGLISH so its digits are ASCII;
                    // countText fills the plural's first argument and the app label fills the
                    // second.
                    String countText = String.format(Locale.ENGLISH, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), sameCount);
                    Preconditions.checkNotNull(countText, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    String pushText = resources.getQuantityString(
                            R.plurals.notification_one_app_blocked, sameCount,
                            countText,
                            AppInfoCache.INSTANCE.getAppLabel(packageName)
                    );
                    Preconditions.checkNotNull(pushText, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    SpannableString spannableName = new SpannableString(pushText);
                    // The unformatted template is searched from index 0 for the decoded
                    // placeholder, and that template position is reused as an offset into the
                    // formatted pushText, which holds only when nothing before the placeholder
                    // changes length on formatting.
                    String pushTemplate = BaseApplication.appContext.getResources().getQuantityString(R.plurals.notification_one_app_blocked, sameCount);
                    Preconditions.checkNotNull(pushTemplate, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    int startIndex = StringUtils.indexOf(
                            pushTemplate,
                            XorDecoder.decodeXor(new byte[]{}, new byte[]{}), 0, false, 6
                    );
                    String highlightText = String.format(Locale.ENGLISH, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), sameCount);
                    Preconditions.checkNotNull(highlightText, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // Example: startIndex 4 and a highlight of "12" give the range 4 to 6, which
                    // is colored only when pushText is longer than 6 characters; a missing
                    // placeholder gives a negative startIndex and no span.
                    int endIndex = startIndex + highlightText.length();
                    if (startIndex >= 0 && startIndex < endIndex && endIndex < pushText.length()) {
                        spannableName.setSpan(new ForegroundColorSpan(0xFFF44336), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Within the push layout, the text goes into the view with the empty-text id.
                    indicatorRemoteViews.setTextViewText(R.id.block_notifications_empty_textview, spannableName);
                }
            }
        }

        // The main bar is always built; when a push view exists, it becomes the expanded view of
        // the same notification.
        ArrayList<String> blockedPackages = BlockedAppsManager.queryBlockedPackages(false);
        RemoteViews mainRemoteViews = INSTANCE.buildNotificationViews(blockedCount, blockedPackages, true);
        try {
            Notification notification = INSTANCE.buildNotification(mainRemoteViews, indicatorRemoteViews);
            NotificationManager nm = (NotificationManager) BaseApplication.appContext.getSystemService(NotificationManager.class);
            // A null notification leaves notificationShown unchanged; exceptions from building or
            // notify are logged and swallowed.
            if (notification != null) {
                nm.notify(17061, notification);
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                notificationShown = true;
            }
        } catch (Exception e) {
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
            e.printStackTrace();
        }
        if (indicatorRemoteViews != null) {
            // Three seconds after a push view, a refresh with the push view off rebuilds the
            // notification without it, leaving only the plain bar.
            mainHandler.postDelayed(BlockNotificationBar::notifyBarDelayed, 3000L);
        }
    }

    /**
     * Shows the bar with the white selector as background; setInt calls the decoded method name on
     * the background view with the drawable id.
     */
    public static void showNotifyBar() {
        int blockedCount = BlockedAppsManager.countBlockedNotifications(false);
        ArrayList<String> blockedPackages = BlockedAppsManager.queryBlockedPackages(false);
        RemoteViews remoteViews = INSTANCE.buildNotificationViews(blockedCount, blockedPackages, true);
        remoteViews.setInt(R.id.notification_bar_background, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), R.drawable.selector_notification_bar_white);
        try {
            NotificationManager notificationManager = (NotificationManager) BaseApplication.appContext.getSystemService(NotificationManager.class);
            Notification notification = INSTANCE.buildNotification(remoteViews, null);
            if (notification != null) {
                notificationManager.notify(17061, notification);
                notificationShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
        }
        if (blockedCount <= 0) {
            // With no blocked notifications, a refresh after 60 seconds replaces this variant with
            // the default bar, or cancels it if the bar is disabled.
            mainHandler.postDelayed(BlockNotificationBar::notifyBarOnTimeout, 60000L);
        }
    }

    public static void showNotifyNoCoordinate() {
        // Moves the provider queries in showNotifyBar off the calling thread.
        ExecutorHolder.INSTANCE.execute(BlockNotificationBar::showNotifyBar);
    }

    /**
     * Like showNotifyBar but with the highlight color as background. It also checks the manager
     * for null, schedules no timeout refresh and posts the callback on the main thread 500 ms
     * later, whether or not posting succeeded.
     */
    public static void showNotifyBarWithCallback(Runnable callback) {
        Preconditions.requireNotNull(callback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        int blockedCount = BlockedAppsManager.countBlockedNotifications(false);
        ArrayList<String> blockedPackages = BlockedAppsManager.queryBlockedPackages(false);
        RemoteViews remoteViews = INSTANCE.buildNotificationViews(blockedCount, blockedPackages, true);
        remoteViews.setInt(R.id.notification_bar_background, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), R.color.block_notification_highlight_bg);
        try {
            NotificationManager notificationManager = (NotificationManager) BaseApplication.appContext.getSystemService(NotificationManager.class);
            Notification notification = INSTANCE.buildNotification(remoteViews, null);
            if (notification != null && notificationManager != null) {
                notificationManager.notify(17061, notification);
                notificationShown = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
        }
        mainHandler.postDelayed(callback, 500L);
    }

    public static void showNotifyBarWithCallbackAsync(Runnable callback) {
        Preconditions.requireNotNull(callback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The callback is checked before the hop to the executor, so a null fails on the caller's
        // thread.
        ExecutorHolder.INSTANCE.execute(() -> showNotifyBarWithCallback(callback));
    }

    public final Notification buildNotification(RemoteViews mainViews, RemoteViews indicatorViews) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        Intent mainActivityIntent = new Intent(BaseApplication.appContext, MainActivity.class);
        mainActivityIntent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both PendingIntents in this method share request code 17061 and target MainActivity, and
        // extras do not tell PendingIntents apart. So FLAG_UPDATE_CURRENT rewrites the extras of
        // the single shared PendingIntent, and the last one created wins.
        PendingIntent mainPendingIntent = PendingIntent.getActivity(BaseApplication.appContext, 17061, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Context context = BaseApplication.appContext;
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String text = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
            // An existing channel is left as is, so settings the user changed on it persist; the
            // channel is made only on API 26 and above.
            if (notificationManager.getNotificationChannel(decodedString) == null) {
                NotificationChannel channel = new NotificationChannel(decodedString, decodedString, NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationBuilder notificationBuilder = new NotificationBuilder(context, decodedString);
        notificationBuilder.priority = Notification.PRIORITY_LOW;
        notificationBuilder.contentText = text;

        Preconditions.checkNotNull(notificationBuilder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        notificationBuilder.contentIntent = mainPendingIntent;
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away; when is set to 0 and
        // the content view is the main bar.
        notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        notificationBuilder.notification.icon = R.drawable.notification_organizer_small_icon;
        notificationBuilder.notification.contentView = mainViews;
        notificationBuilder.notification.when = 0;
        // With a push view, the content intent switches to the indicator intent and the push
        // layout becomes bigContentView.
        if (indicatorViews != null) {
            Intent indicatorIntent = new Intent(BaseApplication.appContext, MainActivity.class);
            indicatorIntent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            indicatorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent indicatorPendingIntent = PendingIntent.getActivity(BaseApplication.appContext, 17061, indicatorIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.contentIntent = indicatorPendingIntent;
            notificationBuilder.bigContentView = indicatorViews;
        }
        try {
            // Raises the priority set above from LOW to MAX; on API 26 and above the channel's
            // importance governs instead.
            notificationBuilder.priority = Notification.PRIORITY_MAX;
        } catch (Exception e) {
            e.printStackTrace();
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        return notificationBuilder.build();
    }

    public final void updateNotification(boolean withPushNotification) {
        Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), withPushNotification);
        // With the bar disabled, the notification is cancelled synchronously on the calling
        // thread; otherwise the build happens on the executor.
        if (!ClickHandler2.isNotificationBarEnabled()) {
            Object systemService = BaseApplication.appContext.getSystemService(NotificationManager.class);
            if (systemService == null) {
                throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
            NotificationManager notificationManager = (NotificationManager) systemService;
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            notificationManager.cancel(17061);
            notificationShown = false;
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            return;
        }
        ExecutorHolder.INSTANCE.execute(() -> showBlockedPushNotification(withPushNotification));
    }

    /**
     * Builds the collapsed bar: with blockedCount of zero or less only the empty text shows;
     * otherwise the title, badge and icons show. The flag decides whether the action button
     * appears and what it says.
     */
    public final RemoteViews buildNotificationViews(int blockedCount, ArrayList<String> blockedPackages, boolean isNotifyNoCoordinate) {
        RemoteViews remoteViews = new RemoteViews(BaseApplication.appContext.getPackageName(), R.layout.layout_notification_bar);
        Context context = BaseApplication.appContext;
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        remoteViews.setImageViewBitmap(R.id.protect_image, BitmapUtil.getBitmap(context, R.drawable.svg_notification_bar_block_icon_blue));
        remoteViews.setViewVisibility(R.id.block_notifications_not_empty_layout, blockedCount <= 0 ? View.GONE : View.VISIBLE);
        remoteViews.setTextViewText(R.id.block_notifications_empty_textview, BaseApplication.appContext.getString(R.string.block_notification_list_empty));
        remoteViews.setViewVisibility(R.id.block_notifications_empty_textview, blockedCount <= 0 ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.notification_button, isNotifyNoCoordinate ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(R.id.notification_icon_red_dot, blockedCount > 0 ? View.VISIBLE : View.GONE);
        if (isNotifyNoCoordinate) {
            String str;
            if (blockedCount > 0) {
                str = BaseApplication.appContext.getString(R.string.clean_immediately);
            } else {
                str = BaseApplication.appContext.getString(R.string.notification_bar_enter);
            }
            Preconditions.checkNotNull(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            remoteViews.setTextViewText(R.id.notification_button, str);
        }
        if (blockedCount > 0) {
            String redDotText;
            // Counts below 100 are formatted into the badge; larger counts show a fixed decoded
            // text instead.
            if (blockedCount < 100) {
                redDotText = String.format(Locale.ENGLISH, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), blockedCount);
                Preconditions.checkNotNull(redDotText, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            } else {
                redDotText = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            }
            remoteViews.setTextViewText(R.id.notification_icon_red_dot, redDotText);

            SpannableString titleText = new SpannableString(BaseApplication.appContext.getResources().getString(R.string.block_notification_text, blockedCount));
            // The style covers the first characters, as many as the count has digits, so it
            // assumes the string starts with the count; for example 25 styles characters 0 to 2.
            CollectionUtils.applyStyle(titleText, 0, String.valueOf(blockedCount).length());
            remoteViews.setTextViewText(R.id.block_title_text, titleText);

            // Every slot is hidden first, so slots not filled below stay hidden whatever the
            // layout's defaults are.
            for (int id : recentIconIds) {
                remoteViews.setViewVisibility(id, View.GONE);
            }
            ArrayList<Drawable> drawables = new ArrayList<>();
            int i = 0;
            // At most six packages are examined. A null icon is skipped, so drawables can be
            // shorter than the packages examined and the icons pack to the left; the package equal
            // to the decoded name gets the bundled guide icon.
            while (i < blockedPackages.size() && i < recentIconIds.length) {
                String pkgName = blockedPackages.get(i);
                Preconditions.checkNotNull(pkgName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Drawable drawable;
                if (Preconditions.isEqual(pkgName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    drawable = BaseApplication.appContext.getResources().getDrawable(R.drawable.svg_guide_notification_icon);
                } else {
                    drawable = AppInfoCache.INSTANCE.getAppIcon(pkgName);
                }
                if (drawable != null) {
                    drawables.add(drawable);
                }
                i++;
            }
            int iconCount = drawables.size();
            for (int i2 = 0; i2 < iconCount; i2++) {
                remoteViews.setViewVisibility(recentIconIds[i2], View.VISIBLE);
                Drawable drawable = drawables.get(i2);
                Preconditions.requireNotNull(drawable, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                remoteViews.setImageViewBitmap(recentIconIds[i2], BitmapUtil.toBitmap(drawable, Bitmap.Config.ARGB_8888));
            }

            // With more packages than slots, the last slot shows a "more" icon
            if (blockedPackages.size() > recentIconIds.length && drawables.size() == recentIconIds.length) {
                Context moreContext = BaseApplication.appContext;
                Preconditions.checkNotNull(moreContext, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                remoteViews.setImageViewBitmap(recentIconIds[recentIconIds.length - 1], BitmapUtil.getBitmap(moreContext, R.drawable.svg_more_horiz_black));
            }
            drawables.clear();
            // i reaches six whenever at least six packages exist, even if icons were skipped, so
            // exactly six packages also show this separate more view.
            if (i >= recentIconIds.length) {
                remoteViews.setViewVisibility(R.id.recentest_notification_icon_more, View.VISIBLE);
            }
        }
        return remoteViews;
    }

    /** Takes the organizer's bar down. */
    public static void hideBar() {
        NotificationManager notificationManager = (NotificationManager) BaseApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels whether or not notificationShown says the bar is posted.
        notificationManager.cancel(17061);
        notificationShown = false;
    }

    public static void runInBackground(Runnable runnable) {
        // Uses ExecutorHolder.executor, not the ExecutorHolder.INSTANCE that the other methods
        // here submit to.
        ExecutorHolder.executor.execute(runnable);
    }

    /**
     * Both delayed-refresh targets pass false, so a delayed refresh never reattaches the push
     * view.
     */
    public static void notifyBarDelayed() {
        INSTANCE.updateNotification(false);
    }

    public static void notifyBarOnTimeout() {
        INSTANCE.updateNotification(false);
    }
}
