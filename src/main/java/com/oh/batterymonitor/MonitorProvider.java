/*
 * A content provider that stores no data and exists so other code can reach a monitor object
 * through call. onCreate stores the provider's context in PrefsStore.appContext for code that
 * reads it there. call puts ChargeMonitor.instance into the returned Bundle under BINDER_KEY when
 * the method name passes the check against CALL_METHOD_KEY. The query, insert, update, delete and
 * getType methods only check that the Uri is not null, and return null or 0.
 */
package com.oh.batterymonitor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import nc.renaelcrepus.tna.clean.ChargeMonitor;
import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.PrefsStore;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class MonitorProvider extends ContentProvider {
	/**
	 * Both keys are decoded once in the static initializer. Callers of call must use the same
	 * method name and read the binder under the same key.
	 */
	public static final String CALL_METHOD_KEY;
	public static final String BINDER_KEY;
	public static final ProviderHolder HOLDER;

	static {
		XorDecoder.decodeXor(new byte[]{}, new byte[]{});
		CALL_METHOD_KEY = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
		BINDER_KEY = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
		HOLDER = new ProviderHolder((EmptyHolder)null);
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Preconditions.checkNotNull(method, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		// The incoming extras are not read. Each call returns a new Bundle, which is empty when
		// the method does not match.
		extras = new Bundle();
		if (Preconditions.checkEquals(CALL_METHOD_KEY, method)) {
			// putBinder requires an IBinder, so ChargeMonitor.instance is handed to the caller as
			// a binder it can use across processes.
			extras.putBinder(BINDER_KEY, ChargeMonitor.instance);
		}

		return extras;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		// Zero reports that no rows were affected, because the provider has no table.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		return null;
	}

	@Override
	public boolean onCreate() {
		Context context = this.getContext();
		Preconditions.checkNotNull(context);
		Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		// The platform runs provider onCreate while the app process starts, so this context is
		// stored before most app code runs.
		PrefsStore.appContext = context;
		// Returning true tells the system the provider loaded successfully.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		Preconditions.checkNotNull(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		return 0;
	}

	public static final class ProviderHolder {
		public ProviderHolder(EmptyHolder marker) {
		}
	}
}
