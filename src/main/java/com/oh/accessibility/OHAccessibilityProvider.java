package com.oh.accessibility;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.oh.accessibility.service.OHAccessibilityService;

import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class OHAccessibilityProvider extends ContentProvider {
    public static final String methodName = XorDecoder.decode(new byte[]{}, new byte[]{});
    public static final String resultKey = XorDecoder.decode(new byte[]{}, new byte[]{});
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(EmptyHolder holder) {
        }
    }

    public Bundle call(String method, String str, Bundle bundle) {
        Bundle result = new Bundle();
        if (method.hashCode() == 1946242264 && method.equals(OHAccessibilityProvider.methodName)) {
            String key = OHAccessibilityProvider.resultKey;
            OHAccessibilityService.Companion companion = OHAccessibilityService.Companion;
            result.putBoolean(key, OHAccessibilityService.instance != null);
        }
        return result;
    }

    public boolean onCreate() {
        return true;
    }

    public int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        return null;
    }
}
