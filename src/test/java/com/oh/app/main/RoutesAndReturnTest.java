package com.oh.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.oh.app.enter.EnterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * The main screen takes the route off each intent it gets, and puts the splash up again when the user comes back
 * from Home or Recents. The route values, the broadcast action and its extra are hidden strings ("" at run time).
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesAndReturnTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static ActivityController<MainActivity> open(Intent intent) {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void theRouteIsTakenOffEachIntent() {
        Intent start = new Intent(app, MainActivity.class).putExtra("", "route");
        ActivityController<MainActivity> controller = open(start);
        assertFalse(controller.get().getIntent().hasExtra(""));
        Intent again = new Intent(app, MainActivity.class).putExtra("", "route");
        controller.newIntent(again);
        assertFalse(again.hasExtra(""));
    }

    @Test
    public void theSplashComesBackAfterHome() {
        ActivityController<MainActivity> controller = open(new Intent(app, MainActivity.class));
        shadowOf(app).clearNextStartedActivities();
        controller.pause();
        // the system's "Home pressed" broadcast, under the name the code listens for
        app.sendBroadcast(new Intent("").putExtra("", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        controller.resume();
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // once the main screen is gone, nothing listens any more
        controller.pause().stop().destroy();
        app.sendBroadcast(new Intent("").putExtra("", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
