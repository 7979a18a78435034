/*
 * Keeps a list of blocked package names in a preference store and reads blocked-notification
 * records from a content provider and from DatabaseHelper.helper, always limited by one argument:
 * TimeUtils.daysAgo(7) as a decimal string. getBlockedPackages is the hub. It seeds the stored
 * list on first use, and buildSelection turns that list into the selection string that the
 * provider and database queries pass along. Adding or removing a package rewrites the one joined
 * string and notifies two provider URIs so observers reload. executeAsync runs refreshCounts on
 * ExecutorHolder.executor, and refreshCounts posts saveSummary to the main looper, so the caller's
 * callback runs on the main thread after the summary values are written.
 */
package nc.renaelcrepus.tna.clean;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.oh.app.modules.notificationorganizer.blocked.BlockedNotificationProvider;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Holds only static members, and all persistent state goes through `prefs`. Touching any member
 * first runs the whole static initializer, which builds every key string and both package lists
 * and opens the store.
 */
public final class BlockedAppsManager {
    public static final String stateKey = XorDecoder.decodeXor(new byte[]{},
            new byte[]{});
    /**
     * Used only by saveSummary, which writes through PrefsManager.factory.getPrefs(prefsName)
     * rather than through `prefs`, so the count and summary land in whatever store this name
     * selects.
     */
    public static final String prefsName = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Holds the blocked packages as one string joined with `separator`; getBlockedPackages treats
     * a missing or empty value as never set and seeds it.
     */
    public static final String blockedListKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Read by isEnabled with a default of false and written by setEnabled.
     */
    public static final String enabledKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Written by setAllBlocked; no method in this class reads it back.
     */
    public static final String switchKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String flagKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * countKey and summaryKey are written together by saveSummary with the results of
     * refreshCounts.
     */
    public static final String countKey;
    public static final String summaryKey;
    /**
     * Set to true by setEnabled(true) when ClickHandler2.isEnabled holds; nothing in this class
     * sets it back to false.
     */
    public static final String activatedKey;
    /**
     * getLastUpdateTime reads this key with a default of -1, and setLastUpdateTime writes it.
     */
    public static final String lastUpdateKey;
    /**
     * Used to join the stored list and, through Pattern.quote, to split it, so it is matched
     * literally even if it holds regex characters; a package name that contains it would come back
     * as several entries.
     */
    public static final String separator;
    /**
     * Used only as a filter when seeding. An installed package is pre-blocked only if it appears
     * here, so changing this list changes what new installs start with, not what is already
     * stored.
     */
    public static final ArrayList<String> systemPackages;
    public static final PrefsManager prefs;

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        countKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        summaryKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        activatedKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{},
                new byte[]{});
        lastUpdateKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        separator = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Packages pre-selected for blocking when no list is stored yet
        ArrayList<String> packages = new ArrayList<>();
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The reference is final but the ArrayList stays mutable, so any caller that adds to or
        // removes from systemPackages changes what later seeding picks.
        systemPackages = packages;
        ArrayList<String> otherPackages = new ArrayList<>();
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{},
                new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        otherPackages.add(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The store is opened last; the static methods all use this field or keys assigned earlier
        // in the initializer, so both are set once initialization finishes.
        prefs = PrefsManager.factory.openPrefs(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns false until setEnabled(true) has been stored.
     */
    public static final boolean isEnabled() {
        return prefs.getBoolean(enabledKey, false);
    }

    /**
     * Asks the provider's content URI for one string column per row, using the selection from
     * buildSelection(z), the 7-day argument and a sort order string from XorDecoder.decodeXor. A
     * query that throws is logged and gives an empty list, the same as a null cursor.
     */
    public static final ArrayList<String> queryBlockedPackages(boolean z) {
        Cursor cursor = null;
        ArrayList<String> list = new ArrayList<>();
        try {
            ContentResolver contentResolver = BaseApplication.appContext.getContentResolver();
            BlockedNotificationProvider.UriFactory uriFactory = BlockedNotificationProvider.uriFactory;
            Context context = BaseApplication.appContext;
            // The argument array holds a single value. For example, if daysAgo(7) returned 1000,
            // the provider would receive the selection text with the argument "1000".
            cursor = contentResolver.query(uriFactory.getContentUri(context), new String[0], buildSelection(z), new String[]{String.valueOf(TimeUtils.daysAgo(7))}, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null cursor here means the query threw or the provider returned null; in both cases
        // the caller gets an empty, non-null list.
        if (cursor == null) return list;
        try {
            while (cursor.moveToNext()) {
                // If the column is absent, getColumnIndex gives -1 and getString fails. That
                // exception is not caught here: the finally block closes the cursor and the
                // exception reaches the caller.
                list.add(cursor.getString(cursor.getColumnIndex(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Stores the flag before notifying the settings URI, so an observer that reacts to the change
     * reads the new value. Disabling only stores false and notifies; it leaves activatedKey as it
     * was.
     */
    public static final void setEnabled(boolean z) {
        prefs.putBoolean(enabledKey, z);
        ContentResolver contentResolver = BaseApplication.appContext.getContentResolver();
        BlockedNotificationProvider.UriFactory uriFactory = BlockedNotificationProvider.uriFactory;
        Context context = BaseApplication.appContext;
        Uri settingsUri = uriFactory.getSettingsUri(context);
        contentResolver.notifyChange(settingsUri, null);
        // activatedKey is set only when enabling and ClickHandler2.isEnabled returns true for the
        // app context; enabling while that check is false leaves it unchanged.
        if (z) {
            Context context2 = BaseApplication.appContext;
            if (ClickHandler2.isEnabled(context2)) {
                prefs.putBoolean(activatedKey, true);
            }
        }
    }

    /**
     * Reads a single int from a named column in the first row of the provider's base URI. It
     * returns 0 when the query throws, when the cursor is null, or when there are no rows; for
     * example, an empty cursor makes moveToFirst false and i stays 0.
     */
    public static final int countBlockedNotifications(boolean z) {
        Cursor cursor = null;
        int i = 0;
        try {
            ContentResolver contentResolver = BaseApplication.appContext.getContentResolver();
            BlockedNotificationProvider.UriFactory uriFactory = BlockedNotificationProvider.uriFactory;
            Context context = BaseApplication.appContext;
            cursor = contentResolver.query(uriFactory.getBaseUri(context), new String[0], buildSelection(z), new String[]{String.valueOf(TimeUtils.daysAgo(7))}, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor == null) return 0;
        try {
            if (cursor.moveToFirst()) {
                i = cursor.getInt(cursor.getColumnIndex(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
            }
            // The return value is computed before the finally block runs, so the cursor is closed
            // after the count is read and before the method returns.
            return i;
        } finally {
            cursor.close();
        }
    }

    /**
     * Queries the base URI with a null projection, so every column is available. It builds one
     * NotificationItem per row, turning null text columns into "", and returns the items newest
     * first. A failed query gives an empty list.
     */
    public static final ArrayList<NotificationItem> queryBlockedNotifications(boolean z) {
        Cursor cursor = null;
        ArrayList<NotificationItem> results = new ArrayList<>();
        try {
            ContentResolver contentResolver = BaseApplication.appContext.getContentResolver();
            BlockedNotificationProvider.UriFactory uriFactory = BlockedNotificationProvider.uriFactory;
            Context context = BaseApplication.appContext;
            Uri baseUri = uriFactory.getBaseUri(context);
            String selection = buildSelection(z);
            String[] arguments = new String[]{String.valueOf(TimeUtils.daysAgo(7))};
            // The stored sort order has no key to decode with; sorted by post time below instead
            cursor = contentResolver.query(baseUri, null, selection, arguments, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor == null) return results;
        try {
            while (cursor.moveToNext()) {
                NotificationItem item = new NotificationItem();
                String text = cursor.getString(cursor.getColumnIndex(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
                // Each string column is normalised the same way here, so the item setters get ""
                // rather than null when a row leaves a field blank.
                if (text == null) text = "";
                item.setText(text);
                item.timestamp = cursor.getLong(cursor.getColumnIndex(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
                String ticker = cursor.getString(cursor.getColumnIndex(XorDecoder.decodeXor(new byte[]{},
                        new byte[]{})));
                if (ticker == null) ticker = "";
                item.setTickerText(ticker);
                String subText = cursor.getString(cursor.getColumnIndex(XorDecoder.decodeXor(new byte[]{},
                        new byte[]{})));
                if (subText == null) subText = "";
                item.setSubText(subText);
                item.id = cursor.getLong(cursor.getColumnIndex(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
                String group = cursor.getString(cursor.getColumnIndex(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
                if (group == null) group = "";
                item.setGroup(group);
                results.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        // Sorts newest first by comparing b with a: timestamps 100, 300, 200 come out as 300, 200,
        // 100. ArrayList's sort is stable, so equal timestamps keep cursor order.
        results.sort((a, b) -> Long.compare(b.timestamp, a.timestamp));
        return results;
    }

    /**
     * Returns at once. refreshCounts then runs on the shared executor, and the runnable is run
     * later on the main thread through saveSummary.
     */
    public static final void executeAsync(Runnable runnable) {
        ExecutorHolder.executor.execute(() -> refreshCounts(runnable));
    }

    /**
     * getBlockedPackages may seed and persist the default list before the new name is added. If
     * the name is already present, nothing is written and no URI is notified, so repeated calls
     * are harmless.
     */
    public static final void addBlockedPackage(String str) {
        ArrayList<String> blockedPackages = getBlockedPackages();
        if (!blockedPackages.contains(str)) {
            blockedPackages.add(str);
            PrefsManager prefsManager = prefs;
            String prefsString = blockedListKey;
            // Rewrites the whole stored value. For example, ["a","b"] plus "c" becomes a, b and c
            // joined by `separator`, in insertion order.
            String joined = TextUtils.join(separator, blockedPackages);
            prefsManager.putString(prefsString, joined);
            ContentResolver contentResolver = BaseApplication.appContext.getContentResolver();
            BlockedNotificationProvider.UriFactory uriFactory = BlockedNotificationProvider.uriFactory;
            Context context = BaseApplication.appContext;
            // The change URI is notified before the owner URI, and both are notified only after
            // the new string is stored, so observers of either one read the updated list.
            Uri changeUri = uriFactory.getChangeUri(context);
            contentResolver.notifyChange(changeUri, null);
            ContentResolver contentResolver2 = BaseApplication.appContext.getContentResolver();
            BlockedNotificationProvider.UriFactory uriFactory2 = BlockedNotificationProvider.uriFactory;
            Context context2 = BaseApplication.appContext;
            Uri ownerUri = uriFactory2.getOwnerUri(context2);
            contentResolver2.notifyChange(ownerUri, null);
        }
    }

    /**
     * remove(Object) drops the first matching entry and returns false when the name is absent, in
     * which case nothing is stored or notified.
     */
    public static final void removeBlockedPackage(String str) {
        ArrayList<String> blockedPackages = getBlockedPackages();
        if (blockedPackages.remove(str)) {
            PrefsManager prefsManager = prefs;
            String prefsString = blockedListKey;
            // Removing the last entry stores "", which getBlockedPackages treats as never set. The
            // next read then seeds the default list again, including the app's own package name.
            String joined = TextUtils.join(separator, blockedPackages);
            prefsManager.putString(prefsString, joined);
            ContentResolver contentResolver = BaseApplication.appContext.getContentResolver();
            BlockedNotificationProvider.UriFactory uriFactory = BlockedNotificationProvider.uriFactory;
            Context context = BaseApplication.appContext;
            Uri changeUri = uriFactory.getChangeUri(context);
            contentResolver.notifyChange(changeUri, null);
            ContentResolver contentResolver2 = BaseApplication.appContext.getContentResolver();
            BlockedNotificationProvider.UriFactory uriFactory2 = BlockedNotificationProvider.uriFactory;
            Context context2 = BaseApplication.appContext;
            Uri ownerUri = uriFactory2.getOwnerUri(context2);
            contentResolver2.notifyChange(ownerUri, null);
        }
    }

    /**
     * Returns a new list on every call, so callers may change it freely. Changes are kept only
     * when written back under blockedListKey, as addBlockedPackage and removeBlockedPackage do.
     */
    public static final ArrayList<String> getBlockedPackages() {
        ArrayList<String> arrayList;
        ArrayList<String> arrayList2 = new ArrayList<>();
        String string = prefs.getString(blockedListKey, "");
        // Normalises a null result from the store so that the emptiness check below covers both
        // null and "".
        if (string == null) {
            string = "";
        }
        // Seeding keeps installed packages from AppInfoCache that appear in systemPackages, in the
        // cache's order, then appends this app's own package if absent. The seeded list therefore
        // always has at least one entry.
        if (TextUtils.isEmpty(string)) {
            for (String str : AppInfoCache.INSTANCE.getPackageNames()) {
                if (systemPackages.contains(str)) arrayList2.add(str);
            }
            if (!arrayList2.contains(BaseApplication.appContext.getPackageName())) {
                arrayList2.add(BaseApplication.appContext.getPackageName());
            }
            PrefsManager prefsManager = prefs;
            String prefsString = blockedListKey;
            String joined = TextUtils.join(separator, arrayList2);
            // The seeded list is stored at once, so later calls take the parsing branch below
            // unless the stored value is emptied again.
            prefsManager.putString(prefsString, joined);
            return arrayList2;
        }
        arrayList = new ArrayList<>();
        // Empty pieces are dropped, so doubled or trailing separators do not produce "" entries.
        // For example, "a", S, S, "b" parses to [a, b]. An input made only of separators parses to
        // an empty list.
        for (String part : TextUtils.split(string, Pattern.quote(separator))) {
            if (!part.isEmpty()) arrayList.add(part);
        }
        return arrayList;
    }

    // Selection over all entries when z is set, otherwise limited to the blocked packages
    public static final String buildSelection(boolean z) {
        // With z set, the selection is a fixed string from XorDecoder.decodeXor and the blocked
        // list is not read, so no seeding happens.
        if (z) {
            return XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
        ArrayList<String> blockedPackages = getBlockedPackages();
        // The list form is built as a prefix, then the first name wrapped in single quotes, then,
        // for each later name, a joining string plus the name plus a closing quote, then a suffix.
        String str2 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (!blockedPackages.isEmpty()) {
            str2 = new StringBuilder(str2).append('\'').append(blockedPackages.get(0)).append('\'').toString();
        }
        // subList starts at min(1, size). With 0 names it is subList(0, 0) and the loop is
        // skipped; with [p1, p2, p3] it is subList(1, 3), so only p2 and p3 are appended here,
        // since p1 was added above.
        for (String str3 : blockedPackages.subList(Math.min(1, blockedPackages.size()), blockedPackages.size())) {
            str2 = CommonUtils.newBuilder(str2).append(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).append(str3).append('\'').toString();
        }
        // With an empty list the result is just the prefix followed by the suffix.
        return str2 + XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    /**
     * Runs two DatabaseHelper queries on the calling thread, both using the blocked-package
     * selection and the 7-day argument. The first gives a count from the first row, or 0. The
     * second gives one string per row, joined with `separator`. Errors in either stage are logged
     * and that stage falls back to 0 or fewer strings; saveSummary is still posted.
     */
    public static final void refreshCounts(Runnable runnable) {
        String selection = buildSelection(false);
        Cursor cursor = null;
        try {
            // The selection is built once, before both queries, so both use the same package list
            // even if another thread changes the stored list in between.
            cursor = DatabaseHelper.helper.query(new String[0], selection, new String[]{String.valueOf(TimeUtils.daysAgo(7))}, "", "",
                    "", XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int i = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    i = cursor.getInt(cursor.getColumnIndex(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor2 = null;
        try {
            cursor2 = DatabaseHelper.helper.query(new String[0], selection, new String[]{String.valueOf(TimeUtils.daysAgo(7))},
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}), "",
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        if (cursor2 != null) {
            try {
                while (cursor2.moveToNext()) {
                    arrayList.add(cursor2.getString(cursor2.getColumnIndex(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))));
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            } finally {
                cursor2.close();
            }
        }
        String joined = TextUtils.join(separator, arrayList);
        // The count is copied into a new local because i is reassigned above, and a lambda may
        // capture only effectively final locals.
        int count = i;
        // Posting to the main looper means the summary writes and the callback happen on the main
        // thread after this method has returned, even when it is called off the main thread.
        new Handler(Looper.getMainLooper()).post(() -> saveSummary(count, joined, runnable));
    }

    /**
     * Overwrites the stored time; getLastUpdateTime returns -1 until this has been called.
     */
    public static final void setLastUpdateTime(long j) {
        prefs.putLong(lastUpdateKey, j);
    }

    /**
     * Writes the count and then the summary before running the callback, so the callback sees both
     * new values. The local `prefs` hides the static field, so these writes go to the store named
     * by prefsName. A null runnable throws only after both writes.
     */
    public static final void saveSummary(int i, String str, Runnable runnable) {
        PrefsManager prefs = PrefsManager.factory.getPrefs(prefsName);
        prefs.putInt(countKey, i);
        prefs.putString(summaryKey, str);
        runnable.run();
    }

    /**
     * Only stores the flag under switchKey; unlike setEnabled, it sends no change notification.
     */
    public static final void setAllBlocked(boolean z) {
        prefs.putBoolean(switchKey, z);
    }

    /**
     * -1 means no time has been stored yet.
     */
    public static final long getLastUpdateTime() {
        return prefs.getLong(lastUpdateKey, -1L);
    }

    /**
     * Like getBlockedPackages, this can seed and persist the default list as a side effect when
     * nothing is stored yet.
     */
    public static final ArrayList<String> copyBlockedPackages() {
        ArrayList<String> packages = new ArrayList<>();
        packages.addAll(getBlockedPackages());
        return packages;
    }
}
