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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.DonePageConfig;
import nc.renaelcrepus.tna.clean.PrefsManager;
import nc.renaelcrepus.tna.clean.ResultNavigator;
import nc.renaelcrepus.tna.clean.ResultPageParams;

/**
 * The ad variants: with the config flag on, a result page shows its ad variant when the session preload made an ad
 * ready (the ad is used up by the page), and the list page otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class DonePageAdActivityTest {

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aReadyAdShowsTheAdPagesInsteadOfTheLists() throws Exception {
        DonePageConfig.adPagesEnabled = true;
        PrefsManager.Companion.getInstance(DonePageConfig.PREFS_NAME).putBoolean(DonePageConfig.KEY_PROMOTED, true);
        Activity cpu = Robolectric.buildActivity(Activity.class).setup().get();
        DonePageUtils.DoneParam cooled = new DonePageUtils.DoneParam();
        cooled.subtitle = "CPU cooled";
        cooled.pageType = 3;
        DonePageUtils.INSTANCE.startDonePage(cpu, cooled, "");
        assertEquals(DonePageListActivity.class.getName(), next(cpu));

        new SessionReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        DonePageUtils.INSTANCE.startDonePage(cpu, cooled, "");
        Intent adPage = shadowOf(cpu).getNextStartedActivity();
        assertEquals(DonePageAdActivity.class.getName(), adPage.getComponent().getClassName());
        DonePageAdActivity page = Robolectric.buildActivity(DonePageAdActivity.class, adPage).setup().get();
        List<String> header = texts(page.findViewById(R.id.header_container), new ArrayList<>());
        assertTrue(header.toString(), header.contains("3") && header.contains("CPU cooled"));
        assertEquals(page.getString(R.string.done_page_ad), texts(page.findViewById(R.id.ad_container), new ArrayList<>()).get(0));
        DonePageUtils.INSTANCE.startDonePage(cpu, cooled, "");
        assertEquals(DonePageListActivity.class.getName(), next(cpu));

        Activity junkClean = Robolectric.buildActivity(Activity.class).setup().get();
        ResultNavigator.navigate(junkClean, new ResultPageParams(36L << 20));
        DonePageLitePreActivity pre = Robolectric.buildActivity(DonePageLitePreActivity.class, shadowOf(junkClean).getNextStartedActivity()).setup().get();
        Intent liteAd = StartApp.nextStarted(pre, 100);
        assertEquals(DonePageLiteAdActivity.class.getName(), liteAd.getComponent().getClassName());
        DonePageLiteAdActivity lite = Robolectric.buildActivity(DonePageLiteAdActivity.class, liteAd).setup().get();
        assertEquals(ByteSizeFormatter.instance.format(36L << 20, true).split(" ")[0], ((TextView) lite.findViewById(R.id.doneSizeText)).getText().toString());
        assertEquals(lite.getString(R.string.done_page_ad), texts(lite.findViewById(R.id.bottomLayout), new ArrayList<>()).get(0));
    }
}
