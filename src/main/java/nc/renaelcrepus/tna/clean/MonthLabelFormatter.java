/*
 * Builds a calendar title from a month label taken from a caller-supplied array, followed by a
 * space and the year.
 */
package nc.renaelcrepus.tna.clean;

import android.text.SpannableStringBuilder;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public class MonthLabelFormatter implements TitleFormatter {

    public final CharSequence[] labels;

    public MonthLabelFormatter(CharSequence[] labels) {
        if (labels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        }
        // At least twelve labels are needed because format indexes the array by month; entries
        // past the twelfth are never read here.
        if (labels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        }
        this.labels = labels;
    }

    @Override
    public CharSequence format(CalendarDay calendarDay) {
        // The month is treated as 1-based, so March (3) reads labels[2], then a space and the year
        // digits are appended.
        return new SpannableStringBuilder()
                .append(labels[calendarDay.getMonth() - 1])
                .append(" ")
                .append(String.valueOf(calendarDay.getYear()));
    }
}
