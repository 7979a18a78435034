/*
 * Handles a tap on a year cell: it builds a Month for that year using the current month's ㅛ value,
 * keeps it within the calendar's constraints, then switches the calendar to day selection.
 */
package nc.renaelcrepus.tna.clean;

import android.view.View;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.Month;

public class MonthClickListener implements View.OnClickListener {

    public final YearItemAdapter host;
    public final int year;

    public MonthClickListener(final YearItemAdapter host, final int year) {
        this.host = host;
        this.year = year;
    }

    @Override
    public void onClick(final View v) {
        Month target = Month.Ꮆ(year, this.host.calendar.currentMonth.ㅛ);

        CalendarConstraints constraints = this.host.calendar.constraints;
        // Clamping uses compareTo: a target below constraints.Ꮆ is replaced by Ꮆ, one above
        // constraints.ㅛ is replaced by ㅛ, anything between is kept.
        if (target.compareTo(constraints.Ꮆ) < 0) {
            target = constraints.Ꮆ;
        } else if (target.compareTo(constraints.ㅛ) > 0) {
            target = constraints.ㅛ;
        }

        this.host.calendar.setCurrentMonth(target);
        this.host.calendar.setSelector(CalendarFragment.SelectorType.DAY);
    }

}
