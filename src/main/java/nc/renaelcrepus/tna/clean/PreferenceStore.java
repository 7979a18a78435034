package nc.renaelcrepus.tna.clean;

import android.content.Context;

/** PrefsManager under another name: the same store. */
public final class PreferenceStore extends PrefsManager {
    public static final Factory Companion = new Factory();

    public PreferenceStore(Context context, String name) {
        super(context, name, false, null);
    }

    public static final class Factory {
        public PreferenceStore getStore(String name) {
            return new PreferenceStore(PrefsManager.requireAppContext(name), name);
        }

        public PreferenceStore open(String name) {
            return getStore(name);
        }
    }
}
