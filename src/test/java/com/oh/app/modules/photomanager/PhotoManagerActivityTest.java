package com.oh.app.modules.photomanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.oh.app.R;
import com.oh.app.modules.photovideoclean.DuplicatePhotosActivityTest;
import com.oh.app.modules.photovideoclean.PhotoVideoCleanHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import nc.renaelcrepus.tna.clean.Photo;
import nc.renaelcrepus.tna.clean.ScanResultItem;
import nc.renaelcrepus.tna.clean.ThumbnailTask;

/**
 * The similar-photo viewer opens from the duplicates' thumbnails on the cleaner's home; it groups the photos it is
 * handed (its own MediaStore query names hidden columns) by their hashes, display only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoManagerActivityTest {

    @Test
    public void theHomesThumbnailsOpenTheSimilarPhotoGroups() throws Exception {
        File[] files = {
                DuplicatePhotosActivityTest.picture("DCIM/Camera/first.png", false, false),
                DuplicatePhotosActivityTest.picture("DCIM/Camera/copy.png", false, false),
                DuplicatePhotosActivityTest.picture("DCIM/Camera/larger.png", false, true),
                DuplicatePhotosActivityTest.picture("DCIM/Camera/other.png", true, false)};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ActivityController<PhotoVideoCleanHomeActivity> controller = Robolectric.buildActivity(PhotoVideoCleanHomeActivity.class).setup();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ThumbnailTask scan = new ThumbnailTask(null);
        for (int i = 0; i < files.length; i++) {
            ScanResultItem item = DuplicatePhotosActivityTest.item(files[i]);
            scan.process(i, item);
            scan.onResult(false, item);
        }
        controller.pause().stop().start().resume();
        PhotoVideoCleanHomeActivity home = controller.get();
        home.findViewById(R.id.duplicatePreviewArea).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoManagerActivity.class.getName(), open.getComponent().getClassName());

        PhotoManagerActivity groups = Robolectric.buildActivity(PhotoManagerActivity.class, open).setup().get();
        for (int i = 0; i < files.length; i++) {
            Photo photo = new Photo();
            photo.index = i;
            photo.path = files[i].getPath();
            groups.photoLoader.process(i, photo);
            groups.photoLoader.onResult(false, photo);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, groups.groups.size());
        assertEquals(3, groups.groups.get(0).items.size());
        assertEquals(1, groups.pendingPhotos.size());
        assertEquals(View.VISIBLE, groups.findViewById(R.id.recycler_view).getVisibility());
    }
}
