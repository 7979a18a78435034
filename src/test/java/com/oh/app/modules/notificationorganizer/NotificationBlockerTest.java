package com.oh.app.modules.notificationorganizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

import nc.renaelcrepus.tna.clean.BlockedAppsManager;
import nc.renaelcrepus.tna.clean.ChangeUris;

/**
 * The organizer's interception (NotificationBlocker, started with the listener): allowed apps' notifications are
 * announced and passed on; with the organizer off, so are the others.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationBlockerTest {

    @Test
    public void theInterceptionLetsAllowedAppsPassAndStopsAtTheHiddenTextOfTheOthers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationOrganizerServiceTest listener = new NotificationOrganizerServiceTest();
        NotificationOrganizerService service = listener.connect();
        String own = app.getPackageName();
        // the allow list starts with the app itself: its notification is announced and passed on
        shadowOf(service).addActiveNotification(own, 1, NotificationOrganizerServiceTest.post(false));
        service.onListenerConnected();
        assertEquals(List.of(own + "#1"), listener.passedOn);
        boolean announced = false;
        for (ShadowContentResolver.NotifiedUri notified : shadowOf(app.getContentResolver()).getNotifiedUris()) {
            announced |= notified.uri.equals(ChangeUris.getUri());
        }
        assertTrue(announced);

        // switching the organizer on writes to its store, which the interception hears: it writes its package list back
        // into the same entry (all of the store's keys are one hidden key), so the organizer stays off and another
        // app's notification is passed on, neither cancelled nor stored
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", own + "/" + NotificationOrganizerService.class.getName());
        BlockedAppsManager.setEnabled(true);
        assertFalse(BlockedAppsManager.isEnabled());
        String chat = shadowOf(service).addActiveNotification("com.test.chat", 2, NotificationOrganizerServiceTest.post(false));
        service.onListenerConnected();
        assertTrue(listener.passedOn.contains("com.test.chat#2"));
        List<String> active = new ArrayList<>();
        for (android.service.notification.StatusBarNotification sbn : service.getActiveNotifications()) {
            active.add(sbn.getKey());
        }
        assertTrue(active.contains(chat));
    }
}
