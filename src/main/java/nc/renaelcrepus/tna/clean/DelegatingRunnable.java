/*
 * Runnable wrapper whose run() calls the wrapped runnable, which must be non-null by then.
 */
package nc.renaelcrepus.tna.clean;

public final class DelegatingRunnable implements Runnable {
    public final Runnable delegate;

    public DelegatingRunnable(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        this.delegate.run();
    }
}
