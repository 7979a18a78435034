/*
 * Computes a value lazily, once per instance, for any number of threads. A volatile field holding
 * InstanceHolder.INSTANCE means the value is not computed yet. The field is read without locking
 * first and checked again under a lock on this instance before the initializer runs.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;

public final class SafeLazy<T> implements ValueHolder3<T>, Serializable {

    public volatile Object value = InstanceHolder.INSTANCE;
    public Function0<? extends T> initializer;
    public final Object lock;

    // obj and i are not used; the lock is always this instance.
    public SafeLazy(Function0 function0, Object obj, int i) {
        Preconditions.checkNotNull(function0, "initializer");
        this.initializer = function0;
        this.lock = this;
    }

    @Override
    public String toString() {
        // Checks the sentinel directly, so printing never triggers initialization.
        return this.value != InstanceHolder.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    @Override
    public T getValue() {
        T t;
        T t2 = (T) this.value;
        if (t2 != InstanceHolder.INSTANCE) {
            return t2;
        }
        synchronized (this.lock) {
            t = (T) this.value;
            // Checked again under the lock because another thread may have stored the value
            // between the unlocked read and acquiring the lock.
            if (t == InstanceHolder.INSTANCE) {
                Function0<? extends T> function0 = this.initializer;
                Preconditions.checkNotNull(function0);
                t = function0.invoke();
                this.value = t;
                // Clearing the initializer lets anything it references be collected. If invoke
                // throws, value stays the sentinel and the initializer is kept, so the next
                // getValue retries.
                this.initializer = null;
            }
        }
        return t;
    }
}
