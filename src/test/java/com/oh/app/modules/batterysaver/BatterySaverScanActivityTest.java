package com.oh.app.modules.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.batterysaver.view.BatteryFlashBubbleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The battery-saver scan hands over to the list of the running apps, all of them checked as draining the battery;
 * its bubble animation ends with the screen.
 * (Its own class: the app-info cache it lists from lives as long as the test JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class BatterySaverScanActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theScanListsTheRunningAppsAsDrainingTheBattery() throws Exception {
        StartApp.installApp(app, "com.example.game", null);
        StartApp.installApp(app, "com.example.chat", null);
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity scan = Robolectric.buildActivity(BatterySaverScanActivity.class).setup().get();
        Intent list = StartApp.nextStarted(scan, 300);
        assertEquals(BatterySaverDetailActivity.class.getName(), list.getComponent().getClassName());

        BatterySaverDetailActivity detail = Robolectric.buildActivity(BatterySaverDetailActivity.class, list).setup().get();
        assertEquals(app.getString(R.string.battery_saver_have_d_fast_power_consumption_app, 2),
                ((TextView) detail.findViewById(R.id.desc_label)).getText().toString());
        assertEquals(2, detail.highPowerSection.getSelectedPackages().size());
    }

    @Test
    public void theBubbleAnimationEndsWithTheScreen() throws Exception {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ActivityController<BatterySaverScanActivity> controller = Robolectric.buildActivity(BatterySaverScanActivity.class).setup();
        StartApp.nextStarted(controller.get(), 300);
        BatteryFlashBubbleView bubbles = controller.get().findViewById(R.id.batteryBubbleView);
        assertTrue(bubbles.animator.isRunning());

        controller.pause().stop().destroy();
        assertFalse(bubbles.animator.isRunning());
    }
}
