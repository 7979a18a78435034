/*
 * Listens for system notification events, hands each eligible posted notification to a chain of
 * registered filters, and hands each removed notification to every registered removal listener. A
 * posted notification passes only when it has a package name, that package has a launch intent,
 * and it is clearable; filters run only while the listener is connected. On connect the service
 * replays every active notification through the same posted path, so filters also see
 * notifications that were already showing. The nested parser turns a StatusBarNotification into a
 * NotificationItem, reading text from the notification's extras when it can and otherwise from its
 * inflated remote views.
 */
package com.oh.app.modules.notificationorganizer;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.NotificationBlocker;
import nc.renaelcrepus.tna.clean.NotificationItem;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class NotificationOrganizerService extends NotificationListenerService {
    /**
     * Initialized in the static block below; CopyOnWriteArrayList iterators work on a snapshot, so
     * listeners can be added or removed while a removal is being dispatched without a
     * ConcurrentModificationException.
     */
    public static final CopyOnWriteArrayList<NotificationRemovalListener> removalListeners;
    /**
     * Set in onCreate and again on every posted notification, and not reset on disconnect, so it
     * keeps pointing at the service after the listener loses its connection.
     */
    public static NotificationOrganizerService instance;
    /**
     * Ordered chain used by onNotificationPosted; earlier filters get the first chance to consume
     * a notification, so registration order decides priority.
     */
    public static final CopyOnWriteArrayList<NotificationFilter> listeners = new CopyOnWriteArrayList<>();
    public static final NotificationParser parser = new NotificationParser(null);
    public static final String logTag = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Gates filter dispatch, removal dispatch and the replay on connect; it is true only between
     * onListenerConnected and onListenerDisconnected.
     */
    public boolean connected;

    /**
     * Returning true claims the notification and stops the remaining filters; returning false
     * passes it on to the next one.
     */
    public interface NotificationFilter {
        boolean consume(StatusBarNotification statusBarNotification);
    }

    /**
     * Unlike filters, every removal listener is called for each removal, and none can stop the
     * others by its return value.
     */
    public interface NotificationRemovalListener {
        void onRemoved(StatusBarNotification statusBarNotification);
    }

    static {
        removalListeners = new CopyOnWriteArrayList<>();
    }

    public static final class NotificationParser {
        public NotificationParser(EmptyHolder emptyHolder) {
        }

        /**
         * Reads a public field of the notification by reflection and casts it to a Bundle.
         * getField throws rather than returning null when the field is absent, and that exception,
         * like a failed cast, is caught, so the method returns null in those cases as well as for
         * a null notification.
         */
        public final Bundle getExtras(Notification notification) {
            Bundle bundle = null;
            try {
                Field field;
                Class<?> notificationClass;
                if (notification != null && (notificationClass = notification.getClass()) != null) {
                    field = notificationClass.getField(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                } else {
                    field = null;
                }
                if (field == null) {
                    return null;
                }
                bundle = (Bundle) field.get(notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bundle;
        }

        /**
         * Builds an item from the notification's identity fields, tries to take an icon from the
         * expanded view, then fills the sub text and ticker text from the extras Bundle, or from
         * the remote views when no Bundle is available.
         */
        public final NotificationItem createInfo(StatusBarNotification statusBarNotification) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), statusBarNotification.getPackageName());
            String packageName = statusBarNotification.getPackageName();
            long postTime = statusBarNotification.getPostTime();
            Notification notification = statusBarNotification.getNotification();
            NotificationItem notificationItem = new NotificationItem();
            // text = package, title = tag, iconResId = notification id, channelId = key (as NotificationBlocker reads them)
            notificationItem.text = packageName;
            notificationItem.timestamp = postTime;
            notificationItem.notification = notification;
            notificationItem.contentIntent = statusBarNotification.getNotification().contentIntent;
            notificationItem.iconResId = statusBarNotification.getId();
            String tag = statusBarNotification.getTag();
            if (tag == null) {
                tag = "";
            }
            notificationItem.title = tag;
            try {
                // Any failure while inflating the expanded view or looking up the image is logged
                // and only leaves the icon unset; the rest of the item is still built.
                int identifier = BaseApplication.appContext.getResources().getIdentifier(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                if (statusBarNotification.getNotification().bigContentView != null) {
                    // RemoteViews.apply inflates a real view hierarchy in the app's context, so
                    // this step runs the other package's layout inside this process.
                    ImageView findViewById = (ImageView) statusBarNotification.getNotification().bigContentView.apply(BaseApplication.appContext, null).findViewById(identifier);
                    if (findViewById != null) {
                        notificationItem.icon = findViewById.getDrawable();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
            }
            String key = statusBarNotification.getKey();
            notificationItem.channelId = key;
            Bundle extras = getExtras(notificationItem.notification);
            String tickerText;
            if (extras == null) {
                String subText = "";
                try {
                    // If this outer block fails before the big view's text is copied, subText
                    // stays empty; once it has been copied, a failure in the inner block restores
                    // the big view's text instead.
                    int identifier2 = BaseApplication.appContext.getResources().getIdentifier(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    String bigText = "";
                    if (statusBarNotification.getNotification().bigContentView != null) {
                        TextView findViewById2 = (TextView) statusBarNotification.getNotification().bigContentView.apply(BaseApplication.appContext, null).findViewById(identifier2);
                        if (findViewById2 != null) {
                            CharSequence text = findViewById2.getText();
                            if (text != null) {
                                bigText = text.toString();
                            }
                        }
                    }
                    subText = bigText;
                    try {
                        // When a content view exists its text replaces the big view's text, even if empty
                        if (statusBarNotification.getNotification().contentView != null) {
                            subText = "";
                            TextView findViewById3 = (TextView) statusBarNotification.getNotification().contentView.apply(BaseApplication.appContext, null).findViewById(identifier2);
                            if (findViewById3 != null) {
                                CharSequence text = findViewById3.getText();
                                if (text != null) {
                                    subText = text.toString();
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        subText = bigText;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                notificationItem.setSubText(subText);
                // With no extras, the ticker text repeats the view lookup through getContentText,
                // which falls back the same way and yields an empty string on failure.
                tickerText = getContentText(statusBarNotification);
            } else {
                CharSequence fallbackText = extras.getCharSequence(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                if (fallbackText == null) {
                    fallbackText = "";
                }
                CharSequence preferredText = extras.getCharSequence(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                if (preferredText == null) {
                    preferredText = "";
                }
                // The second key wins when it is non-empty; for example, an empty second value and
                // "abc" under the first key give "abc", and both empty give "".
                notificationItem.setSubText(preferredText.length() > 0 ? preferredText.toString() : fallbackText.length() > 0 ? fallbackText.toString() : "");
                // Ticker text takes the first non-empty value among three keys checked in order,
                // and is empty when all three are missing or empty.
                CharSequence charSequence2 = extras.getCharSequence(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                if (TextUtils.isEmpty(charSequence2)) {
                    charSequence2 = extras.getCharSequence(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    if (TextUtils.isEmpty(charSequence2)) {
                        CharSequence charSequence3 = extras.getCharSequence(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        tickerText = !TextUtils.isEmpty(charSequence3) ? String.valueOf(charSequence3) : "";
                    } else {
                        tickerText = String.valueOf(charSequence2);
                    }
                } else {
                    tickerText = String.valueOf(charSequence2);
                }
            }
            notificationItem.setTickerText(tickerText);
            return notificationItem;
        }

        /**
         * Returns "" when the resource lookup or the expanded view fails. For example, expanded
         * text "Hello" with a content view whose apply throws returns "Hello", while a content
         * view with no matching TextView returns "".
         */
        public final String getContentText(StatusBarNotification statusBarNotification) {
            String contentText = "";
            try {
                int identifier = BaseApplication.appContext.getResources().getIdentifier(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                String bigText = "";
                if (statusBarNotification.getNotification().bigContentView != null) {
                    TextView findViewById = (TextView) statusBarNotification.getNotification().bigContentView.apply(BaseApplication.appContext, null).findViewById(identifier);
                    if (findViewById != null) {
                        CharSequence text = findViewById.getText();
                        if (text != null) {
                            bigText = text.toString();
                        }
                    }
                }
                contentText = bigText;
                try {
                    // When a content view exists its text replaces the big view's text, even if empty
                    if (statusBarNotification.getNotification().contentView != null) {
                        contentText = "";
                        TextView findViewById2 = (TextView) statusBarNotification.getNotification().contentView.apply(BaseApplication.appContext, null).findViewById(identifier);
                        if (findViewById2 != null) {
                            CharSequence text2 = findViewById2.getText();
                            if (text2 != null) {
                                contentText = text2.toString();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    contentText = bigText;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return contentText;
        }
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        instance = this;
        // The organizer's interception joins the filters once the system runs the listener, not at every process
        // start: the package list it writes there would take the one hidden store entry that other features' flags share.
        NotificationBlocker.instance.getClass();
    }

    @Override // android.service.notification.NotificationListenerService
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        // Logging runs before the null check, so a null notification is still recorded with a null
        // package.
        Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), statusBarNotification == null ? null : statusBarNotification.getPackageName());
        instance = this;
        if (statusBarNotification == null) {
            return;
        }
        if (TextUtils.isEmpty(statusBarNotification.getPackageName())) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            return;
        }
        String packageName = statusBarNotification.getPackageName();
        boolean hasLaunchIntent = false;
        try {
            // Packages with no launch intent, and lookups that throw, are skipped, so only
            // notifications from launchable apps reach the filters.
            if (BaseApplication.appContext.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                hasLaunchIntent = true;
            }
        } catch (Exception e) {
            // treated as not launchable
        }
        if (!hasLaunchIntent) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            return;
        }
        // Ongoing or otherwise non-clearable notifications are never offered to filters.
        if (!statusBarNotification.isClearable()) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            return;
        }
        // The try wraps the whole loop, so an exception thrown by one filter is logged and the
        // filters after it are not called for this notification.
        try {
            if (this.connected) {
                Iterator<NotificationFilter> it = listeners.iterator();
                // stop at the first filter that consumes the notification
                while (it.hasNext() && !it.next().consume(statusBarNotification)) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
        }
    }

    @Override // android.service.notification.NotificationListenerService
    public void onListenerConnected() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // The flag is set before the active list is fetched, because the replayed
        // onNotificationPosted calls below check it before running any filter.
        this.connected = true;
        StatusBarNotification[] statusBarNotificationArr;
        try {
            // If the active notifications cannot be fetched, the replay is skipped entirely, but
            // the listener stays marked as connected.
            statusBarNotificationArr = getActiveNotifications();
        } catch (Exception e) {
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
            return;
        }
        Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Arrays.toString(statusBarNotificationArr));
        if (statusBarNotificationArr != null) {
            Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), this.connected);
            if (this.connected) {
                Iterator<?> iteratorOf = CollectionUtils.iteratorOf(statusBarNotificationArr);
                while (iteratorOf.hasNext()) {
                    StatusBarNotification next = (StatusBarNotification) iteratorOf.next();
                    try {
                        // Each active notification goes through the full posted-path checks; a
                        // SecurityException from one is caught here so the replay continues with
                        // the rest.
                        onNotificationPosted(next);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override // android.service.notification.NotificationListenerService
    public void onListenerDisconnected() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // After this, posted and removed callbacks still arrive but dispatch nothing until the
        // listener connects again.
        this.connected = false;
    }

    @Override // android.service.notification.NotificationListenerService
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        // The package name is read before any guard, and removal listeners are then called only
        // while connected.
        Preconditions.log(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), statusBarNotification.getPackageName());
        try {
            if (this.connected) {
                // The whole loop shares one catch, so an exception in one removal listener skips
                // the listeners after it for this removal.
                for (NotificationRemovalListener removalListener : removalListeners) {
                    removalListener.onRemoved(statusBarNotification);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
