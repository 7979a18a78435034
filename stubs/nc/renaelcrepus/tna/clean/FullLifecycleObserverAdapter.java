// Stand-in for androidx lifecycle's FullLifecycleObserverAdapter (package-private in the served lifecycle-common) under the renamed types: turns each event into the full observer's call, then tells the event observer.
package nc.renaelcrepus.tna.clean;

public class FullLifecycleObserverAdapter implements ResultCallback4 {
    private final FullLifecycleListener fullObserver;
    private final ResultCallback4 eventObserver;

    public FullLifecycleObserverAdapter(NdLifecycleObserver fullObserver, ResultCallback4 eventObserver) {
        this.fullObserver = fullObserver;
        this.eventObserver = eventObserver;
    }

    @Override
    public void onResult(Provider source, Lifecycle2.LifecycleEvent event) {
        switch (event) {
            case ON_CREATE:
                fullObserver.onCreate(source);
                break;
            case ON_START:
                fullObserver.onStart(source);
                break;
            case ON_RESUME:
                fullObserver.onResume(source);
                break;
            case ON_PAUSE:
                fullObserver.onPause(source);
                break;
            case ON_STOP:
                fullObserver.onStop(source);
                break;
            case ON_DESTROY:
                fullObserver.onDestroy(source);
                break;
            case ON_ANY:
                throw new IllegalArgumentException("ON_ANY must not been send by anybody");
        }
        if (eventObserver != null) {
            eventObserver.onResult(source, event);
        }
    }
}
