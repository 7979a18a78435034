// Stand-in for the material-calendarview library's MaterialCalendarView (not served): one month as a grid of day cells under a title with previous/next month arrows; a tap on a day selects it and tells the date listener.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.TitleFormatter;

import nc.renaelcrepus.tna.clean.DayOfWeek;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {
    private static final int WEEKS = 6;
    /** Show-other-dates flags: days of the next and previous months, days out of the date range, decorated disabled days. */
    public static final int SHOW_OTHER_MONTHS = 1;
    public static final int SHOW_OUT_OF_RANGE = 2;
    public static final int SHOW_DECORATED_DISABLED = 4;

    private final TextView titleView;
    private final TextView[] dayViews = new TextView[WEEKS * 7];
    // The day each cell shows, null for the cells outside the shown month.
    private final CalendarDay[] cellDays = new CalendarDay[WEEKS * 7];
    private final int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
    private final ColorStateList dayTextColors;
    private final GradientDrawable selectionBackground = new GradientDrawable();
    private int shownYear;
    private int shownMonth;
    private CalendarDay selectedDate;
    private TitleFormatter titleFormatter;
    private OnDateSelectedListener onDateSelectedListener;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        shownYear = today.get(Calendar.YEAR);
        shownMonth = today.get(Calendar.MONTH) + 1;
        selectionBackground.setShape(GradientDrawable.OVAL);
        selectionBackground.setColor(accentColor(context));

        LinearLayout header = newRow(context);
        header.addView(newArrow(context, "\u2039", -1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleView = newCell(context);
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(newArrow(context, "\u203a", 1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);

        LinearLayout weekDays = newRow(context);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            TextView name = newCell(context);
            name.setText(names[(firstDayOfWeek - 1 + i) % 7 + 1]);
            weekDays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekDays);

        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = newRow(context);
            for (int weekDay = 0; weekDay < 7; weekDay++) {
                int index = week * 7 + weekDay;
                TextView cell = newCell(context);
                cell.setOnClickListener(v -> onDayClicked(index));
                dayViews[index] = cell;
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
        dayTextColors = dayViews[0].getTextColors();
        showMonth();
    }

    /** Selects the day (null: none) and shows its month. */
    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        if (date != null) {
            shownYear = date.getYear();
            shownMonth = date.getMonth();
        }
        showMonth();
    }

    public DayOfWeek getFirstDayOfWeek() {
        // Calendar counts from Sunday = 1, DayOfWeek from Monday = 1.
        return DayOfWeek.of((firstDayOfWeek + 5) % 7 + 1);
    }

    public static boolean showOtherMonths(int showOtherDates) {
        return (showOtherDates & SHOW_OTHER_MONTHS) != 0;
    }

    public void setTitleFormatter(TitleFormatter formatter) {
        titleFormatter = formatter;
        showMonth();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    private void onDayClicked(int index) {
        CalendarDay day = cellDays[index];
        if (day == null) {
            return;
        }
        selectedDate = day;
        showMonth();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, day, true);
        }
    }

    private void moveMonth(int delta) {
        int months = shownYear * 12 + shownMonth - 1 + delta;
        shownYear = Math.floorDiv(months, 12);
        shownMonth = Math.floorMod(months, 12) + 1;
        showMonth();
    }

    private void showMonth() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(shownYear, shownMonth - 1, 1);
        titleView.setText(titleFormatter != null
                ? titleFormatter.format(new CalendarDay(shownYear, shownMonth, 1))
                : new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(month.getTime()));
        Calendar now = Calendar.getInstance();
        CalendarDay today = new CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        int leadingBlanks = (month.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        int length = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int index = 0; index < dayViews.length; index++) {
            int dayOfMonth = index - leadingBlanks + 1;
            CalendarDay day = dayOfMonth >= 1 && dayOfMonth <= length ? new CalendarDay(shownYear, shownMonth, dayOfMonth) : null;
            cellDays[index] = day;
            TextView cell = dayViews[index];
            cell.setText(day == null ? "" : String.valueOf(dayOfMonth));
            cell.setClickable(day != null);
            boolean selected = day != null && day.equals(selectedDate);
            cell.setBackground(selected ? selectionBackground : null);
            if (selected) {
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setTextColor(dayTextColors);
            }
            cell.setTypeface(day != null && day.equals(today) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    private TextView newArrow(Context context, String arrow, int delta) {
        TextView view = newCell(context);
        view.setText(arrow);
        view.setOnClickListener(v -> moveMonth(delta));
        return view;
    }

    private static LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private static TextView newCell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        return cell;
    }

    private static int accentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.GRAY;
    }
}
