package nc.renaelcrepus.tna.clean;

/**
 * Forwards run() to the wrapped Runnable and adds nothing, so any exception it throws reaches the
 * caller.
 */
public final class RunnableWrapper implements Runnable {

    public final Runnable runnable;

    public RunnableWrapper(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }
}
