package com.oh.framework.analytics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

import nc.renaelcrepus.tna.clean.DebugFlag;
import nc.renaelcrepus.tna.clean.PrefStore;
import nc.renaelcrepus.tna.clean.SdkInitializer;
import nc.renaelcrepus.tna.clean.XorDecoder;

public class AnalyticsProvider extends ContentProvider {

    public static final String TAG = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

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
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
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
        Bundle result = new Bundle();

        if (TextUtils.isEmpty(method)) {
            return result;
        }

        if (INIT_ACTION.equals(method)) {
            if (!SdkInitializer.initialized) {

                PrefStore.instance.getPrivatePrefs(XorDecoder.decodeXor(new byte[]{}, new byte[]{})).putBoolean(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), true);

                if (!SdkInitializer.initialized) {
                    SdkInitializer.initialized = true;
                    boolean logEnabled = SdkInitializer.logEnabled;
                }
            }
        } else if (TRACK_ACTION.equals(method)) {
            if (SdkInitializer.enabled && extras != null) {
                eventName = extras.getString(EVENT_NAME_KEY, null);
                if (TextUtils.isEmpty(eventName)) {
                    return result;
                }
                props = extras.getStringArray(PROPERTIES_KEY);

                // Properties come as key/value pairs; an odd trailing entry is ignored.
                HashMap<String, String> propsMap = null;
                if (props != null) {
                    int len = props.length - props.length % 2;
                    if (len > 0) {
                        propsMap = new HashMap<String, String>(len / 2 + 1);
                        for (int i = 0; i < len; i += 2) {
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
            }
        }
        return result;
    }

}
