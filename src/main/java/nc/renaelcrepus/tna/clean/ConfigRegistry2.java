/*
 * A single registry of NamedItem modules, plus two logging helpers. The static block runs in
 * order: it sets the text constants, creates the instance, opens a PrefStore and builds a
 * ConfigMap. That map is pre-filled from a HashMap that RemoteConfig.fillMap populates with six
 * strings. Because registry is assigned last, any first use of the class runs this whole sequence
 * before register can add modules to the shared map.
 */
package nc.renaelcrepus.tna.clean;

import java.util.HashMap;
import java.util.Map;

public final class ConfigRegistry2 {
    public static final String firstText = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondText;
    public static final String thirdText;
    public static final ConfigRegistry2 instance;
    public static final PrefStore settings;
    public static final ConfigMap<NamedItem> registry;

    public final void register(NamedItem module) {
        NullChecks.checkParameterIsNotNull(module, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // registry is static, so modules registered through any reference go into one map for as
        // long as the class stays loaded.
        ConfigRegistry2.registry.add(module);
    }

    /**
     * validateKey only runs the null check and changes no state.
     */
    public final void validateKey(String key) {
        NullChecks.checkParameterIsNotNull(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * logMessage and logError both wrap the message between a prefix and a suffix and pass it to
     * ExecutorHolder2.logMessage.
     */
    public final void logMessage(String msg) {
        NullChecks.checkParameterIsNotNull(msg, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ExecutorHolder2.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final void logError(String msg) {
        NullChecks.checkParameterIsNotNull(msg, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ExecutorHolder2.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        secondText = StringDecoder.decode(new byte[]{}, new byte[]{});
        thirdText = StringDecoder.decode(new byte[]{}, new byte[]{});
        instance = new ConfigRegistry2();
        settings = PrefStore.factory.create(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The local map is filled before it is assigned to registry, so code that runs after class
        // initialization sees the entries from fillMap.
        ConfigMap<NamedItem> newRegistry = new ConfigMap<>(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Map entries = RemoteConfig.fillMap(new HashMap<>(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The raw HashMap cast lets putAll accept the untyped Map that fillMap returns.
        newRegistry.putAll((HashMap) entries);
        registry = newRegistry;
    }
}
