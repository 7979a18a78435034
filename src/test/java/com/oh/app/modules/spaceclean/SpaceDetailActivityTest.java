package com.oh.app.modules.spaceclean;

import static com.oh.app.modules.spaceclean.SpaceCleanActivityTest.askedForStorageBefore;
import static com.oh.app.modules.spaceclean.SpaceCleanActivityTest.bindCleanService;
import static com.oh.app.modules.spaceclean.SpaceCleanActivityTest.put;
import static com.oh.app.modules.spaceclean.SpaceCleanActivityTest.scan;
import static com.oh.app.modules.spaceclean.SpaceCleanActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;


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
        scan(overview.get());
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

    private static int binned(File binDir) {
        String[] names = binDir.list((dir, name) -> name.endsWith("beach.jpg") || name.endsWith("forest.jpg"));
        return names == null ? 0 : names.length;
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
        // moved into the bin folder on a thread of its own (the bin's record shares one hidden-named pref slot with
        // the last-clean time written right after, so the files, not the record, are checked here)
        File binDir = RuntimeEnvironment.getApplication().getNoBackupFilesDir();
        for (int i = 0; i < 100 && binned(binDir) < 2; i++) settle(100);
        assertFalse(beach.exists());
        assertFalse(forest.exists());
        assertEquals(2, binned(binDir));
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.emptyContainer).getVisibility());

        SpaceDetailActivity documents = open(overview, overview.documentCategory);
        documents.findViewById(R.id.all_check_container).performClick();
        documents.deleteSelectedFiles();
        assertFalse(report.exists());
        assertEquals(2, binned(binDir));

        overview.onStart();
        assertEquals(0, overview.pictureCategory.totalSize);
        assertEquals(0, overview.documentCategory.totalSize);
    }

    @Test
    public void aDeniedStoragePermissionDeletesNothing() throws Exception {
        File report = put("Documents/report.pdf", 500);
        SpaceCleanActivity overview = scanned();
        SpaceDetailActivity documents = open(overview, overview.documentCategory);
        documents.findViewById(R.id.all_check_container).performClick();
        // the user denies the storage permission that the dialog's OK asks for (its name is hidden, so it is empty)
        documents.onRequestPermissionsResult(0, new String[]{""}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(report.exists());
        assertEquals(View.GONE, documents.findViewById(R.id.emptyContainer).getVisibility());
    }
}
