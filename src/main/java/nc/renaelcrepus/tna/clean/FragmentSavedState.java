/*
 * Produces the saved-state bundle for a fragment host. It waits until the host reports no pending
 * work for fragments at the CREATED state, sends ON_STOP to the host's lifecycle registry, and
 * then stores the fragment state under a fixed bundle key.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Bundle;
import android.os.Parcelable;

public class FragmentSavedState implements StateRegistry.StateProvider {

    public final FragmentHost fragmentManager;

    public FragmentSavedState(FragmentHost fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        FragmentHost fragmentHost = this.fragmentManager;
        // The empty loop body spins until hasPendingWork returns false, so saving starts only
        // after that pending work is done.
        while (FragmentHost.hasPendingWork(fragmentHost.getFragments()
            , Lifecycle2.State.CREATED)) {
        }
        fragmentManager.lifecycleRegistry.handleLifecycleEvent(Lifecycle2.LifecycleEvent.ON_STOP);
        Parcelable p = fragmentManager.stateHolder.controller.stateStore.saveAllState();
        // When the store returns null the key is left out and the bundle stays empty.
        if (p != null)
            bundle.putParcelable("android:support:fragments", p);
        return bundle;
    }
}
