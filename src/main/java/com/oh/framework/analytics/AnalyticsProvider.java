/*
 * Keeps analytics events in memory on the device instead of sending them anywhere. Callers use
 * send(), which goes through the app's ContentResolver to call() on the provider instance; send()
 * only works after onCreate() has stored the app context. call() handles two method names: one
 * that marks the SDK as initialized, and one that turns a name plus key/value pairs into a row.
 * insert() adds a row directly, and query() reads every row back. Rows live only in this
 * instance's list, and all access to the list is synchronized on it.
 */
package com.oh.framework.analytics;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import nc.renaelcrepus.tna.clean.DebugFlag;
import nc.renaelcrepus.tna.clean.PrefsManager;
import nc.renaelcrepus.tna.clean.SdkInitializer;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Where the app's analytics events go. Nothing is sent over the network: tracked events are kept
 * as rows on the device (insert() adds rows, query() returns them).
 */
public class AnalyticsProvider extends ContentProvider {

    // As declared in the manifest.
    public static final String AUTHORITY = "com.oh.app.analytics";
    /**
     * The URI that send() passes to ContentResolver.call(), so the call reaches this provider.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    // Columns of the recorded rows; properties are a JSON object of the event's key/value pairs.
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_EVENT = "event";
    public static final String COLUMN_PROPERTIES = "properties";
    public static final String COLUMN_TIME = "time";
    /**
     * The projection query() uses when the caller passes none.
     */
    private static final String[] COLUMNS = {COLUMN_ID, COLUMN_EVENT, COLUMN_PROPERTIES, COLUMN_TIME};

    /**
     * Guarded by synchronizing on the list itself, because record() and query() can run on
     * different binder threads.
     */
    private final List<ContentValues> rows = new ArrayList<>();
    /**
     * Row ids start at 1 and are only incremented under the rows lock, so ids are unique and
     * increasing within this instance.
     */
    private long nextId = 1;

    public static final String TAG = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    /**
     * Method names that call() checks for, and the extras keys it reads, set once in the static
     * block below.
     */
    public static final String TRACK_ACTION;
    public static final String INIT_ACTION;
    public static final String EVENT_NAME_KEY;
    public static final String PROPERTIES_KEY;

    static {
        // Decoded but not kept.
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        TRACK_ACTION = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        INIT_ACTION = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        EVENT_NAME_KEY = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        PROPERTIES_KEY = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    // The app context, kept when the system creates the provider as the app starts.
    private static Context appContext;

    // Calls the provider through the app's ContentResolver; quietly does nothing without a context.
    public static Bundle send(String method, Bundle extras) {
        // Null until onCreate() runs, and then send() returns null without calling anything.
        Context context = appContext;
        if (context == null) {
            return null;
        }
        try {
            // Any failure from the resolver call is swallowed and reported as null.
            return context.getContentResolver().call(CONTENT_URI, method, null, extras);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Adds a copy of the values, so later changes to the caller's object do not reach the stored
     * row.
     */
    private long record(ContentValues values) {
        synchronized (rows) {
            long id = nextId++;
            ContentValues row = new ContentValues(values);
            // A caller-supplied _id is overwritten, and a caller-supplied time is kept as is.
            row.put(COLUMN_ID, id);
            if (!row.containsKey(COLUMN_TIME)) {
                row.put(COLUMN_TIME, System.currentTimeMillis());
            }
            rows.add(row);
            return id;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (values == null) {
            return null;
        }
        return ContentUris.withAppendedId(uri, record(values));
    }

    @Override
    public boolean onCreate() {
        // send() reads this context, so it does nothing until the system has created the provider.
        appContext = getContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every recorded row in insertion order; selection and sort order are not supported.
        String[] columns = projection != null ? projection : COLUMNS;
        // A requested column that a row lacks comes back as null, because ContentValues.get
        // returns null for a missing key.
        MatrixCursor cursor = new MatrixCursor(columns);
        synchronized (rows) {
            for (ContentValues row : rows) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        String eventName;
        String[] props;
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Both actions return this empty bundle; the caller gets no status back.
        Bundle result = new Bundle();

        if (TextUtils.isEmpty(method)) {
            return result;
        }

        // Init writes true to a preference and then sets SdkInitializer.initialized, checking the
        // flag again before setting it.
        if (INIT_ACTION.equals(method)) {
            if (!SdkInitializer.initialized) {

                PrefsManager.factory.create(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).putBoolean(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), true);

                if (!SdkInitializer.initialized) {
                    SdkInitializer.initialized = true;
                    boolean logEnabled = SdkInitializer.logEnabled;
                }
            }
        } else if (TRACK_ACTION.equals(method)) {
            // Events are dropped while SdkInitializer.enabled is false, or when no extras are
            // given.
            if (SdkInitializer.enabled && extras != null) {
                eventName = extras.getString(EVENT_NAME_KEY, null);
                if (TextUtils.isEmpty(eventName)) {
                    return result;
                }
                props = extras.getStringArray(PROPERTIES_KEY);

                // Properties come as key/value pairs; an odd trailing entry is ignored.
                HashMap<String, String> propsMap = null;
                if (props != null) {
                    // Example: 5 entries give len 4, so there are two pairs and the fifth entry is
                    // ignored. A single entry gives len 0, so propsMap stays null.
                    int len = props.length - props.length % 2;
                    if (len > 0) {
                        propsMap = new HashMap<String, String>(len / 2 + 1);
                        for (int i = 0; i < len; i += 2) {
                            // If a key repeats, the later pair's value wins.
                            propsMap.put(props[i], props[i + 1]);
                        }
                    }
                }

                if (DebugFlag.isDebuggable()) {
                    // Texts are decoded and flags read, but nothing is written out.
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    boolean initialized = SdkInitializer.initialized;
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    initialized = SdkInitializer.initialized;
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    initialized = SdkInitializer.initialized;
                    if (null != propsMap) {
                        Set<String> keySet = propsMap.keySet();
                        if (!keySet.isEmpty()) {
                            for (String key : keySet) {
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                String value = propsMap.get(key);
                                initialized = SdkInitializer.initialized;
                            }
                        }
                    }
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    initialized = SdkInitializer.initialized;
                }

                ContentValues row = new ContentValues();
                row.put(COLUMN_EVENT, eventName);
                // With no pairs the column holds null; otherwise it holds a JSON object string
                // such as {"k":"v"}.
                row.put(COLUMN_PROPERTIES, propsMap == null ? null : new JSONObject(propsMap).toString());
                // record() assigns the id and the current time.
                record(row);
            }
        }
        return result;
    }

}
