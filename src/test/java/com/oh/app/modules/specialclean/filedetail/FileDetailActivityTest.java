package com.oh.app.modules.specialclean.filedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.spaceclean.SpaceCleanActivityTest;
import com.oh.clean.data.AppJunkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.JunkCache;
import nc.renaelcrepus.tna.clean.PendingJunkStore;
import nc.renaelcrepus.tna.clean.RecycleBinStore;

/**
 * The special clean's file detail (audio): the files handed over as the home hands them, grouped by age; Delete
 * moves the checked one to the recycle bin and tells the home, which leaves it out on return.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDetailActivityTest {

    @Test
    public void deleteMovesTheCheckedAudioFileToTheRecycleBin() throws Exception {
        List<AppJunkInfo> infos = new ArrayList<>();
        File voice = SpaceCleanActivityTest.put("Music/chat/voice.amr", 4000);
        File song = SpaceCleanActivityTest.put("Music/chat/song.amr", 3000);
        for (File f : new File[]{voice, song}) {
            AppJunkInfo info = new AppJunkInfo();
            info.setPath(f.getPath());
            info.setSize(f.length());
            info.accessTime = System.currentTimeMillis();
            infos.add(info);
        }
        JunkCache.store(infos);
        // the home puts the type, title and path under one hidden extra name, so its type doesn't reach the screen;
        // the test hands the type (2, audio) alone
        FileDetailActivity detail = Robolectric.buildActivity(FileDetailActivity.class, new Intent().putExtra("", 2)).setup().get();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        String voiceSize = ByteSizeFormatter.instance.format(4000L, true);
        View voiceRow = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView subtitle = rows.getChildAt(i).findViewById(R.id.subtitle_label);
            if (subtitle != null && voiceSize.equals(subtitle.getText().toString())) voiceRow = rows.getChildAt(i);
        }
        voiceRow.findViewById(R.id.checkbox_container).performClick();
        // the storage permission's name is a hidden string; the test grants that name
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        detail.bottomButtonLayout.getFlashButton().performClick();
        ShadowDialog.getLatestDialog().findViewById(com.clean.iandroidh.scts.hawk.R.id.xo).performClick();
        for (int i = 0; i < 100 && RecycleBinStore.INSTANCE.getItems().isEmpty(); i++) Thread.sleep(10);

        assertFalse(voice.exists());
        assertTrue(song.exists());
        assertEquals(voice.getPath(), RecycleBinStore.INSTANCE.getItems().get(0).filePath);
        assertEquals(List.of(infos.get(0)), new ArrayList<>(PendingJunkStore.pending));
        assertEquals(List.of(infos.get(1)), detail.junkInfos);
    }
}
