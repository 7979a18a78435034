package com.oh.app.modules.notificationorganizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.notificationorganizer.NotificationOrganizerService;
import com.oh.app.permission.PermissionGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import nc.renaelcrepus.tna.clean.BlockedAppsManager;

/**
 * The organizer's guide: its button waits for the listener access the user grants in the settings, comes back,
 * switches the organizer on and opens the blocked list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizerGuideActivityTest {

    @Test
    public void theGuideWaitsForListenerAccessThenEnablesTheOrganizerAndOpensTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        OrganizerGuideActivity guide = Robolectric.buildActivity(OrganizerGuideActivity.class).setup().get();
        guide.findViewById(R.id.flash_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse("no access yet: still waiting", BlockedAppsManager.isEnabled());
        // the permission router shows its guide over the system's settings page
        assertEquals(PermissionGuideActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationOrganizerService.class.getName());
        // the enable's observers hand work to the pool, which rewrites the shared hidden key: read the flag
        // once the earlier work is done and before the main thread runs the observers
        StartApp.waitForPool();
        Intent back = null;
        for (int i = 0; i < 1000 && back == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            back = shadowOf(guide).getNextStartedActivity();
        }
        assertEquals(OrganizerGuideActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(BlockedAppsManager.isEnabled());

        // back on the guide with both permissions, its button switches the organizer on and opens the list
        guide.findViewById(R.id.flash_button).performClick();
        assertEquals(OrganizerBlockedActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
