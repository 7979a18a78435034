// Stand-in for the (unidentified) library state that NoOpStateListener is told of: a state that can be reset.
package nc.renaelcrepus.tna.clean;

public interface State {
    void reset();
}
