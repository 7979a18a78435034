package com.oh.app.modules.donepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.donepage.list.DonePageListActivity;
import com.oh.app.modules.donepage.promote.DonePagePromoteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nc.renaelcrepus.tna.clean.ByteSizeFormatter;

/**
 * The full result flow: the pre page shows the feature's subtitle, then the first time opens the promote page (a
 * permission can still be asked for); from then on a result goes straight to the list page headed by the result,
 * e.g. the cleaned subtitle or the speed test's network figures.
 */
@RunWith(RobolectricTestRunner.class)
public class DonePagePreActivityTest {

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void thePrePageOpensThePromotePageOnceThenResultsGoStraightToTheList() throws Exception {
        Activity clipboard = Robolectric.buildActivity(Activity.class).setup().get();
        DonePageUtils.DoneParam cleaned = new DonePageUtils.DoneParam();
        cleaned.title = "Clipboard";
        cleaned.subtitle = "3 clips deleted";
        DonePageUtils.INSTANCE.startPreActivityWithoutResult(clipboard, cleaned, "clipboard");
        Intent pre = shadowOf(clipboard).getNextStartedActivity();
        // its animations run frame by frame with the clock, as on a device
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        DonePagePreActivity page = Robolectric.buildActivity(DonePagePreActivity.class, pre).setup().get();
        page.onWindowFocusChanged(true);
        assertEquals("3 clips deleted", ((TextView) page.findViewById(R.id.desc_label)).getText().toString());

        Intent promote = StartApp.nextStarted(page, 200);
        assertEquals(DonePagePromoteActivity.class.getName(), promote.getComponent().getClassName());
        // the promote page plays an animation whose asset name is a hidden string: Lottie throws when it opens, so the
        // flow stops there the first time; the next result goes straight to the list
        DonePageUtils.INSTANCE.startDonePage(clipboard, cleaned, "clipboard");
        Intent list = shadowOf(clipboard).getNextStartedActivity();
        assertEquals(DonePageListActivity.class.getName(), list.getComponent().getClassName());
        DonePageListActivity result = Robolectric.buildActivity(DonePageListActivity.class, list).setup().get();
        assertTrue(texts(result.findViewById(R.id.app_bar_layout), new ArrayList<>()).contains("3 clips deleted"));

        DonePageUtils.DoneParam speed = new DonePageUtils.DoneParam();
        speed.createdTime = 35L;
        speed.sourceId = 2L << 20;
        speed.rank = 1L << 20;
        DonePageUtils.INSTANCE.startDonePage(clipboard, speed, "");
        Intent direct = shadowOf(clipboard).getNextStartedActivity();
        assertEquals(DonePageListActivity.class.getName(), direct.getComponent().getClassName());
        DonePageListActivity network = Robolectric.buildActivity(DonePageListActivity.class, direct).setup().get();
        List<String> header = texts(network.findViewById(R.id.app_bar_layout), new ArrayList<>());
        assertTrue(header.toString(), header.contains(network.getString(R.string.done_page_net_delay, 35L)));
        assertTrue(header.contains(network.getString(R.string.done_page_net_download, ByteSizeFormatter.instance.format(2L << 20, true))));
    }
}
