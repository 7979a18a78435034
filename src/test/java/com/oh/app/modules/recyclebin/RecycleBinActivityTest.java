package com.oh.app.modules.recyclebin;

import static com.oh.app.modules.spaceclean.SpaceCleanActivityTest.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import nc.renaelcrepus.tna.clean.RecycleBinStore;

/** Files recorded into the bin leave their folder; in the bin, all checked, Recover puts them back and Delete removes them. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinActivityTest {

    private static RecycleBinActivity binWithAllChecked(File... files) {
        // the session's first screen counts the launch into the one pref slot the bin's hidden names share with it
        RecycleBinActivity empty = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyImageView).getVisibility());
        String[] paths = Arrays.stream(files).map(File::getPath).toArray(String[]::new);
        RecycleBinStore.INSTANCE.addToRecycleBin(Arrays.asList(paths));
        for (File f : files) assertFalse(f.exists());
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        bin.findViewById(R.id.checkStateView).performClick();
        return bin;
    }

    @Test
    public void recoverPutsTheFilesBackAtTheirPaths() throws Exception {
        File a = put("DCIM/a.jpg", 100);
        File b = put("DCIM/b.jpg", 100);
        RecycleBinActivity bin = binWithAllChecked(a, b);
        String inBin = RecycleBinStore.INSTANCE.getItems().get(0).fileName;

        bin.findViewById(R.id.recoverButton).performClick();

        assertTrue(a.exists());
        assertTrue(b.exists());
        assertFalse(new File(inBin).exists());
        assertTrue(RecycleBinStore.INSTANCE.getItems().isEmpty());
        assertEquals(View.VISIBLE, bin.findViewById(R.id.emptyImageView).getVisibility());
    }

    @Test
    public void deleteRemovesThemForGood() throws Exception {
        File a = put("DCIM/a.jpg", 100);
        RecycleBinActivity bin = binWithAllChecked(a);
        String inBin = RecycleBinStore.INSTANCE.getItems().get(0).fileName;

        bin.findViewById(R.id.deleteButton).performClick();

        assertFalse(a.exists());
        assertFalse(new File(inBin).exists());
        assertTrue(RecycleBinStore.INSTANCE.getItems().isEmpty());
    }
}
