package com.oh.app.modules.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.example.libsecurity.SecurityService;
import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.antivirus.view.AntivirusProgressBar;
import com.oh.app.modules.donepage.DonePagePreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import nc.renaelcrepus.tna.clean.AppSettings;
import nc.renaelcrepus.tna.clean.AppState;

/**
 * The security scan from its screen: the checklist animation, then the engine's scan of the installed apps through
 * the bound SecurityService; an app whose APK is on the engine's signature list (the EICAR test file) is handed to
 * the detail screen as infected; a scan within 30 minutes of the last "all fixed" goes straight to the done page;
 * the endless scan loop ends when the screen stops, and the progress bars' animations when it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiVirusScanActivityTest {

    @Test
    public void anInfectedAppIsHandedToTheDetailScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "bad.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*".getBytes(StandardCharsets.US_ASCII));
        }
        StartApp.installApp(app, "com.bad.app", apk.getPath());
        StartApp.installApp(app, "com.example.good", null);
        ComponentName name = new ComponentName(app, SecurityService.class);
        SecurityService service = Robolectric.buildService(SecurityService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, service.onBind(new Intent()));
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));

        // the session's first screen (here the home screen) writes the launch count into the one pref slot that the
        // hidden names of the last-fix time share with it; before that, the slot holds the install time, which reads as
        // "all fixed minutes ago"
        Robolectric.buildActivity(com.oh.app.main.MainActivity.class).setup();
        AntiVirusScanActivity scan = Robolectric.buildActivity(AntiVirusScanActivity.class).setup().get();
        for (int i = 0; i < 300 && shadowOf(scan).peekNextStartedActivity() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals(AntiVirusDetailActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AppState.installedApps.size());
        assertEquals("com.bad.app", AppState.installedApps.get(0).packageName);
    }

    @Test
    public void allFixedMinutesAgoGoesStraightToTheDonePage() {
        AppSettings.STORAGE.putLong(AppSettings.KEY_LAST_TIME, System.currentTimeMillis() - 60_000L);
        // finishing in onCreate, the screen is not started (Robolectric's setup() would start it anyway)
        AntiVirusScanActivity scan = Robolectric.buildActivity(AntiVirusScanActivity.class).create().get();
        assertEquals(DonePagePreActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void itsEndlessAnimationsEndWhenTheScreenStopsAndCloses() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        AppSettings.STORAGE.putLong(AppSettings.KEY_LAST_TIME, 0L);
        ActivityController<AntiVirusScanActivity> controller = Robolectric.buildActivity(AntiVirusScanActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AntiVirusScanActivity scan = controller.get();
        AntivirusProgressBar bar = scan.findViewById(R.id.realTimeProtectProgressBar);
        assertTrue(scan.scanLoopAnimator.isRunning());
        assertTrue(bar.animator.isRunning());

        controller.pause().stop();
        assertFalse(scan.scanLoopAnimator.isRunning());
        controller.destroy();
        assertFalse(bar.animator.isRunning());
    }
}
