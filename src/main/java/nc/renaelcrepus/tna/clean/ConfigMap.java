package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A named registry: the entries registered with it, and the config values (by key) that it was filled with.
 */
public final class ConfigMap<T> extends HashMap<String, Object> {
    public final String name;
    public final List<T> entries = new ArrayList<>();

    public ConfigMap(String name) {
        this.name = name;
    }

    public final void add(T entry) {
        entries.add(entry);
    }
}
