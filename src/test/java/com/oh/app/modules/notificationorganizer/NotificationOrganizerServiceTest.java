package com.oh.app.modules.notificationorganizer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.os.Looper;

import com.oh.app.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


/**
 * The listener service hands each posted notification of a launchable app, when clearable, to its filters until one
 * takes it, and replays the active ones when it connects; the organizer's interception is the first filter.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationOrganizerServiceTest {
    /** What the filters after the organizer's own got, as package#id. */
    final List<String> passedOn = new ArrayList<>();

    /** Starts the app with the chat app installed, and the listener with a last filter that notes what reaches it. */
    NotificationOrganizerService connect() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        StartApp.installApp(app, "com.test.chat", null);
        NotificationOrganizerService service = Robolectric.setupService(NotificationOrganizerService.class);
        NotificationOrganizerService.listeners.add(sbn -> !passedOn.add(sbn.getPackageName() + "#" + sbn.getId()));
        return service;
    }

    static Notification post(boolean ongoing) {
        return new Notification.Builder(RuntimeEnvironment.getApplication(), "c").setSmallIcon(android.R.drawable.star_on)
                .setContentTitle("New message").setOngoing(ongoing).build();
    }

    @Test
    public void theServiceReplaysActiveNotificationsAndSkipsUnlaunchableOrOngoingOnes() throws Exception {
        NotificationOrganizerService service = connect();
        shadowOf(service).addActiveNotification("com.test.chat", 1, post(false));
        service.onListenerConnected();
        assertEquals(List.of("com.test.chat#1"), passedOn);

        shadowOf(service).addActiveNotification("com.test.gone", 2, post(false));
        shadowOf(service).addActiveNotification("com.test.chat", 3, post(true));
        service.onListenerConnected();
        assertEquals("not launchable, or not clearable: no filter sees it", List.of("com.test.chat#1", "com.test.chat#1"), passedOn);
    }
}
