package com.oh.minitools.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.oh.minitools.R;

import nc.renaelcrepus.tna.clean.BaseActivity;

/** One "today in history" entry: its cover, date, title and content. */
public class CalendarDetailActivity extends BaseActivity {

    public static final String EXTRA_DATE = "date";
    public static final String EXTRA_COVER_RES = "cover_res";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_detail);
        setToolbar((Toolbar) findViewById(R.id.toolbar));

        Intent intent = getIntent();
        // 日期是 yyyyMMdd
        String date = intent.getStringExtra(EXTRA_DATE);
        ((ImageView) findViewById(R.id.iv_cover)).setImageResource(intent.getIntExtra(EXTRA_COVER_RES, 0));
        ((TextView) findViewById(R.id.tv_date)).setText(date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6));
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.tv_content)).setText(intent.getStringExtra(EXTRA_CONTENT));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
