package nc.renaelcrepus.tna.clean;

import com.oh.accessibility.service.OHAccessibilityService;

/** Tells a registered callback of a state change of the accessibility service (2 = destroyed). */
public final class ServiceStateTask implements Runnable {
    public final ServiceHolder<ServiceCallback> holder;
    public final int state;
    public final String message;

    public ServiceStateTask(ServiceHolder<ServiceCallback> holder, int state, String message) {
        this.holder = holder;
        this.state = state;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            holder.callback.notifyEvent(state, message);
        } catch (RuntimeException deadRemote) {
            drop(holder);
        }
    }

    /** Forgets a callback whose process has died. */
    public static void drop(ServiceHolder<ServiceCallback> holder) {
        int index = OHAccessibilityService.handlerHolders.indexOfValue(holder);
        if (index >= 0) {
            OHAccessibilityService.handlerHolders.removeAt(index);
        }
    }
}
