package com.oh.minitools.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.minitools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The history entry's page, opened with the extras the calendar card puts (the card itself can't be built here: the
 * name of its history asset is hidden): the cover, the date as yyyy-MM-dd, the title and the content.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarDetailActivityTest {

    @Test
    public void theEntryShowsItsCoverDateTitleAndContent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarDetailActivity.class)
                .putExtra(CalendarDetailActivity.EXTRA_DATE, "20240105") // year, month and day as the card joins them
                .putExtra(CalendarDetailActivity.EXTRA_COVER_RES, R.mipmap.history_cover_7)
                .putExtra(CalendarDetailActivity.EXTRA_TITLE, "A bridge opens")
                .putExtra(CalendarDetailActivity.EXTRA_CONTENT, "The river is crossed.");
        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class, intent).setup().get();

        assertEquals("2024-01-05", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("A bridge opens", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("The river is crossed.", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        ImageView cover = detail.findViewById(R.id.iv_cover);
        assertEquals(R.mipmap.history_cover_7, shadowOf(cover.getDrawable()).getCreatedFromResId());
    }
}
