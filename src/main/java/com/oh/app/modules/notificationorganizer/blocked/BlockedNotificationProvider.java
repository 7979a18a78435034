/*
 * A content provider that stores blocked notification rows in the table held by DatabaseHelper.
 * onCreate registers two paths under one authority: blockedPath as code 3 and blockedItemPath as
 * code 4. insert, update and delete act only on code 3, while query serves both codes. Writes that
 * change rows schedule notifyBlockedChanged or notifyBlockedCleared through
 * BlockedAppsManager.executeAsync, and both call notifyChange on the base URI from UriFactory.
 * uriMatcher is set only in onCreate, and every other override fails through Preconditions.fail if
 * it is still null.
 */
package com.oh.app.modules.notificationorganizer.blocked;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import java.util.Arrays;

import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.SQLiteHelper;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.DatabaseHelper;
import nc.renaelcrepus.tna.clean.BlockedAppsManager;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.DebugFlag;

public final class BlockedNotificationProvider extends ContentProvider {

    public static final String reservedPath = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Passed with the package name to Preconditions.logValue in onCreate, and the string returned
     * is the authority both paths are registered under.
     */
    public static final String authority = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /**
     * Registered as match code 3, the only code that insert, update and delete act on.
     */
    public static final String blockedPath;
    /**
     * Registered as match code 4, which only query serves.
     */
    public static final String blockedItemPath;
    /**
     * Shared by the two notify methods so they signal the same URI.
     */
    public static final UriFactory uriFactory;
    /**
     * Assigned in onCreate. Every CRUD method checks it and fails if it is null.
     */
    public UriMatcher uriMatcher;

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        blockedPath = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        blockedItemPath = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // The constructor ignores its argument, so passing null is fine.
        uriFactory = new UriFactory(null);
    }

    // Builds the content URIs for the app's package.
    public static final class UriFactory {

        public UriFactory(EmptyHolder marker) {
        }

        /**
         * Checks the context first, so getPackageName is never called on null. Then it parses a
         * prefix, the package name and a suffix into one URI. The other getters that build URIs
         * follow the same steps with their own prefix and suffix.
         */
        public final Uri getContentUri(Context context) {
            Preconditions.checkParameterNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Uri uri = Uri.parse(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + context.getPackageName() + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return uri;
        }

        /**
         * This is the URI that both notify methods signal.
         */
        public final Uri getBaseUri(Context context) {
            Preconditions.checkParameterNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Uri uri = Uri.parse(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + context.getPackageName() + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return uri;
        }

        public final Uri getNotificationUri(Context context) {
            Preconditions.checkParameterNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Uri uri = Uri.parse(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + context.getPackageName() + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return uri;
        }

        public final Uri getChangeUri(Context context) {
            Preconditions.checkParameterNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Uri uri = Uri.parse(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + context.getPackageName() + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return uri;
        }

        /** The rows' URI under the name the list screen uses. */
        public final Uri buildUri(Context context) {
            // Delegates to getBaseUri, so observers of this URI are woken by every notify call in
            // this class.
            return getBaseUri(context);
        }

        /** Notified when the organizer is switched on or off; the bar watches it to clear the rows. */
        public final Uri getSettingsUri(Context context) {
            // Returns whatever getContentUri builds. The notify methods in this class signal
            // getBaseUri instead.
            return getContentUri(context);
        }

        public final Uri getOwnerUri(Context context) {
            Preconditions.checkParameterNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Uri uri = Uri.parse(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + context.getPackageName() + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return uri;
        }
    }

    /**
     * A null observer means every observer registered on the base URI is told. It needs
     * BaseApplication.appContext to be set, and it runs on the executor after insert or update.
     */
    public static final void notifyBlockedChanged() {
        ContentResolver resolver = BaseApplication.appContext.getContentResolver();
        UriFactory factory = uriFactory;
        Context context = BaseApplication.appContext;
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        resolver.notifyChange(factory.getBaseUri(context), null);
    }

    /**
     * Makes the same notifyChange call on the base URI as notifyBlockedChanged. delete schedules
     * this one.
     */
    public static final void notifyBlockedCleared() {
        ContentResolver resolver = BaseApplication.appContext.getContentResolver();
        UriFactory factory = uriFactory;
        Context context = BaseApplication.appContext;
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        resolver.notifyChange(factory.getBaseUri(context), null);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Preconditions.checkParameterNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Null values skip everything, and the method returns null without touching the database.
        if (values != null) {
            UriMatcher matcher = this.uriMatcher;
            if (matcher == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }

            // Only code 3 accepts inserts. Item URIs and unmatched URIs fall through to return
            // null.
            if (matcher.match(uri) == 3) {
                try {
                    SQLiteHelper helper = DatabaseHelper.database;
                    if (helper == null) {
                        // Throwing null raises a NullPointerException, which the catch below
                        // absorbs, so the caller gets null.
                        throw null;
                    }

                    Preconditions.checkParameterNotNull(values, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // SQLiteDatabase.insert returns -1 when the row could not be written.
                    long rowId = helper.getWritableDatabase().insert(DatabaseHelper.table, null, values);
                    Preconditions.logValue(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), rowId);
                    // With the debug flag on, a -1 row id throws and the caller gets null. With
                    // the flag off, the notification is still scheduled and -1 is appended to the
                    // URI.
                    if (DebugFlag.isEnabled() && rowId < 0L) {
                        throw new SQLiteException(XorDecoder.decodeXor(new byte[]{}, new byte[]{})
                                + values + XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + uri);
                    }

                    BlockedAppsManager.executeAsync(BlockedNotificationProvider::notifyBlockedChanged);
                    // Appends the new row id as the last path segment. For example, row id 7 gives
                    // the given URI followed by /7.
                    return ContentUris.withAppendedId(uri, rowId);
                } catch (Exception e) {
                    // Any failure in the block is printed and logged, and the method returns null.
                    e.printStackTrace();
                    Preconditions.logValue(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
                }
            }
        }

        return null;
    }

    @Override
    public boolean onCreate() {
        // Built with -1, so URIs that match neither path make match() return -1.
        UriMatcher matcher = new UriMatcher(-1);
        this.uriMatcher = matcher;
        if (matcher == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        // Paths must be registered here before any query or write can match code 3.
        matcher.addURI(Preconditions.logValue(getContext().getPackageName(), authority), blockedPath, 3);
        UriMatcher currentMatcher = this.uriMatcher;
        if (currentMatcher == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        // Returning true reports that the provider loaded.
        currentMatcher.addURI(Preconditions.logValue(getContext().getPackageName(), authority), blockedItemPath, 4);
        return true;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Preconditions.checkParameterNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        int updated = 0;
        // Null values, unmatched URIs and item URIs all return 0.
        if (values != null) {
            UriMatcher matcher = this.uriMatcher;
            if (matcher == null) {
                Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                throw null;
            }

            if (matcher.match(uri) == 3) {
                try {
                    SQLiteHelper helper = DatabaseHelper.database;
                    if (helper == null) {
                        throw null;
                    }

                    Preconditions.checkParameterNotNull(values, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    // The selection and its arguments are passed on unchanged. Under
                    // SQLiteDatabase.update, a null selection updates every row.
                    updated = helper.getWritableDatabase().update(DatabaseHelper.table, values, selection, selectionArgs);
                    // Observers are told only when at least one row changed, so an update that
                    // matches nothing wakes no one.
                    if (updated > 0) {
                        BlockedAppsManager.executeAsync(BlockedNotificationProvider::notifyBlockedChanged);
                    }
                } catch (Exception e) {
                    // On failure the count stays at whatever it held, which is 0 if the update
                    // never returned.
                    e.printStackTrace();
                }
            }
        }

        return updated;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Preconditions.checkParameterNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        StringBuilder builder = new StringBuilder()
                .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).append(uri)
                .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).append((Object) selection)
                .append(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String argsText;
        // Appending a null object writes the text "null", so missing arguments still produce a
        // full description.
        if (selectionArgs == null) {
            argsText = null;
        } else {
            argsText = Arrays.toString(selectionArgs);
            Preconditions.checkNotNull(argsText, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        builder.append((Object) argsText).toString();
        UriMatcher matcher = this.uriMatcher;
        if (matcher == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        // Anything other than code 3, including item URIs, returns -1 instead of a row count.
        if (matcher.match(uri) != 3) {
            return -1;
        } else {
            int deleted = 0;
            try {
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                // If DatabaseHelper.database is null, the NullPointerException is caught below and
                // the method returns 0.
                deleted = DatabaseHelper.database.delete(selection, selectionArgs);
                Preconditions.logValue(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), deleted);
                // The cleared notification fires only when rows were actually removed.
                if (deleted > 0) {
                    BlockedAppsManager.executeAsync(BlockedNotificationProvider::notifyBlockedCleared);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Preconditions.logValue(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e);
            }

            return deleted;
        }
    }

    @Override
    public String getType(Uri uri) {
        Preconditions.checkParameterNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions.checkParameterNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        UriMatcher matcher = this.uriMatcher;
        Cursor cursor = null;
        if (matcher == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }

        int match = matcher.match(uri);
        // Code 3 queries with empty strings in the fourth, fifth and seventh positions. Code 4
        // fills the fourth position with a decoded string. Any other code leaves the cursor null.
        if (match != 3) {
            if (match == 4) {
                cursor = DatabaseHelper.database.query(projection, selection, selectionArgs,
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{}), "", sortOrder, "");
            }
        } else {
            cursor = DatabaseHelper.database.query(projection, selection, selectionArgs, "", "", sortOrder, "");
        }

        // Callers get null for URIs that match neither path.
        return cursor;
    }
}
