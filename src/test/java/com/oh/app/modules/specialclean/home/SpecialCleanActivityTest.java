package com.oh.app.modules.specialclean.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.donepage.DonePagePreActivity;
import com.oh.app.modules.spaceclean.SpaceCleanActivityTest;
import com.oh.app.view.BottomButtonLayout;
import com.oh.clean.data.AppJunkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import nc.renaelcrepus.tna.clean.JunkGroup;
import nc.renaelcrepus.tna.clean.MainJunkGroup;
import nc.renaelcrepus.tna.clean.WeChatCleanLauncher;

/**
 * The special clean from the home's short-video hot tool: its scan names its rule asset by a hidden string, so it
 * ends at once with nothing found; Clean deletes the checked junk (handed to its safe-to-clean group as the scan
 * would) and ends on the done page.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialCleanActivityTest {

    @Test
    public void theShortVideoHotToolOpensItAndCleanDeletesTheCheckedJunk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the storage permission's name is a hidden string; the test grants that name
        shadowOf(app).grantPermissions("");
        Activity top = new StartApp().play("tap:agree_button;wait:1500;back;tap:button#1;wait:1000");
        assertEquals(SpecialCleanActivity.class, top.getClass());
        SpecialCleanActivity clean = (SpecialCleanActivity) top;
        assertEquals(WeChatCleanLauncher.MODE_SHORT_VIDEO, clean.getIntent().getIntExtra(SpecialCleanActivity.modeExtraKey, -1));
        assertFalse(clean.scanning);
        MainJunkGroup safe = (MainJunkGroup) clean.items.get(0);

        File first = SpaceCleanActivityTest.put("Android/data/com.video/cache/a.mp4", 3000);
        File second = SpaceCleanActivityTest.put("Android/data/com.video/cache/b.mp4", 2000);
        JunkGroup cache = new JunkGroup(clean, "cache");
        for (File f : new File[]{first, second}) {
            AppJunkInfo info = new AppJunkInfo();
            info.setPath(f.getPath());
            info.setSize(f.length());
            cache.junkInfos.add(info);
            cache.totalSize += f.length();
        }
        cache.checked = true;
        safe.groups.add(cache);
        ((BottomButtonLayout) clean.findViewById(R.id.bottom_button_layout)).getFlashButton().performClick();
        Intent done = StartApp.nextStarted(clean, 40);
        assertEquals(DonePagePreActivity.class.getName(), done.getComponent().getClassName());
        for (int i = 0; i < 100 && (first.exists() || second.exists()); i++) Thread.sleep(10);
        assertFalse(first.exists() || second.exists());
        assertTrue(clean.isFinishing());
    }
}
