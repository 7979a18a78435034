/*
 * Singleton that writes two timestamps as longs into one SharedPreferences file, each under its
 * own key. The static appContext must be assigned before either save method runs, or the call
 * fails.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    public static Context appContext;
    public static final String prefsName = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String firstKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String secondKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final PrefsStore INSTANCE = new PrefsStore();

    public final void saveFirstTime(long ts) {
        Context context = appContext;
        if (context == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // throw null only runs if fail returns, and it raises a NullPointerException.
            throw null;
        }
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences shared = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = shared.edit();
        editor.putLong(firstKey, ts);
        // apply() updates memory at once, writes to disk in the background and reports no failure.
        editor.apply();
    }

    public final void saveSecondTime(long ts) {
        Context context = appContext;
        if (context == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        SharedPreferences shared = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = shared.edit();
        editor.putLong(secondKey, ts);
        editor.apply();
    }
}
