package com.oh.app.modules.spaceclean;

import static com.oh.app.modules.spaceclean.SpaceCleanActivityTest.askedForStorageBefore;
import static com.oh.app.modules.spaceclean.SpaceCleanActivityTest.bindCleanService;
import static com.oh.app.modules.spaceclean.SpaceCleanActivityTest.put;
import static com.oh.app.modules.spaceclean.SpaceCleanActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.recyclebin.data.RecycleBinItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import nc.renaelcrepus.tna.clean.RecycleBinStore;

/**
 * One type's files from the overview: pictures, all checked, go to the recycle bin (moved out of their folder); a
 * document is deleted for good; the overview subtracts both when it shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceDetailActivityTest {

    static SpaceCleanActivity scanned() throws Exception {
        bindCleanService();
        askedForStorageBefore();
        ActivityController<SpaceCleanActivity> overview = Robolectric.buildActivity(SpaceCleanActivity.class).setup();
        overview.get().startScan();
        settle(3000);
        return overview.get();
    }

    static SpaceDetailActivity open(SpaceCleanActivity overview, Object category) {
        RecyclerView list = overview.findViewById(R.id.recycler_view);
        int position = overview.categories.indexOf(category);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(overview).getNextStartedActivity();
        return Robolectric.buildActivity(SpaceDetailActivity.class, started).setup().get();
    }

    @Test
    public void checkedPicturesGoToTheRecycleBinAndDocumentsAreDeleted() throws Exception {
        File beach = put("DCIM/Camera/beach.jpg", 200);
        File forest = put("DCIM/Camera/forest.jpg", 300);
        File report = put("Documents/report.pdf", 500);
        SpaceCleanActivity overview = scanned();

        SpaceDetailActivity pictures = open(overview, overview.pictureCategory);
        pictures.findViewById(R.id.all_check_container).performClick();
        pictures.deleteButton.performClick();
        // the dialog says the pictures can be recovered; its OK asks for the storage permission by a hidden name, so
        // the deletion it starts is run here
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        pictures.deleteSelectedFiles();
        settle(500);
        assertFalse(beach.exists());
        assertFalse(forest.exists());
        List<RecycleBinItemInfo> bin = RecycleBinStore.INSTANCE.getItems();
        assertEquals(2, bin.size());
        for (RecycleBinItemInfo item : bin) {
            assertTrue(new File(item.fileName).exists());
            assertTrue(item.filePath.equals(beach.getPath()) || item.filePath.equals(forest.getPath()));
        }
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.emptyContainer).getVisibility());

        SpaceDetailActivity documents = open(overview, overview.documentCategory);
        documents.findViewById(R.id.all_check_container).performClick();
        documents.deleteSelectedFiles();
        assertFalse(report.exists());
        assertEquals(2, RecycleBinStore.INSTANCE.getItems().size());

        overview.onStart();
        assertEquals(0, overview.pictureCategory.totalSize);
        assertEquals(0, overview.documentCategory.totalSize);
    }
}
