package com.oh.app.modules.photovideoclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.MediaCache;
import nc.renaelcrepus.tna.clean.RecycleBinStore;
import nc.renaelcrepus.tna.clean.ScanResultItem;

/**
 * The full-screen viewer, opened by tapping a photo of a list: "i/N" and the photo's size; Delete moves the shown
 * photo to the recycle bin and the viewer goes on with the rest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompleteShowActivityTest {

    @Test
    public void aTappedPhotoOpensTheViewerWhichDeletesIt() throws Exception {
        for (String name : new String[]{"one.png", "two.png"}) {
            MediaCache.photos.add(DuplicatePhotosActivityTest.item(DuplicatePhotosActivityTest.picture("Pictures/Trip/" + name, name.startsWith("t"), false)));
        }
        String folder = new File(MediaCache.photos.get(0).path).getParent();
        ImagePreviewActivity list = Robolectric.buildActivity(ImagePreviewActivity.class,
                new Intent().putExtra("", folder)).setup().get();
        RecyclerView photos = list.recyclerView;
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 1920);
        View firstPhoto = null;
        for (int i = 0; i < photos.getChildCount() && firstPhoto == null; i++) {
            if (photos.getChildAt(i).findViewById(R.id.thumbnail_image_view) != null) firstPhoto = photos.getChildAt(i);
        }
        firstPhoto.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CompleteShowActivity.class.getName(), open.getComponent().getClassName());

        CompleteShowActivity viewer = Robolectric.buildActivity(CompleteShowActivity.class, open).setup().get();
        ScanResultItem shown = MediaCache.photos.get(0);
        assertEquals("1/2", ((Toolbar) viewer.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(ByteSizeFormatter.instance.format(shown.size, true), ((TextView) viewer.findViewById(R.id.photoSizeTitleView)).getText().toString());
        viewer.findViewById(R.id.bottomButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.clean.iandroidh.scts.hawk.R.id.xo).performClick();
        StartApp.waitForPool();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(shown.path).exists());
        assertEquals(shown.path, RecycleBinStore.INSTANCE.getItems().get(0).filePath);
        assertEquals("1/1", ((Toolbar) viewer.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(!viewer.isFinishing());
    }
}
