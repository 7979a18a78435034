package nc.renaelcrepus.tna.clean;

import android.content.Context;

/** PrefsManager under another name: the same store. */
public final class KeyValueStore extends PrefsManager {
    public static final Factory Companion = new Factory();

    public KeyValueStore(Context context, String name) {
        super(context, name, false, null);
    }

    public static final class Factory {
        public KeyValueStore getStore(String name) {
            return new KeyValueStore(PrefsManager.requireAppContext(name), name);
        }
    }
}
