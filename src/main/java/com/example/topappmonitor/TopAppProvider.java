package com.example.topappmonitor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import nc.renaelcrepus.tna.clean.AppMonitorListener;
import nc.renaelcrepus.tna.clean.TopAppMonitor;

public final class TopAppProvider extends ContentProvider {

    public Bundle call(String method, String str, Bundle bundle) {
        Bundle result = new Bundle();
        String str2 = "";
        switch (method.hashCode()) {
            case -1224044848:
                if (method.equals("REGISTER_LISTENER")) {
                    if (bundle == null) {
                        return result;
                    }
                    AppMonitorListener listener = AppMonitorListener.Stub.asInterface(bundle.getBinder("EXTRA_KEY_BINDER"));
                    if (listener != null) {
                        TopAppMonitor.remoteListeners.register(listener);
                    }
                    break;
                }
                break;
            case -451942057:
                if (method.equals("UNREGISTER_LISTENER")) {
                    if (bundle == null) {
                        return result;
                    }
                    AppMonitorListener listener = AppMonitorListener.Stub.asInterface(bundle.getBinder("EXTRA_KEY_BINDER"));
                    if (listener != null) {
                        TopAppMonitor.remoteListeners.unregister(listener);
                    }
                    break;
                }
                break;
            case 314297853:
                if (method.equals("STOP_MONITOR")) {
                    if (bundle == null) {
                        return result;
                    }
                    TopAppMonitor topAppMonitor = TopAppMonitor.INSTANCE;
                    String string = bundle.getString("EXTRA_UNIQUE_STRING");
                    if (string != null) {
                        str2 = string;
                    }
                    topAppMonitor.stopMonitor(str2);
                    break;
                }
                break;
            case 1026225134:
                if (method.equals("GET_TOP_APP")) {
                    result.putString("EXTRA_TOP_APP_PACKAGE_NAME", TopAppMonitor.INSTANCE.getTopAppPackageName());
                    break;
                }
                break;
            case -1881318851:
                if (method.equals("START_MONITOR")) {
                    if (bundle == null) {
                        return result;
                    }
                    TopAppMonitor topAppMonitor4 = TopAppMonitor.INSTANCE;
                    long j = bundle.getLong("EXTRA_FREQUENCY");
                    String string3 = bundle.getString("EXTRA_UNIQUE_STRING");
                    if (string3 != null) {
                        str2 = string3;
                    }
                    topAppMonitor4.startMonitor(j, str2);
                    break;
                }
                break;
        }
        return result;
    }

    public String getType(Uri uri) {
        return "";
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public boolean onCreate() {
        return true;
    }

    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }

    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public int delete(Uri uri, String str, String[] strArr) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
