package com.oh.app.modules.specialclean.imagedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nc.renaelcrepus.tna.clean.PendingJunkStore;
import nc.renaelcrepus.tna.clean.RecycleBinStore;
import nc.renaelcrepus.tna.clean.SpecialCleanDetailFragment;

/**
 * The special clean's picture detail. It sorts the junk it is handed into its tabs by category names that are hidden
 * strings, so every item drops out there; the test hands the pictures to the first tab as that sort would. The
 * oldest group with pictures opens; checking it and confirming Delete moves them to the recycle bin and reports them
 * to the home.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {

    @Test
    public void deleteMovesTheCheckedPicturesToTheRecycleBin() throws Exception {
        List<AppJunkInfo> pictures = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File f = SpaceCleanActivityTest.put("Pictures/chat/" + name, 5000);
            AppJunkInfo info = new AppJunkInfo();
            info.setPath(f.getPath());
            info.setSize(f.length());
            info.accessTime = System.currentTimeMillis() - 40L * 86_400_000L;
            pictures.add(info);
        }
        // the type (3, pictures) alone: the home puts its type, title and path under one hidden extra name
        ActivityController<ImageDetailActivity> controller = Robolectric.buildActivity(ImageDetailActivity.class, new Intent().putExtra("", 3)).create();
        SpecialCleanDetailFragment tab = controller.get().fragments.get(0);
        tab.setJunkInfos(3, pictures);
        ImageDetailActivity detail = controller.start().postCreate(null).resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = tab.recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View halfYear = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.title_label);
            if (title != null && RuntimeEnvironment.getApplication().getString(R.string.wx_clean_detail_within_half_a_year).equals(title.getText().toString())) {
                halfYear = rows.getChildAt(i);
            }
        }
        halfYear.findViewById(R.id.checkbox_container).performClick();
        // the storage permission's name is a hidden string; the test grants that name
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        detail.findViewById(R.id.bottom_button_layout).findViewById(R.id.flash_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.clean.iandroidh.scts.hawk.R.id.xo).performClick();
        for (int i = 0; i < 100 && RecycleBinStore.INSTANCE.getItems().size() < 2; i++) Thread.sleep(10);

        assertEquals(2, RecycleBinStore.INSTANCE.getItems().size());
        for (AppJunkInfo info : pictures) assertFalse(new File(info.path).exists());
        assertTrue(PendingJunkStore.pending.containsAll(pictures));
        assertEquals(View.VISIBLE, tab.emptyLabel.getVisibility());
    }
}
