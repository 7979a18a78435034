/*
 * Shows a card for one calendar day. The constructor inflates the layout, reads a JSON asset into
 * calendarData, fills a fixed list of cover images and selects today in the calendar. Both the
 * constructor and every later date pick call bindDate, which looks up that day's entry, shows its
 * title and text with a randomly chosen cover, and sets a card click that opens the detail
 * activity with those same values. Every failure, checked exceptions included, such as a missing
 * asset or a day with no entry, escapes unchecked through rethrow.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.oh.minitools.R;
import com.oh.minitools.calendar.CalendarDetailActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import org.json.JSONObject;

public final class HistoryCardView extends LinearLayout {
    // 历史上这一天，卡片视图
    public ArrayList<Integer> covers = new ArrayList<>();
    /**
     * Replaced in the constructor by the parsed asset; bindDate looks days up by a key built from
     * the two-digit month and day strings.
     */
    public JSONObject calendarData = new JSONObject();
    public ImageView coverImage;
    public TextView titleView;
    public TextView descView;
    public CardView cardView;
    public TextView dateView;
    public MaterialCalendarView calendarView;

    public HistoryCardView(Context context) {
        super(context);
        try {
            LayoutInflater.from(this.getContext()).inflate(R.layout.layout_calendar, this, true);
            Calendar now = Calendar.getInstance();
            // The asset named by XorDecoder is read whole into one string and parsed below.
            InputStream input = this.getContext().getAssets().open(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Charset charset = TextCodecs.DEFAULT_CHARSET;
            InputStreamReader streamReader = new InputStreamReader(input, charset);
            BufferedReader reader;
            // The reader built just above is a plain InputStreamReader, so the else branch runs
            // and wraps it in an 8192-character buffer.
            if ((Object) streamReader instanceof BufferedReader) {
                reader = (BufferedReader) (Object) streamReader;
            } else {
                reader = new BufferedReader(streamReader, 8192);
            }

            String jsonData;
            // On a read failure the reader is closed with the throwable passed in and the same
            // throwable then propagates; on success it is closed once below with no cause.
            try {
                jsonData = ArrayUtils.readAll(reader);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    ArrayUtils.closeQuietly(reader, e);
                }
            }
            ArrayUtils.closeQuietly(reader, null);
            this.calendarData = new JSONObject(jsonData);
            // 初始化封面列表
            this.covers.add(R.mipmap.history_cover_1);
            this.covers.add(R.mipmap.history_cover_2);
            this.covers.add(R.mipmap.history_cover_3);
            this.covers.add(R.mipmap.history_cover_5);
            this.covers.add(R.mipmap.history_cover_6);
            this.covers.add(R.mipmap.history_cover_7);
            this.covers.add(R.mipmap.history_cover_8);
            this.covers.add(R.mipmap.history_cover_9);
            this.covers.add(R.mipmap.history_cover_10);
            this.covers.add(R.mipmap.history_cover_11);
            this.covers.add(R.mipmap.history_cover_12);
            this.covers.add(R.mipmap.history_cover_13);
            this.covers.add(R.mipmap.history_cover_14);
            this.covers.add(R.mipmap.history_cover_15);
            this.covers.add(R.mipmap.history_cover_16);
            this.covers.add(R.mipmap.history_cover_17);

            this.coverImage = (ImageView) this.findViewById(R.id.iv_cover);
            this.titleView = (TextView) this.findViewById(R.id.tv_title);
            this.descView = (TextView) this.findViewById(R.id.tv_desc);
            this.cardView = (CardView) this.findViewById(R.id.card);
            this.dateView = (TextView) this.findViewById(R.id.tv_date);
            MaterialCalendarView calendar = (MaterialCalendarView) this.findViewById(R.id.calendarView);
            this.calendarView = calendar;
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH counts from 0,
            // hence the +1, so March becomes 3.
            int year = now.get(1);
            int month = now.get(2) + 1;
            int day = now.get(5);
            // Today is selected before the listener is attached, so this does not reach
            // onDateSelected; the bindDate call below fills the card for today instead.
            calendar.setSelectedDate(new CalendarDay(year, month, day));
            this.calendarView.setTitleFormatter(HistoryCardView::formatTitle);
            this.calendarView.setOnDateChangedListener((widget, date, selected) -> onDateSelected(this, widget, date, selected));
            this.bindDate(year, month, day);
        } catch (Throwable e) {
            // A missing asset or invalid JSON leaves the view unbuilt and leaves the constructor
            // as an unchecked exception.
            throw rethrow(e);
        }
    }

    // 选择日期事件监听
    public static final void onDateSelected(HistoryCardView historyView, MaterialCalendarView widget, final CalendarDay date, boolean selected) {
        // The month goes to bindDate unchanged, which pads and uses it the same way as the 1-based
        // month the constructor passes.
        historyView.bindDate(date.getYear(), date.getMonth(), date.getDay());
    }

    /**
     * Starts CalendarDetailActivity with the year followed by the padded month and day, joined
     * with no separator, as the date extra, plus the cover id, title and content shown on the
     * card.
     */
    public static final void openDetail(HistoryCardView historyView, final int year, String month, String day, int resId, String title, String content, View clicked) {
        Context context = historyView.getContext();
        final Intent intent = new Intent(historyView.getContext(), CalendarDetailActivity.class);
        intent.putExtra(CalendarDetailActivity.EXTRA_DATE, year + "" + month + "" + day + "");
        intent.putExtra(CalendarDetailActivity.EXTRA_COVER_RES, resId);
        intent.putExtra(CalendarDetailActivity.EXTRA_TITLE, title);
        intent.putExtra(CalendarDetailActivity.EXTRA_CONTENT, content);
        context.startActivity(intent);
    }

    /**
     * Month and day are padded to two digits so the lookup key and the label agree, e.g. 3 and 7
     * become "03" and "07" and the label ends in "-03-07".
     */
    public final void bindDate(int year, int month, int day) {
        try {
            String m = StringUtils.padLeft(String.valueOf(month), 2, '0');
            String d = StringUtils.padLeft(String.valueOf(day), 2, '0');
            String key = CommonUtils.concatTwo(m, d);
            // getJSONObject throws when the day has no entry, and rethrow then carries that out of
            // the date listener unchecked.
            JSONObject event = this.calendarData.getJSONObject(key);
            Random random = new Random();
            ArrayList<Integer> coverList = this.covers;
            // A cover is picked on every call, so binding the same day twice can show different
            // images.
            Object cover = coverList.get(random.nextInt(coverList.size()));
            final int resId = ((Number) cover).intValue();
            String title = event.getString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            String content = event.getString(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            this.dateView.setText(year + "-" + m + "-" + d);
            this.coverImage.setImageResource(resId);
            this.titleView.setText(title);
            this.descView.setText(content);
            // 设置点击监听
            this.cardView.setOnClickListener((v) -> openDetail(this, year, m, d, resId, title, content, v));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Year and month are joined with no separator and the month is not padded, so month 3 is
     * appended as "3".
     */
    public static final CharSequence formatTitle(final CalendarDay day) {
        return day.getYear() + "" + day.getMonth() + "";
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
