package com.oh.app.modules.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import com.oh.clean.CleanService;
import com.oh.clean.data.AppStorageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nc.renaelcrepus.tna.clean.JunkCleanManager;

/**
 * The background engine runs its four scans at once and reports each and the end; the per-app
 * storage scan reports the user apps' caches as the system measures them. Two of them stop at once on the
 * hidden rule database and one at the media query's hidden columns; the engine's 30 s guard ends that one.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkScanEngineTest {

    @Test
    public void fourScansRunAndTheEndIsReportedEvenWhenOneNeverAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication(); 
        ComponentName name = new ComponentName(app, CleanService.class);
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).setFsUuid(null).build());
        install(app, "com.example.game", 0, 4096);
        install(app, "com.android.systemui", ApplicationInfo.FLAG_SYSTEM, 8192);
        CleanService service = Robolectric.buildService(CleanService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
        List<String> heard = new ArrayList<>();
        JunkCleanManager.INSTANCE.addListener(new JunkCleanManager.CleanListener() {
            @Override public void onProgress(long totalBytes) { }
            @Override public void onScanDone(int scanType) { heard.add("done " + scanType); }
            @Override public void onComplete(long cleanedBytes) { heard.add("complete"); }
        });

        JunkCleanManager.INSTANCE.startScan();
        assertTrue(JunkCleanManager.INSTANCE.isScanning());
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(JunkCleanManager.INSTANCE.isScanning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(JunkCleanManager.INSTANCE.isScanning());
        assertEquals(5, heard.size());
        assertEquals("complete", heard.get(4));
        // the per-app storage scan reported the user app's cache, not the system app's
        List<String> apps = new ArrayList<>();
        for (AppStorageInfo info : JunkCleanManager.storageInfos) apps.add(info.packageName + " " + info.cacheSize);
        assertTrue(apps.toString(), apps.contains("com.example.game 4096"));
        assertFalse(apps.toString(), apps.toString().contains("systemui"));
        assertTrue(JunkCleanManager.totalSize.get() >= 4096);
    }

    /** An installed app whose storage the system reports with the given cache size. */
    private static void install(Application app, String pkg, int flags, long cacheBytes) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(p);
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "cacheBytes", cacheBytes);
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }
}
