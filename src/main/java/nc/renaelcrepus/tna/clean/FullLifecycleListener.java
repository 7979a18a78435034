/*
 * Declares one callback per lifecycle stage, each receiving the LifecycleProvider whose stage
 * changed, for observers that need every event.
 */
package nc.renaelcrepus.tna.clean;

public interface FullLifecycleListener extends LifecycleObserverMarker {

    void onCreate(LifecycleProvider lifecycleProvider);

    void onDestroy(LifecycleProvider lifecycleProvider);

    void onPause(LifecycleProvider lifecycleProvider);

    void onResume(LifecycleProvider lifecycleProvider);

    void onStart(LifecycleProvider lifecycleProvider);

    void onStop(LifecycleProvider lifecycleProvider);
}
