package nc.renaelcrepus.tna.clean;

import android.view.accessibility.AccessibilityEvent;

/** Hands one accessibility event to a registered callback. */
public final class EventDispatchTask implements Runnable {
    public final ServiceHolder<ServiceCallback> holder;
    public final AccessibilityEvent event;

    public EventDispatchTask(ServiceHolder<ServiceCallback> holder, AccessibilityEvent event) {
        this.holder = holder;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            holder.callback.onAccessibilityEvent(event);
        } catch (RuntimeException deadRemote) {
            ServiceStateTask.drop(holder);
        }
    }
}
