package com.oh.app.modules.notificationorganizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.oh.app.R;
import com.oh.app.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import nc.renaelcrepus.tna.clean.BlockNotificationBar;
import nc.renaelcrepus.tna.clean.BlockedAppsManager;

/**
 * The organizer's bar: with the organizer on and listener access it is the ongoing notification 17061 (nothing
 * blocked yet: the "enter" button), and the bar provider's call takes it down. Its count query builds its selection
 * from the package list, which it writes under the one hidden key the organizer's on/off flag also has, so after each
 * update the organizer reads as off and the next update takes the bar down: it stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockNotificationBarTest {

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            StartApp.waitForPool();
        }
    }

    @Test
    public void theBarFollowsTheOrganizerAndTheProviderHidesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationOrganizerService.class.getName());
        settle();
        assertNull("off until the organizer is enabled", shadowOf(manager).getNotification(17061));

        BlockedAppsManager.setEnabled(true);
        // what the enable's observers ask for once the main thread runs them
        BlockNotificationBar.INSTANCE.updateNotification(false);
        StartApp.waitForPool();
        Notification bar = shadowOf(manager).getNotification(17061);
        assertNotNull(bar);
        assertEquals(R.layout.layout_notification_bar, bar.contentView.getLayoutId());
        assertEquals(Notification.FLAG_ONGOING_EVENT, bar.flags & Notification.FLAG_ONGOING_EVENT);

        // the method names are hidden strings, so "hide" is the branch every call takes; the bar is up, so it goes a
        // second later
        app.getContentResolver().call(Uri.parse("content://" + app.getPackageName() + ".organizerbar"),
                NotificationOrganizerBarProvider.ACTION_HIDE_BAR, null, null);
        assertNotNull(shadowOf(manager).getNotification(17061));
        settle();
        assertNull(shadowOf(manager).getNotification(17061));
    }
}
