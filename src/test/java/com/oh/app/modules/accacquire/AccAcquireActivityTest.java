package com.oh.app.modules.accacquire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import com.oh.accessibility.OHAccPartnerService;
import com.oh.accessibility.service.OHAccessibilityService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import nc.renaelcrepus.tna.clean.ListPresenter;
import nc.renaelcrepus.tna.clean.RemoteListLoader;
import nc.renaelcrepus.tna.clean.ServiceConnectionManager;

/**
 * One-tap acquisition: the accessibility service carries out the permission actions. AccAcquireActivity itself
 * cannot be created: its overlay manager asks for the window service under a hidden name and gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class AccAcquireActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ServiceConnectionManager partner = ServiceConnectionManager.SingletonHolder.INSTANCE;

    @Before
    public void partnerServiceCanBeBound() {
        ComponentName name = new ComponentName(app, OHAccPartnerService.class);
        OHAccPartnerService service = Robolectric.buildService(OHAccPartnerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the actions through the partner service as AccAcquireActivity.processList does, recording the progress. */
    private java.util.List<String> run(String action) throws InterruptedException {
        java.util.List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        ListPresenter presenter = ListPresenter.INSTANCE;
        presenter.loading.set(true);
        ServiceConnectionManager.ListenerHolder holder = new ServiceConnectionManager.ListenerHolder();
        holder.listener = new RemoteListLoader(presenter, new ListPresenter.ListCallback() {
            @Override public void onStart() { seen.add("start"); }
            @Override public void onStatus(int id, boolean granted, String name) { seen.add(id + " " + name + " " + granted); }
            @Override public void onSuccess(int granted, int total) { seen.add("done " + granted + "/" + total); }
            @Override public void onFailure(int state) { seen.add("failed " + state); }
            @Override public void onCancel() { seen.add("cancel"); }
        }, Collections.singletonList(action), holder);
        partner.addListener(holder.listener);
        return seen;
    }

    @Test
    public void theAccessibilityServiceCarriesOutEachActionAndReportsIt() throws Exception {
        OHAccessibilityService service = Robolectric.buildService(OHAccessibilityService.class).create().get();
        java.util.List<String> seen = run("action");
        // the action opens the app's settings page; its window shows up and the service works on it, then goes back
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        await(() -> seen.size() == 3);
        assertEquals(java.util.Arrays.asList("start", "0 action false", "done 0/1"), seen);
        await(() -> partner.state == 0);
    }

    @Test
    public void withTheAccessibilityServiceOffTheRunFails() throws Exception {
        OHAccessibilityService.instance = null;
        java.util.List<String> seen = run("action");
        await(() -> seen.size() == 2);
        assertEquals(java.util.Arrays.asList("start", "failed 1"), seen);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
