package com.oh.app.modules.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.donepage.DonePagePreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Battery saver: Save without the accessibility service asks for it (OK opens its settings, Cancel ends on the done
 * page); the optimizing screen stops each selected app and ends on the done page.
 */
@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void saveWithoutTheServiceAsksAndCancelEndsOnTheDonePage() throws Exception {
        StartApp.installApp(app, "com.example.game", null);
        BatterySaverDetailActivity detail = Robolectric.buildActivity(BatterySaverDetailActivity.class).setup().get();
        detail.findViewById(R.id.save_battery_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(detail).getNextStartedActivity().getAction());

        detail.findViewById(R.id.save_battery_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        assertEquals(DonePagePreActivity.class.getName(), StartApp.nextStarted(detail, 100).getComponent().getClassName());
    }

    @Test
    public void optimizingStopsTheSelectedAppsAndEndsOnTheDonePage() throws Exception {
        StartApp.installApp(app, "com.example.game", null);
        List<String> selected = new ArrayList<>(List.of("com.example.game"));
        // the extra's name is a hidden string, the same on both sides
        Intent start = new Intent(app, BatterySaverOptimizeActivity.class).putStringArrayListExtra(BatterySaverOptimizeActivity.EXTRA_PACKAGE_NAMES, new ArrayList<>(selected));
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity optimize = Robolectric.buildActivity(BatterySaverOptimizeActivity.class, start).setup().get();
        assertEquals(DonePagePreActivity.class.getName(), StartApp.nextStarted(optimize, 600).getComponent().getClassName());
        Thread.sleep(200);
        assertEquals("com.example.game", shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());
        assertTrue(optimize.isFinishing());
    }
}
