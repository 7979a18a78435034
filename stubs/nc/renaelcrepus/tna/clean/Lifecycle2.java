// Stand-in for androidx lifecycle's Lifecycle (renamed copy name): the lifecycle events and states the copies name, and the current state.
package nc.renaelcrepus.tna.clean;

public abstract class Lifecycle2 {

    public abstract State getCurrentState();

    public enum LifecycleEvent {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;
    }
}
