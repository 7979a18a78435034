/*
 * Holds a singleton and a static ConfigMap of ConfigEntry items that is built once in the static
 * initializer. That initializer registers with the PrefsManager factory and seeds the map from
 * RemoteConfig.fillMap before publishing it. register appends to that shared map. checkKey,
 * logInfo and logDebug only null-check their argument; the two log methods also wrap it in fixed
 * text for ExecutorHolder2.logMessage.
 */
package nc.renaelcrepus.tna.clean;

import java.util.HashMap;
import java.util.Map;

public final class ConfigRegistry {
    /**
     * Assigned at the end of the static block, only after the seed entries have been copied in.
     */
    public static final ConfigMap<ConfigEntry> configs;
    public static final ConfigRegistry INSTANCE;

    public final void register(ConfigEntry entry) {
        Preconditions.checkNotNull(entry, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Adds to the shared static map, so the entry is visible to every reader of configs.
        configs.add(entry);
    }

    public final void checkKey(String str) {
        // Only rejects null; the key is not looked up in configs.
        Preconditions.checkNotNull(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public final void logInfo(String str) {
        Preconditions.checkNotNull(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + str + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public final void logDebug(String str) {
        Preconditions.checkNotNull(str, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ExecutorHolder2.logMessage(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + str + XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    static {
        // These four results are discarded; only the decode calls themselves run.
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        ConfigRegistry configRegistry = new ConfigRegistry();
        INSTANCE = configRegistry;
        PrefsManager.Factory pref = PrefsManager.factory;
        pref.register(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ConfigMap configMap = new ConfigMap<>(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // fillMap gets a fresh HashMap plus six decoded strings and returns the map whose entries
        // seed configs.
        Map configKeys = RemoteConfig.fillMap(new HashMap<>(), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}), XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (configKeys == null) {
            // A null map aborts class initialization, so neither INSTANCE nor configs becomes
            // usable.
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        configMap.putAll((HashMap) configKeys);
        configs = configMap;
    }
}
