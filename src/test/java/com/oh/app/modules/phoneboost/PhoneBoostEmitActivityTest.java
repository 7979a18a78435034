package com.oh.app.modules.phoneboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.donepage.DonePageLitePreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import nc.renaelcrepus.tna.clean.DoneParamBytes;
import nc.renaelcrepus.tna.clean.DoneParamHolder;

/**
 * Phone boost: it stops the running apps, plays the rocket and shows the memory freed; right after, the home tile
 * shows "already optimized" instead of boosting again; with nothing running it goes straight to that result.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBoostEmitActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void boostStopsTheAppsShowsTheMemoryFreedAndTheTileThenSaysAlreadyDone() throws Exception {
        StartApp.useMemory(app);
        install("com.example.game");
        install("com.example.chat");
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        PhoneBoostEmitActivity boost = Robolectric.buildActivity(PhoneBoostEmitActivity.class).setup().get();
        Intent next = StartApp.nextStarted(boost, 400);

        assertEquals(DonePageLitePreActivity.class.getName(), next.getComponent().getClassName());
        // 5-9 % of the 2.5 GB in use
        long freed = ((DoneParamBytes) DoneParamHolder.current).bytes;
        assertTrue(String.valueOf(freed), freed >= (2560L << 20) * 5 / 100 && freed < (2560L << 20) * 10 / 100);
        assertTrue(shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage().startsWith("com.example."));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.findViewById(R.id.phoneBoostLayout).performClick();
        assertEquals(DonePageLitePreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(app.getString(R.string.phone_boost_done_optimized), DoneParamHolder.current.description);
    }

    @Test
    public void withNothingRunningItSaysAlreadyOptimized() {
        StartApp.useMemory(app);
        PhoneBoostEmitActivity boost = Robolectric.buildActivity(PhoneBoostEmitActivity.class).create().get();
        assertEquals(DonePageLitePreActivity.class.getName(), shadowOf(boost).getNextStartedActivity().getComponent().getClassName());
        assertTrue(DoneParamHolder.current.showDesc);
        assertEquals(app.getString(R.string.phone_boost_done_optimized), DoneParamHolder.current.description);
        assertTrue(boost.isFinishing());
        assertNull(shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());
    }

    private void install(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(p);
    }
}
