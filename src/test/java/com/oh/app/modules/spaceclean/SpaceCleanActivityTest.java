package com.oh.app.modules.spaceclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import com.oh.clean.CleanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import nc.renaelcrepus.tna.clean.PrefsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The storage overview: its space scan and app storage scan (past the hidden storage permission) fill the categories
 * by type, and the progress bar ends the loading state; a denied storage permission starts no scan, and the loading bar's animation ends with the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceCleanActivityTest {

    public static File put(String path, int bytes) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(new byte[bytes]); }
        return f;
    }

    public static void bindCleanService() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, CleanService.class);
        CleanService service = Robolectric.buildService(CleanService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name,
                service.onBind(new Intent().setComponent(name)));
    }

    /**
     * The screen asks for the storage permission (hidden name) once, by an empty request that throws; the flag that
     * it asked before has a hidden store and key too, "" at run time.
     */
    static void askedForStorageBefore() {
        PrefsManager.INSTANCE.create("").putBoolean("", true);
    }

    /** Runs the overview's scans and waits for both to end and for the progress bar's animation. */
    static void scan(SpaceCleanActivity activity) throws Exception {
        activity.startScan();
        for (int i = 0; i < 200 && activity.pendingScanCount > 0; i++) settle(100);
        settle(2000);
    }

    static void settle(long ms) throws Exception {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void scanFillsTheCategoriesByTypeAndEndsLoading() throws Exception {
        put("Movies/clip.mp4", 3000);
        put("DCIM/Camera/beach.jpg", 200);
        put("Music/song.mp3", 2000);
        put("Documents/report.pdf", 500);
        bindCleanService();
        askedForStorageBefore();
        SpaceCleanActivity activity = Robolectric.buildActivity(SpaceCleanActivity.class).setup().get();

        scan(activity);

        assertEquals(3000, activity.videoCategory.totalSize);
        assertEquals(200, activity.pictureCategory.totalSize);
        assertEquals(2000, activity.audioCategory.totalSize);
        assertEquals(500, activity.documentCategory.totalSize);
        assertEquals(0, activity.pendingScanCount);
        assertFalse(activity.videoCategory.loading);
        assertFalse(activity.audioCategory.loading);
    }

    @Test
    public void itScansOnlyOnceTheStoragePermissionIsGranted() {
        askedForStorageBefore();
        SpaceCleanActivity activity = Robolectric.buildActivity(SpaceCleanActivity.class).setup().get();

        activity.onRequestPermissionsResult(0, new String[]{""}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(0, activity.pendingScanCount);
        activity.onRequestPermissionsResult(0, new String[]{""}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, activity.pendingScanCount);
    }

    @Test
    public void closingTheScreenEndsTheLoadingBarsAnimation() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        askedForStorageBefore();
        ActivityController<SpaceCleanActivity> controller = Robolectric.buildActivity(SpaceCleanActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(controller.get().progressView.animator.isRunning());

        controller.pause().stop().destroy();
        assertFalse(controller.get().progressView.animator.isRunning());
    }
}
