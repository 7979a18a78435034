package com.oh.accessibility;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK;
import static android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import com.oh.accessibility.service.OHAccessibilityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nc.renaelcrepus.tna.clean.IAppRemoteService;
import nc.renaelcrepus.tna.clean.ServiceCallback;

/**
 * A callback registered with the partner service gets the accessibility service's start, events, interruption and
 * end until it unregisters; the partner tells whether the service runs and performs global actions through it.
 */
@RunWith(RobolectricTestRunner.class)
public class OHAccPartnerServiceTest {

    @Test
    public void aRegisteredCallbackGetsTheServiceEvents() throws Exception {
        List<Object> got = new ArrayList<>();
        ServiceCallback callback = new ServiceCallback.Stub() {
            public void onInterrupt() {
                got.add("interrupt");
            }

            public void onAccessibilityEvent(AccessibilityEvent event) {
                got.add(event.getEventType());
            }

            public void notifyEvent(int state, String data) {
                got.add(state);
            }
        };
        IBinder binder = Robolectric.buildService(OHAccPartnerService.class).create().get().onBind(null);
        IAppRemoteService partner = IAppRemoteService.RemoteServiceStub.asInterface(binder);
        int id = partner.registerCallback(callback);
        // a client in another process goes through the proxy
        IAppRemoteService remote = new IAppRemoteService.RemoteServiceStub.RemoteServiceProxy(binder);
        assertFalse(remote.isActive());

        ServiceController<OHAccessibilityService> service = Robolectric.buildService(OHAccessibilityService.class).create();
        assertTrue(remote.isActive());
        service.get().onAccessibilityEvent(AccessibilityEvent.obtain(TYPE_WINDOW_STATE_CHANGED));
        assertTrue(remote.isSupported(GLOBAL_ACTION_BACK));
        assertEquals(Arrays.asList(GLOBAL_ACTION_BACK), shadowOf(service.get()).getGlobalActionsPerformed());
        service.get().onInterrupt();
        service.destroy();
        partner.setState(id);
        service.get().onAccessibilityEvent(AccessibilityEvent.obtain(TYPE_WINDOW_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1, TYPE_WINDOW_STATE_CHANGED, "interrupt", 2), got);

        // the state query's method name and result key are hidden ("" at run time): no case is taken, the answer is empty
        Bundle answer = RuntimeEnvironment.getApplication().getContentResolver().call(
                Uri.parse("content://com.oh.app.accessibility"), OHAccessibilityProvider.methodName, null, null);
        assertTrue(answer.isEmpty());
    }
}
