// Stand-in for the (unidentified) library listener NoOpStateListener implements: told when a state changes or was reset.
package nc.renaelcrepus.tna.clean;

public interface StateListener {
    void onStateChanged(State state);

    void onStateReset(State state);
}
