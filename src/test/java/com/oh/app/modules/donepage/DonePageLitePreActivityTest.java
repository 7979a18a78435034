package com.oh.app.modules.donepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.donepage.list.DonePageLiteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nc.renaelcrepus.tna.clean.ByteSizeFormatter;
import nc.renaelcrepus.tna.clean.ResultNavigator;
import nc.renaelcrepus.tna.clean.ResultPageParams;
import nc.renaelcrepus.tna.clean.TimedResult;

/**
 * The lite result pages: a junk clean's result counts up on the pre page, which then opens the list page with the
 * cleaned size split into number and unit; a boost with nothing to free shows its description instead.
 */
@RunWith(RobolectricTestRunner.class)
public class DonePageLitePreActivityTest {

    private static DonePageLiteListActivity pagesFor(Activity from) throws Exception {
        Intent pre = shadowOf(from).getNextStartedActivity();
        assertEquals(DonePageLitePreActivity.class.getName(), pre.getComponent().getClassName());
        DonePageLitePreActivity page = Robolectric.buildActivity(DonePageLitePreActivity.class, pre).setup().get();
        Intent list = StartApp.nextStarted(page, 100);
        assertEquals(DonePageLiteListActivity.class.getName(), list.getComponent().getClassName());
        return Robolectric.buildActivity(DonePageLiteListActivity.class, list).setup().get();
    }

    @Test
    public void theCleanedSizeCountsUpThenHeadsTheList() throws Exception {
        Activity junkClean = Robolectric.buildActivity(Activity.class).setup().get();
        ResultNavigator.navigate(junkClean, new ResultPageParams(36L << 20));
        DonePageLiteListActivity list = pagesFor(junkClean);
        // (the unit names are hidden strings, so the unit part is empty)
        String[] size = ByteSizeFormatter.instance.format(36L << 20, true).split(" ", -1);
        assertEquals(size[0], ((TextView) list.findViewById(R.id.doneSizeText)).getText().toString());
        assertEquals(size[1], ((TextView) list.findViewById(R.id.doneUnitText)).getText().toString());

        Activity boost = Robolectric.buildActivity(Activity.class).setup().get();
        TimedResult nothing = new TimedResult(0L);
        nothing.setNoData(true);
        ResultNavigator.show(boost, nothing);
        DonePageLiteListActivity optimized = pagesFor(boost);
        assertEquals(View.VISIBLE, optimized.findViewById(R.id.doneDescText).getVisibility());
        assertEquals(optimized.getString(R.string.phone_boost_done_optimized), ((TextView) optimized.findViewById(R.id.doneDescText)).getText().toString());
    }
}
