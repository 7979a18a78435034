package com.oh.app.modules.photovideoclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.recyclebin.data.RecycleBinItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import nc.renaelcrepus.tna.clean.RecycleBinStore;
import nc.renaelcrepus.tna.clean.ScanResultItem;
import nc.renaelcrepus.tna.clean.ScanState2;
import nc.renaelcrepus.tna.clean.ThumbnailTask;

/**
 * The photo scan's hashing and grouping (on photos it is handed, as MediaStore's rows would give them: it reads those
 * by hidden column names), then the duplicates screen: in the group of alike photos the largest is kept and the
 * others are selected; Delete moves them to the recycle bin.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuplicatePhotosActivityTest {

    /** A picture of waves, or of other waves; a larger copy (192 pixels rather than 128) has a dot. */
    public static File picture(String path, boolean other, boolean larger) throws Exception {
        int side = larger ? 192 : 128;
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                double u = x * 128.0 / side, w = y * 128.0 / side;
                double wave = other ? 90 * Math.cos(u / 5.0 + w / 9.0) : 60 * Math.sin(u / 7.0) + 50 * Math.cos(w / 11.0) + 30 * Math.sin((u + 2 * w) / 19.0);
                int v = (int) Math.max(0, Math.min(255, 128 + wave));
                bitmap.setPixel(x, y, 0xff000000 | v << 16 | (v / 2) << 8 | (255 - v));
            }
        }
        if (larger) bitmap.setPixel(5, 5, 0xffffffff);
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric's native decoder aborts the JVM when its first use is on a background thread
        BitmapFactory.decodeFile(file.getPath());
        return file;
    }

    public static ScanResultItem item(File file) {
        ScanResultItem item = new ScanResultItem();
        item.setPath(file.getPath());
        item.size = file.length();
        item.modifiedTime = file.lastModified() / 1000;
        return item;
    }

    @Test
    public void alikePhotosAreGroupedAndAllButTheLargestGoToTheRecycleBin() throws Exception {
        File first = picture("DCIM/Camera/first.png", false, false);
        File copy = picture("DCIM/Camera/copy.png", false, false);
        File larger = picture("DCIM/Camera/larger.png", false, true);
        File other = picture("DCIM/Camera/other.png", true, false);
        List<ScanResultItem> items = new ArrayList<>();
        for (File f : new File[]{first, copy, larger, other}) items.add(item(f));
        ScanResultItem largest = items.get(2);

        ThumbnailTask scan = new ThumbnailTask(null);
        for (int i = 0; i < items.size(); i++) {
            scan.process(i, items.get(i));
            scan.onResult(false, items.get(i));
        }
        scan.onResult(true, null);
        assertEquals(1, ScanState2.folders.size());
        assertEquals(3, ScanState2.duplicates.size());
        assertFalse(ScanState2.duplicates.contains(items.get(3)));

        DuplicatePhotosActivity screen = Robolectric.buildActivity(DuplicatePhotosActivity.class).setup().get();
        assertEquals(2, ScanState2.selectedItems.size());
        assertFalse(ScanState2.selectedItems.contains(largest));
        screen.findViewById(R.id.flashButton).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.clean.iandroidh.scts.hawk.R.id.xo).performClick();
        StartApp.waitForPool();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(largest.path).exists());
        List<String> binned = new ArrayList<>();
        for (RecycleBinItemInfo info : RecycleBinStore.INSTANCE.getItems()) binned.add(info.filePath);
        for (ScanResultItem i : items.subList(0, 3)) {
            assertEquals(i != largest, !new File(i.path).exists());
            assertEquals(i != largest, binned.contains(i.path));
        }
        assertTrue(other.exists());
    }
}
