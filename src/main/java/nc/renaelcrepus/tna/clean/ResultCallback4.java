/*
 * Callback interface whose onResult receives a Provider together with a Lifecycle2.LifecycleEvent.
 */
package nc.renaelcrepus.tna.clean;

public interface ResultCallback4 extends LifecycleObserverMarker {

    void onResult(Provider manager, Lifecycle2.LifecycleEvent cycle);
}
