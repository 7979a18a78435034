package com.oh.app.modules.photovideoclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import nc.renaelcrepus.tna.clean.MediaCache;
import nc.renaelcrepus.tna.clean.RecycleBinStore;
import nc.renaelcrepus.tna.clean.ScanResultItem;

/**
 * Albums: all photos and one album per folder (the scan's photo list is given, as its MediaStore step would fill it);
 * a tap lists the album's photos by age, and Delete moves the selected ones to the recycle bin.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumActivityTest {

    private static ScanResultItem photo(String path, int daysOld) throws Exception {
        File file = DuplicatePhotosActivityTest.picture(path, daysOld > 10, false);
        ScanResultItem item = DuplicatePhotosActivityTest.item(file);
        item.modifiedTime = System.currentTimeMillis() / 1000 - daysOld * 86_400L;
        MediaCache.photos.add(item);
        return item;
    }

    private static View row(RecyclerView list, int textId, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            if (label != null && text.equals(label.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void anAlbumListsItsPhotosByAgeAndDeletesTheSelectedIntoTheRecycleBin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScanResultItem old = photo("Pictures/Trip/old.png", 40);
        photo("Pictures/Trip/new.png", 2);
        photo("Pictures/Family/home.png", 0);
        AlbumActivity albums = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        RecyclerView albumList = albums.findViewById(R.id.albumRecyclerView);
        assertTrue(row(albumList, R.id.albumTitleTextView, app.getString(R.string.album_item_all_photo)) != null);
        assertTrue(row(albumList, R.id.albumTitleTextView, "Family") != null);
        row(albumList, R.id.albumTitleTextView, "Trip").performClick();
        Intent open = shadowOf(albums).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), open.getComponent().getClassName());

        // the title and the folder go under one hidden extra name: the folder, put last, picks the album
        ImagePreviewActivity list = Robolectric.buildActivity(ImagePreviewActivity.class, open).setup().get();
        assertEquals(2, list.photos.size());
        RecyclerView photos = list.recyclerView;
        View halfYear = row(photos, R.id.title_label, app.getString(R.string.within_half_a_year));
        assertTrue(row(photos, R.id.title_label, app.getString(R.string.within_a_week)) != null);
        halfYear.findViewById(R.id.checkbox_container).performClick();
        // the storage permission's name is a hidden string; the test grants that name
        shadowOf(app).grantPermissions("");
        ((com.oh.app.view.BottomButtonLayout) list.findViewById(R.id.bottomButtonLayout)).getFlashButton().performClick();
        ShadowDialog.getLatestDialog().findViewById(com.clean.iandroidh.scts.hawk.R.id.xo).performClick();
        StartApp.waitForPool();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(old.path).exists());
        assertEquals(old.path, RecycleBinStore.INSTANCE.getItems().get(0).filePath);
        assertEquals(2, MediaCache.photos.size());
    }
}
