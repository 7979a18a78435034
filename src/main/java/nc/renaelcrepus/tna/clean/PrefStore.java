package nc.renaelcrepus.tna.clean;

import android.content.Context;

/** PrefsManager under another name: the same store; {@code PrefStore.appContext} is PrefsManager's inherited field. */
public final class PrefStore extends PrefsManager {
    public static final Factory factory = new Factory();
    public static final Factory Companion = factory;
    public static final Factory FACTORY = factory;
    public static final Factory instance = factory;
    public static final Factory appScoped = factory;

    public PrefStore(Context context, String name) {
        super(context, name, false, null);
    }

    public static final class Factory {
        public PrefStore create(String name) {
            return new PrefStore(PrefsManager.requireAppContext(name), name);
        }

        public PrefStore get(String name) {
            return create(name);
        }

        public PrefStore getStore(String name) {
            return create(name);
        }

        public PrefStore open(String name) {
            return create(name);
        }

        public PrefStore getInstance(String name) {
            return create(name);
        }

        public PrefStore getStorage(String name) {
            return create(name);
        }

        public PrefStore openStorage(String name) {
            return create(name);
        }

        public PrefStore of(String name) {
            return create(name);
        }

        public PrefStore getPrivatePrefs(String name) {
            return create(name);
        }
    }
}
