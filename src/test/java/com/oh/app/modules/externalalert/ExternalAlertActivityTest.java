package com.oh.app.modules.externalalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.oh.app.R;
import com.oh.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;

import nc.renaelcrepus.tna.clean.AlertHelper;
import nc.renaelcrepus.tna.clean.AutoCleanManager;
import nc.renaelcrepus.tna.clean.PhoneBoostAlert;

/**
 * Back on the home screen from another app with many apps running, the phone-boost alert card shows over it.
 * The home screen is looked up under a hidden intent name ("" at run time): this phone's launcher answers it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalAlertActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void foreground(String pkg) throws InterruptedException {
        UsageStatsManager usage = app.getSystemService(UsageStatsManager.class);
        shadowOf(usage).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(pkg + ".Main")
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        // the monitor polls once a second
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void backHomeFromAnAppTheBoostAlertShowsAndItsButtonsWork() throws Exception {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "com.example.launcher.Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("").addCategory(""), home);
        for (int i = 0; i < 7; i++) install("com.example.app" + i);
        shadowOf(Looper.getMainLooper()).idle();
        // no alert in the last hours: the alert times share one hidden-named pref slot with the install time
        AlertHelper.prefs.putLong(AlertHelper.timeKey, 0L);

        foreground("com.example.app0");
        foreground("com.example.launcher");
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals(ExternalAlertActivity.class.getName(), card.getComponent().getClassName());
        assertTrue(AutoCleanManager.currentTask instanceof PhoneBoostAlert);
        assertEquals(7, ((PhoneBoostAlert) AutoCleanManager.currentTask).runningCount);

        ExternalAlertActivity shown = Robolectric.buildActivity(ExternalAlertActivity.class, card).setup().get();
        shown.findViewById(R.id.jumpButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown.isFinishing());

        ExternalAlertActivity closed = Robolectric.buildActivity(ExternalAlertActivity.class, card).setup().get();
        assertNotNull(closed.findViewById(R.id.closeImageView));
        closed.findViewById(R.id.closeImageView).performClick();
        assertTrue(closed.isFinishing());
    }
}
