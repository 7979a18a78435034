/*
 * A content provider that stores nothing: query, getType and insert answer null, delete and update
 * answer 0, and onCreate reports success. Its static companion object builds content Uris by
 * joining strings from XorDecoder with the caller's package name and a key. The provider's methods
 * and the Uri builder share no state.
 */
package com.oh.bb.mmkv;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ValueNotifyProvider extends ContentProvider {
    /**
     * Created once in the static initializer, so callers reach buildUri as
     * ValueNotifyProvider.companion.buildUri without an instance of the provider.
     */
    public static final Companion companion;

    static {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        companion = new Companion(null);
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // Returning true tells Android the provider started; there is nothing to set up because
        // every operation below returns a constant.
        return true;
    }

    public static final class Companion {
        /**
         * The EmptyHolder argument is ignored; the static initializer passes null.
         */
        public Companion(EmptyHolder emptyHolder) {
        }

        public final Uri buildUri(Context context, String key) {
            Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(key, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // The Uri text is a decoded prefix, then context.getPackageName(), then a decoded
            // separator, then key, in that order. Two apps using the same key therefore get
            // different Uris, because the package name sits between the prefix and the key.
            Uri uri = Uri.parse(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + context.getPackageName() + XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + key);
            Preconditions.checkNotNullExpressionValue(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return uri;
        }
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // No cursor is built, so a caller gets null rather than an empty result set.
        return null;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues values) {
        Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Delete and update both report zero affected rows, whatever the Uri.
        return 0;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return 0;
    }
}
