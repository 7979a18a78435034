/*
 * Exposes the app lock manager to other callers through the provider's call entry point. Each
 * recognised method name maps to one action on the shared AppLockManager.INSTANCE, and any package
 * name, mode or suppression flag is read from the extras Bundle. The data-access methods do no
 * work, so the provider serves only as a command channel. Every call returns a fresh empty Bundle,
 * so callers receive no status and cannot tell whether a command was recognised or applied.
 */
package com.oh.app.modules.applock;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import nc.renaelcrepus.tna.clean.AppLockManager;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.Intrinsics;

public final class AppLockProvider extends ContentProvider {
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // A null method name makes this check throw before any dispatch takes place.
        Intrinsics.checkNotNullParameter(method, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Bundle result = new Bundle();
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        Intrinsics.stringPlus(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), method);
        String str;
        // Dispatches commands sent from other processes to the app lock manager.
        switch (method.hashCode()) {
            // Each case matches on the hash of the name and then confirms with equals. A different
            // name that shares the hash falls through to an empty result instead of triggering the
            // action.
            case -2099036951:
                if (!method.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return result;
                }
                AppLockManager.INSTANCE.registerScreenListener();
                return result;
            case -1710405344:
                if (!method.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return result;
                }
                // Bundle.getInt yields 0 when the key is absent, while a null Bundle leaves the
                // mode null.
                Integer mode = extras == null ? null : Integer.valueOf(extras.getInt(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
                // Only modes 1 and 2 change the manager. For example, a mode of 0 from a missing
                // key, a value of 3 or a null Bundle all return without calling setMode.
                if (mode != null && mode.intValue() == 2) {
                    AppLockManager.INSTANCE.setMode(2);
                    return result;
                } else if (mode == null || mode.intValue() != 1) {
                    return result;
                } else {
                    AppLockManager.INSTANCE.setMode(1);
                    return result;
                }
            case -1516916019:
                // Package commands need non-null extras and a non-null package string. If either
                // is missing, the call returns silently and the manager is left unchanged.
                if (!method.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{})) || extras == null) {
                    return result;
                }
                String pkg = extras.getString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                if (pkg == null) {
                    return result;
                }
                AppLockManager.INSTANCE.setPendingUnlock(pkg);
                return result;
            case -1280782911:
                if (!method.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return result;
                }
                // The assignment inside the condition reads the package only after the null check
                // on extras has passed, so the string is never read from a null Bundle.
                if (extras == null || (str = extras.getString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) == null) {
                    return result;
                }
                AppLockManager.INSTANCE.recordUnlock(str);
                return result;
            case -694753209:
                if (!method.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{})) || extras == null) {
                    return result;
                }
                String pkg2 = extras.getString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                if (pkg2 == null) {
                    return result;
                }
                AppLockManager.INSTANCE.removeTempUnlocked(pkg2);
                return result;
            case -308995325:
                if (!method.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{})) || extras == null) {
                    return result;
                }
                String pkg3 = extras.getString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                if (pkg3 == null) {
                    return result;
                }
                AppLockManager.INSTANCE.addTempUnlocked(pkg3);
                return result;
            case -230850860:
                // This case folds every guard into one condition and calls setPendingUnlock, the
                // same action as the earlier case, under a different method name.
                if (method.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{})) && extras != null && (str = extras.getString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) != null) {
                    AppLockManager.INSTANCE.setPendingUnlock(str);
                    return result;
                } else {
                    return result;
                }
            case -142072732:
                if (!method.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return result;
                }
                AppLockManager.INSTANCE.isRunning();
                return result;
            case 166453473:
                if (!method.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return result;
                }
                // Start, stop and the screen listener command read no extras, so any Bundle sent
                // with them is ignored.
                AppLockManager.INSTANCE.startIfAllowed();
                return result;
            case 287379460:
                if (!method.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return result;
                }
                AppLockManager appLockManager = AppLockManager.INSTANCE;
                boolean suppressed;
                // Bundle.getBoolean also yields false when the key is absent. A call with no
                // extras, or without the flag, therefore sets suppression to false rather than
                // leaving it as it was.
                if (extras == null) {
                    suppressed = false;
                } else {
                    suppressed = extras.getBoolean(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }
                appLockManager.setSuppressed(suppressed);
                return result;
            case 1684417036:
                if (!method.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{})) || extras == null) {
                    return result;
                }
                String pkg4 = extras.getString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                if (pkg4 == null) {
                    return result;
                }
                // The package is handed to setPendingLock as given, with no check that it is
                // non-empty or installed.
                AppLockManager.INSTANCE.setPendingLock(pkg4);
                return result;
            case 1870749359:
                if (!method.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    return result;
                }
                AppLockManager.INSTANCE.stopIfAllowed();
                return result;
            default:
                return result;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert, query, getType, update and delete only check that the uri is non-null and then
        // return null or zero, so no rows can be read or written through this provider.
        Intrinsics.checkNotNullParameter(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        Intrinsics.checkNotNullParameter(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public boolean onCreate() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Returning true tells the system the provider started. No state is set up here, because
        // all state lives in the manager singleton rather than in this instance.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return 0;
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        return 0;
    }
}
