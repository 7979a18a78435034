/*
 * Holds a dirty flag, a set of progress listeners and a ValueHolder2 cache keyed by string; it has
 * no methods.
 */
package nc.renaelcrepus.tna.clean;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ObservableState {
    public interface Listener {
        void onProgress(float progress);
    }

    public boolean dirty = false;
    public final Set<Listener> listeners = new CompactSet<>(0);
    public final Map<String, ValueHolder2> cache = new HashMap<>();
}
