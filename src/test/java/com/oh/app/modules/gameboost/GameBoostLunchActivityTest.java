package com.oh.app.modules.gameboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.oh.app.R;
import com.oh.app.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Launching a game boosted: the running apps are stopped, then the game's launch intent starts; when the game comes
 * up the screen closes with its toast. (The animation's asset name is hidden, so it runs without the animation.)
 */
@RunWith(RobolectricTestRunner.class)
public class GameBoostLunchActivityTest {

    @Test
    public void theRunningAppsStopAndTheGameStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.installApp(app, "com.example.racer", null);
        StartApp.installApp(app, "com.example.chat", null);
        // the package's extra name is a hidden string, the same one the home screen puts it under
        Intent start = new Intent(app, GameBoostLunchActivity.class).putExtra("", "com.example.racer");
        ActivityController<GameBoostLunchActivity> controller = Robolectric.buildActivity(GameBoostLunchActivity.class, start).setup();
        GameBoostLunchActivity launch = controller.get();
        Intent game = null;
        for (int i = 0; i < 200 && game == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            game = shadowOf(launch).getNextStartedActivity();
        }

        assertEquals("com.example.racer", game.getComponent().getPackageName());
        assertNotNull(shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());
        controller.pause().stop();
        assertEquals(app.getString(R.string.game_boost_lunch_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(launch.isFinishing());
    }
}
