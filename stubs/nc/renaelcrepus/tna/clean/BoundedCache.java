// Stand-in for constraintlayout-solver's Pools.SimplePool (renamed copy name): hands on to the served androidx.core.util.Pools.SimplePool.
package nc.renaelcrepus.tna.clean;

import androidx.core.util.Pools;

public class BoundedCache<T> extends Pools.SimplePool<T> {

    public BoundedCache(int maxPoolSize) {
        super(maxPoolSize);
    }
}
