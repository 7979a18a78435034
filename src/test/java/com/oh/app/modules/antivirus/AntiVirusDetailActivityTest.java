package com.oh.app.modules.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.example.libsecurity.OHAVLAppInfo;
import com.oh.app.R;
import com.oh.app.modules.donepage.DonePagePreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import nc.renaelcrepus.tna.clean.AppState;
import nc.renaelcrepus.tna.clean.VirusItem;

/**
 * The risks from a scan: Trust takes the infected app's row off the list and lowers the risk count; Uninstall hands the
 * package to the system and takes the row off once the app is gone; Fix all fixes the
 * rows, suggests the app lock for the privacy row and, when that is declined, ends on the done page.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiVirusDetailActivityTest {

    @Test
    public void trustTakesTheInfectedAppOffTheList() throws Exception {
        OHAVLAppInfo infected = new OHAVLAppInfo();
        infected.packageName = "com.bad.app";
        infected.appName = "Bad";
        infected.virusName = "EICAR-Test-File";
        AppState.installedApps = new ArrayList<>();
        AppState.installedApps.add(infected);
        AppState.level = 4;
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        AntiVirusDetailActivity detail = Robolectric.buildActivity(AntiVirusDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VirusItem row = null;
        for (Object item : detail.items) if (item instanceof VirusItem) row = (VirusItem) item;

        row.holder.addTrustButton.performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(detail.items.contains(row));
        assertEquals(3, AppState.level);
        assertTrue(((TextView) detail.findViewById(R.id.descLabel)).getText().toString().contains("3"));
    }

    @Test
    public void uninstallAsksTheSystemAndTheRowGoesOnceTheAppIsGone() throws Exception {
        OHAVLAppInfo infected = new OHAVLAppInfo();
        infected.packageName = "com.bad.app";
        AppState.installedApps = new ArrayList<>();
        AppState.installedApps.add(infected);
        AppState.level = 4;
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.bad.app";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ActivityController<AntiVirusDetailActivity> controller = Robolectric.buildActivity(AntiVirusDetailActivity.class).setup();
        AntiVirusDetailActivity detail = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VirusItem row = null;
        for (Object item : detail.items) if (item instanceof VirusItem) row = (VirusItem) item;

        row.holder.processButton.performClick();
        // the uninstall intent's action and URI scheme are hidden strings; the package is what it carries
        assertTrue(shadowOf(detail).getNextStartedActivity().getDataString().endsWith("com.bad.app"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.bad.app");
        controller.pause().stop().restart().start().resume();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(detail.items.contains(row));
        assertEquals(3, AppState.level);
    }

    @Test
    public void fixAllFixesTheRowsThenSuggestsAppLockAndEndsOnTheDonePage() throws Exception {
        AppState.installedApps = new ArrayList<>();
        AppState.level = 3;
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        AntiVirusDetailActivity detail = Robolectric.buildActivity(AntiVirusDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.fixButton).performClick();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // the clipboard and history rows are fixed; the privacy row waits for the app lock, which the dialog suggests
        assertEquals(1, AppState.level);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(DonePagePreActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }
}
