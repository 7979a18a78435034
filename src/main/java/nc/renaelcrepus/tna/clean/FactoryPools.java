/*
 * Builds object pools that fall back to a factory when empty and flag pooled objects as in use or
 * released. create wraps a SimpleObjectPool, given the requested size, in a FactoryPool with a
 * resetter that does nothing. acquire takes an object from the inner pool or creates one, and
 * release flags the object, resets it and hands it back to the inner pool.
 */
package nc.renaelcrepus.tna.clean;

import android.util.Log;

public final class FactoryPools {

    /**
     * Shared resetter that leaves released objects untouched; create gives it to every pool it
     * builds.
     */
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object acquired) {
                    // Do nothing.
                }
            };

    @SuppressWarnings("unchecked")
    public static <T extends Poolable>
    ObjectPool<T> create(int size, Factory<T> factory) {
        ObjectPool<T> pool = new SimpleObjectPool<>(size);
        // The raw Resetter type lets this Object resetter stand in for a Resetter<T>, which the
        // unchecked suppression covers.
        Resetter resetter = NO_OP_RESETTER;
        return new FactoryPool<>(pool, factory, resetter);
    }

    public static final class FactoryPool<T>
            implements ObjectPool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final ObjectPool<T> pool;

        public FactoryPool(ObjectPool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // A null from the inner pool means nothing was available, so the factory builds a
            // fresh instance instead.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    StringBuilders.newBuilder("Created new ")
                        .append(result.getClass())
                        .toString();
                }
            }
            // Clears the released flag for both reused and newly created objects, so every
            // acquired Poolable reads as in use.
            if (result instanceof Poolable) {
                ((Verifier.Default) ((Poolable) result).getStateVerifier()).released = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The flag is set before the resetter runs and before the inner pool takes the object
            // back; the returned boolean is whatever the inner pool reports.
            if (instance instanceof Poolable) {
                ((Verifier.Default) ((Poolable) instance).getStateVerifier()).released = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    public interface Poolable {
        Verifier getStateVerifier();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        
        T create();
    }
}
