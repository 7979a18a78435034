// Stand-in for androidx lifecycle's LifecycleRegistry under the renamed Lifecycle2 types: hands each event on to a served androidx.lifecycle.LifecycleRegistry, which keeps the state.
package nc.renaelcrepus.tna.clean;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleRegistry extends Lifecycle2 {
    public final Provider provider;
    // The served registry holds its owner weakly: this field keeps the owner alive as long as this registry.
    private final LifecycleOwner servedOwner;
    private final androidx.lifecycle.LifecycleRegistry served;

    public LifecycleRegistry(Provider provider) {
        this.provider = provider;
        this.servedOwner = new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                return served;
            }
        };
        this.served = new androidx.lifecycle.LifecycleRegistry(servedOwner);
    }

    public void handleLifecycleEvent(LifecycleEvent event) {
        served.handleLifecycleEvent(Lifecycle.Event.valueOf(event.name()));
    }

    @Override
    public State getCurrentState() {
        return State.valueOf(served.getCurrentState().name());
    }
}
