// Stand-in for androidx lifecycle's LifecycleObserver (renamed copy name): hands on to the served marker interface.
package nc.renaelcrepus.tna.clean;

import androidx.lifecycle.LifecycleObserver;

public interface LifecycleObserverMarker extends LifecycleObserver {
}
