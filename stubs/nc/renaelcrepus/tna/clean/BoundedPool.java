// Stand-in for androidx core's Pools.SimplePool (renamed copy's missing pool): keeps up to the given number of released instances.
package nc.renaelcrepus.tna.clean;

import androidx.core.util.Pools;

public class BoundedPool<T> extends Pools.SimplePool<T> implements ObjectPool<T> {
    public BoundedPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
