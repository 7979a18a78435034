/*
 * A content provider whose only working entry point is call(), which compares the method name with
 * two action constants. The hide action cancels notification 17061 and clears
 * BlockNotificationBar.notificationShown, or schedules hideBar after a delay when
 * ClickHandler2.isShowing() is true. The refresh action calls
 * BlockNotificationBar.INSTANCE.updateNotification(false). The CRUD and getType overrides only
 * check that the uri is non-null and return null or 0. The shared HELPER builds this provider's
 * Uri from the package name and passes it to CollectionUtils.delete; the receiver calls it after
 * removing a blocked package.
 */
package com.oh.app.modules.notificationorganizer;

import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.BlockNotificationBar;
import nc.renaelcrepus.tna.clean.ClickHandler2;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class NotificationOrganizerBarProvider extends ContentProvider {

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    /**
     * Compared with the method name in call(), so callers must pass exactly this string to reach
     * the hide branch.
     */
    public static final String ACTION_HIDE_BAR = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    public static final String ACTION_REFRESH_BAR = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * A single shared instance, used by NotificationOrganizerReceiver through
     * HELPER.notifyChange().
     */
    public static final UpdateHelper HELPER = new UpdateHelper(null);

    public static final class UpdateHelper {

        public UpdateHelper(EmptyHolder emptyHolder) {
        }

        /**
         * Uses the application context from BaseApplication rather than a caller's, so it can run
         * from a background executor with no context in hand.
         */
        public final void notifyChange() {
            Context context = BaseApplication.appContext;
            Uri parse = getContentUri(context);
            Preconditions.checkNotNull(parse);
            CollectionUtils.delete(parse, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), (String) null, (String[]) null);
        }

        public final Uri getContentUri(Context context) {
            // The Uri is a fixed prefix, then the given context's package name, then a fixed
            // suffix, so it follows whichever package the context belongs to.
            return Uri.parse(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + ((Object) context.getPackageName()) + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start; the provider keeps no state to set up.
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Preconditions.checkNotNullParameter(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // No rows are stored, so insert, query and getType return null and delete and update
        // return 0.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        Preconditions.checkNotNullParameter(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        Preconditions.checkNotNullParameter(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        Preconditions.checkNotNullParameter(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Preconditions.checkNotNullParameter(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public Bundle call(String str, String str2, Bundle bundle) {
        Preconditions.checkNotNullParameter(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The same empty bundle is returned on every path; the arg string and extras bundle are
        // not read.
        Bundle bundle2 = new Bundle();
        if (Preconditions.areEqual(str, ACTION_HIDE_BAR)) {
            if (BlockNotificationBar.INSTANCE == null) {
                // A null INSTANCE makes `throw null` raise a NullPointerException, so the hide
                // action needs BlockNotificationBar set up first.
                throw null;
            }
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            if (!ClickHandler2.isShowing()) {
                Object systemService = BaseApplication.appContext.getSystemService(NotificationManager.class);
                if (systemService == null) {
                    // getSystemService may return null, which becomes an explicit
                    // NullPointerException here instead of a failure at the cast.
                    throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }
                NotificationManager notificationManager = (NotificationManager) systemService;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                notificationManager.cancel(17061);
                // Cleared together with the cancel so the flag matches the notification that is
                // now gone.
                BlockNotificationBar.notificationShown = false;
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            } else {
                // Hide the bar later, handed over from the main handler after a delay
                Runnable runnable = BlockNotificationBar::hideBar;
                Runnable bizkit = new Runnable() {
                    @Override
                    public final void run() {
                        BlockNotificationBar.runInBackground(runnable);
                    }
                };
                // The 1000 ms delay runs on mainHandler, and the runnable passes hideBar to
                // runInBackground instead of calling it directly. The early return skips the
                // refresh check.
                BlockNotificationBar.mainHandler.postDelayed(bizkit, 1000L);
                return bundle2;
            }
        } else if (Preconditions.areEqual(str, ACTION_REFRESH_BAR)) {
            BlockNotificationBar.INSTANCE.updateNotification(false);
        }
        // A method name matching neither action falls through to the empty bundle.
        return bundle2;
    }
}
