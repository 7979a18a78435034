/*
 * A content provider that stores and serves nothing: onCreate reports success, and each data
 * operation checks only that its uri, or for call its method name, is non-null before returning an
 * empty result. The results are null from query, getType and insert, zero rows from delete and
 * update, and a new empty Bundle from call. There is no shared state and no required order of
 * calls.
 */
package com.oh.app.userpresent;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class UserPresentProvider extends ContentProvider {
    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start; there is nothing to set up.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions.checkParameterIsNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public String getType(Uri uri) {
        Preconditions.checkParameterIsNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Preconditions.checkParameterIsNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Preconditions.checkParameterIsNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Preconditions.checkParameterIsNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return 0;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Preconditions.checkParameterIsNotNull(method, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Callers get an empty Bundle rather than null, whatever method name they pass.
        return new Bundle();
    }
}
