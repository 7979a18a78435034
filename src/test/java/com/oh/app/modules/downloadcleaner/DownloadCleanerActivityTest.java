package com.oh.app.modules.downloadcleaner;

import static com.oh.app.modules.spaceclean.SpaceCleanActivityTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePagePreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import nc.renaelcrepus.tna.clean.DownloadDetailItem;
import nc.renaelcrepus.tna.clean.FileClassifier;
import nc.renaelcrepus.tna.clean.FileEntry;

/**
 * The download cleaner's list, past its hidden-string stops (its folder suffixes and its skip rule are hidden, and the
 * skip substring "" matches every name, so its own scan lists nothing): files classified by FileClassifier go into the
 * tabs by date; only the checked one is deleted after the confirmation, and the done page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadCleanerActivityTest {

    @Test
    public void deletesExactlyTheCheckedFilesAndOpensTheDonePage() throws Exception {
        // with the extension lists hidden, a name without extension is what the classifier takes (as audio)
        File first = put("Download/voice1", 1000);
        File second = put("Download/voice2", 2000);
        DownloadCleanerActivity activity = Robolectric.buildActivity(DownloadCleanerActivity.class).setup().get();
        ArrayList<FileEntry> entries = new ArrayList<>();
        FileClassifier.INSTANCE.classifyFile(first, entries);
        FileClassifier.INSTANCE.classifyFile(second, entries);
        assertEquals(2, entries.size());
        activity.fileItems = new ArrayList<>();
        for (FileEntry entry : entries) {
            activity.fileItems.add(new DownloadDetailItem(entry, item -> {
                DownloadCleanerActivity.updateDeleteButton(activity);
                return kotlin.Unit.INSTANCE;
            }));
        }
        DownloadCleanerActivity.setupPages(activity);
        shadowOf(Looper.getMainLooper()).idle();
        activity.allRecyclerView.measure(0, 0);
        activity.allRecyclerView.layout(0, 0, 1080, 1920);

        DownloadDetailItem.DownloadDetailHolder row = null;
        for (int i = 0; row == null; i++) {
            Object holder = activity.allRecyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof DownloadDetailItem.DownloadDetailHolder) row = (DownloadDetailItem.DownloadDetailHolder) holder;
        }
        row.checkBox.performClick();
        activity.findViewById(R.id.deleteButtonLayout).findViewById(R.id.flash_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();

        assertTrue(first.exists() != second.exists());
        assertEquals(DonePagePreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static int[] denied(int n) {
        int[] results = new int[n];
        java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        return results;
    }

    @Test
    public void aRefusedPermissionOffersARetryAndCancelLeaves() {
        DownloadCleanerActivity activity = Robolectric.buildActivity(DownloadCleanerActivity.class).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(0, asked, denied(asked.length));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
