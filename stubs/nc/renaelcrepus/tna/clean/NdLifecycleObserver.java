// Stand-in for androidx lifecycle's FullLifecycleObserver under the Lifecycling copy's name: hands on to FullLifecycleListener, the copy of FullLifecycleObserver.
package nc.renaelcrepus.tna.clean;

public interface NdLifecycleObserver extends FullLifecycleListener {
}
