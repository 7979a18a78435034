package com.oh.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.oh.clean.data.CleanError;
import com.oh.clean.data.FileTypeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import nc.renaelcrepus.tna.clean.CleanScanner;
import nc.renaelcrepus.tna.clean.CleanerService;

/** The clean service's scans: each file on the storage reported with its type, then "error" null for done. */
@RunWith(RobolectricTestRunner.class)
public class CleanServiceTest {

    @Test
    public void spaceScanReportsEachFileByTypeThenEnds() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        String[] names = {"Movies/clip.mp4", "DCIM/photo.jpg", "Music/song.mp3", "Documents/report.pdf", "Download/app.apk"};
        for (String name : names) {
            File f = new File(root, name);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[2048]);
        }
        CleanService service = Robolectric.buildService(CleanService.class).create().get();
        CleanerService remote = CleanerService.RemoteControllerStub.asInterface(service.onBind(new Intent()));
        Map<String, Integer> types = new ConcurrentHashMap<>();
        CountDownLatch done = new CountDownLatch(1);
        remote.attachListener(new CleanScanner.CleanScanCallback() {
            @Override public void onFileFound(FileTypeInfo info) { types.put(new File(info.extension).getName(), info.count); }
            @Override public void onError(CleanError error) { done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(1), types.get("clip.mp4"));
        assertEquals(Integer.valueOf(2), types.get("photo.jpg"));
        assertEquals(Integer.valueOf(3), types.get("song.mp3"));
        assertEquals(Integer.valueOf(4), types.get("report.pdf"));
        assertEquals(Integer.valueOf(5), types.get("app.apk"));
    }

    /** The junk-file scan's rules (its media-store pass before it stops at hidden column names). */
    @Test
    public void junkFileScanFindsLogsTempFilesThumbnailsEmptyFoldersLeftoversAndAppCaches() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        String[] names = {"logs/app.log", "tmp/upload.tmp", "DCIM/.thumbnails/1.jpg", "DCIM/photo.jpg", ".hidden/x.log",
                "Android/data/com.gone.app/files/a.dat", "Android/data/com.example.game/cache/c.dat",
                "Android/data/com.example.game/files/save.dat"};
        for (String name : names) {
            File f = new File(root, name);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[512]);
        }
        new File(root, "EmptyFolder").mkdirs();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        Map<String, Integer> found = new ConcurrentHashMap<>();
        long handle = NativeUtils.instance.nativeCreateScanJunkFile(root.getPath(), 8);
        NativeUtils.instance.nativeStartScanJunkFile(handle, (path, type, size, t4, modified) -> found.put(new File(path).getName(), type));
        assertEquals(6, found.size());
        assertEquals(Integer.valueOf(NativeUtils.JUNK_LOG), found.get("app.log"));
        assertEquals(Integer.valueOf(NativeUtils.JUNK_TEMP), found.get("upload.tmp"));
        assertEquals(Integer.valueOf(NativeUtils.JUNK_THUMBNAIL), found.get("1.jpg"));
        assertEquals(Integer.valueOf(NativeUtils.JUNK_EMPTY_FOLDER), found.get("EmptyFolder"));
        assertEquals(Integer.valueOf(NativeUtils.JUNK_LEFTOVER), found.get("com.gone.app"));
        assertEquals(Integer.valueOf(NativeUtils.JUNK_APP_CACHE), found.get("cache"));
    }
}
