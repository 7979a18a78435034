/*
 * Resets the state on every change notification and ignores reset notifications.
 */
package nc.renaelcrepus.tna.clean;

public class NoOpStateListener implements StateListener {
    @Override
    public void onStateChanged(State state) {
        state.reset();
    }

    @Override
    public void onStateReset(State state) {
        // NOOP
    }
}
