package com.oh.app.modules.photovideoclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.recyclebin.RecycleBinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import nc.renaelcrepus.tna.clean.MediaCache;

/**
 * The photo and video cleaner's home: it scans MediaStore (whose columns it reads by hidden names, so it finds
 * nothing), shows the counts and then opens each area's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoVideoCleanHomeActivityTest {

    private static String open(PhotoVideoCleanHomeActivity home, int area) {
        home.findViewById(area).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        String extra = started.getStringExtra("");
        return started.getComponent().getShortClassName() + (extra != null ? ":" + extra : "");
    }

    @Test
    public void theHomeScansThenOpensTheAreasScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the storage permission's name is a hidden string; the test grants that name
        shadowOf(app).grantPermissions("");
        PhotoVideoCleanHomeActivity home = Robolectric.buildActivity(PhotoVideoCleanHomeActivity.class).setup().get();
        for (int i = 0; i < 100 && home.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
        assertFalse(MediaCache.scanning.get());
        assertEquals("0", ((TextView) home.findViewById(R.id.photoAmountTextView)).getText().toString());

        assertEquals(".modules.photovideoclean.DuplicatePhotosActivity", open(home, R.id.duplicatePhotoArea));
        assertEquals(".modules.photovideoclean.ImagePreviewActivity:" + app.getString(R.string.image_preview_activity_title_too_large_photo),
                open(home, R.id.tooLargePhotoArea));
        assertEquals(".modules.photovideoclean.ImagePreviewActivity:" + app.getString(R.string.image_preview_activity_title_screenshot),
                open(home, R.id.screenshotArea));
        assertEquals(".modules.photovideoclean.AlbumActivity", open(home, R.id.albumArea));
        home.findViewById(R.id.recyclerBinView).performClick();
        assertEquals(RecycleBinActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
