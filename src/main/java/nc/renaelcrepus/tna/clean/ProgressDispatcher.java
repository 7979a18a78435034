/*
 * A Runnable that clears queued messages with code 8 from the adapter's handler, checks the
 * adapter's scheduler and item lists, and then, if a scroll callback is set, passes it the first
 * visible position together with a row number derived from it.
 */
package nc.renaelcrepus.tna.clean;

public class ProgressDispatcher implements Runnable {

    public final ApkAdapter<?> adapter;

    public ProgressDispatcher(final ApkAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Removes any queued copies of this message before the checks below run.
        adapter.handler.removeMessages(8);
        if (adapter.scheduler == null) {
            throw null;
        }

        if (adapter.batchMode) {
            Checks.verify(null);
            if (!adapter.pendingItems.contains(null)) {
                throw null;
            }
            final BaseItem scheduler = adapter.scheduler;
            Checks.verify(null);
            if (scheduler == null) {
                throw null;
            }
        } else {
            final boolean contains = adapter.currentItems.contains(null);
            final BaseItem scheduler = adapter.scheduler;
            Checks.verify(null);
            if (!contains) {
                throw null;
            }
            if (scheduler == null) {
                throw null;
            }
        }

        final ApkAdapter.ScrollCallback callback = adapter.scrollCallback;
        if (callback != null) {
            if (adapter.scheduler == null) {
                throw null;
            }
            final int position = adapter.getFirstVisiblePosition();
            // The row is the position divided by spanCount, rounded up; for example, position 7
            // with 3 spans gives ceil(2.33) = 3. A spanCount of 0 or less reports 0 and avoids
            // dividing by zero.
            callback.onScroll(position, adapter.spanCount > 0 ? (int) Math.ceil((double) adapter.getFirstVisiblePosition() / (double) adapter.spanCount) : 0);
        }
    }
}
