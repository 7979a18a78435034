// Stand-in for androidx core's Pools.SimplePool under the name Glide's FactoryPools copy gives it: a fixed-size pool of instances.
package nc.renaelcrepus.tna.clean;

import androidx.core.util.Pools;

public class SimpleObjectPool<T> extends Pools.SimplePool<T> implements ObjectPool<T> {
    public SimpleObjectPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
