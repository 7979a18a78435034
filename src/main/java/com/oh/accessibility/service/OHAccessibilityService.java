/*
 * Relays the accessibility service's lifecycle and events to every holder in the static
 * handlerHolders array, posting each notice onto that holder's own handler so the callbacks run on
 * the handler's thread, not inside the service callback. The static instance field points at the
 * running service after creation or any event, and is cleared on interrupt and destroy so other
 * code can tell whether the service is live. A holder only receives the callbacks that fire after
 * it has been put into handlerHolders.
 */
package com.oh.accessibility.service;

import android.accessibilityservice.AccessibilityService;
import android.util.SparseArray;
import android.view.accessibility.AccessibilityEvent;

import nc.renaelcrepus.tna.clean.ServiceStateTask;
import nc.renaelcrepus.tna.clean.XorDecoder;
import nc.renaelcrepus.tna.clean.EmptyHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.ServiceCallback;
import nc.renaelcrepus.tna.clean.ServiceHolder;
import nc.renaelcrepus.tna.clean.ServiceCreateTask;
import nc.renaelcrepus.tna.clean.EventDispatchTask;

/**
 * accessibility service.
 *
 * @see android.accessibilityservice.AccessibilityService
 */
public final class OHAccessibilityService extends AccessibilityService {

    public static final class Companion {
        public Companion(EmptyHolder marker) {
        }
    }

    public static final Companion Companion = new Companion(null);

    public static int counter;

    /**
     * The single instance of this service
     */
    public static OHAccessibilityService instance;

    /**
     * Holders that get every accessibility event and service state change posted to their handler
     */
    public static SparseArray<ServiceHolder<ServiceCallback>> handlerHolders = new SparseArray<>();

    /**
     * {@inheritDoc}
     */
    @Override public void onServiceConnected() {

    }

    /**
     * {@inheritDoc}
     */
    @Override public void onInterrupt() {
        instance = null;
        // The size is read once before the loop, so a holder added while the tasks are being
        // posted is first reached on the next callback.
        int nCount = handlerHolders.size();
        for (int i = 0; i < nCount; i++) {
            ServiceHolder<ServiceCallback> holder = handlerHolders.get(handlerHolders.keyAt(i));
            holder.handler.post(() -> {
                try {
                    // The callback runs later on the holder's handler thread, not within
                    // onInterrupt.
                    holder.callback.onInterrupt();
                } catch (RuntimeException deadRemote) {
                    // A callback that throws a RuntimeException has its holder passed to
                    // ServiceStateTask.drop, and the exception is not rethrown into the handler's
                    // looper.
                    ServiceStateTask.drop(holder);
                }
            });
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override public void onAccessibilityEvent(final AccessibilityEvent event) {
        // Setting instance on each event as well as in onCreate keeps it pointing at the live
        // service after onInterrupt has cleared it.
        instance = OHAccessibilityService.this;
        // The framework may recycle the event once this method returns, so a copy is taken for the
        // posted tasks; all holders receive that one shared copy.
        final AccessibilityEvent eventCopy = AccessibilityEvent.obtain(event);
        Preconditions.checkNotNull(eventCopy, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        int nCount = handlerHolders.size();
        for (int i = 0; i < nCount; i++) {
            ServiceHolder<ServiceCallback> holder = handlerHolders.get(handlerHolders.keyAt(i));
            holder.handler.post(new EventDispatchTask(holder, eventCopy));
        }
    }

    @Override public void onCreate() {
        super.onCreate();
        instance = OHAccessibilityService.this;
        int nCount = handlerHolders.size();
        for (int i = 0; i < nCount; i++) {
            ServiceHolder<ServiceCallback> holder = handlerHolders.get(handlerHolders.keyAt(i));
            holder.handler.post(new ServiceCreateTask(holder));
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        instance = null;
        // The text is built once and the same string goes to every posted state task.
        String text = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        int nCount = handlerHolders.size();
        for (int i = 0; i < nCount; i++) {
            ServiceHolder<ServiceCallback> holder = handlerHolders.get(handlerHolders.keyAt(i));
            holder.handler.post(new ServiceStateTask(holder, 2, text));
        }
    }
}
