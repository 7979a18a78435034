// Stand-in for androidx core's Pools.Pool (renamed copy's missing pool interface): acquire and release, as the served interface has them.
package nc.renaelcrepus.tna.clean;

import androidx.core.util.Pools;

public interface ObjectPool<T> extends Pools.Pool<T> {
}
