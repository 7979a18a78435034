// Stand-in for material-calendarview's CalendarPagerAdapter (not served), the base of the copied week and month pagers: pages of a date range in a ViewPager. The copies name its members twice (createPage/createView, indexOfPage/getPosition, isPageType/isViewOfItem, createRangeAdapter/createRange, and the fields); the second names hand on to the first and are the ones the pager calls.
package nc.renaelcrepus.tna.clean;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Calendar;

public abstract class BaseCalendarPagerAdapter extends PagerAdapter {
    public final MaterialCalendarView calendarView;
    public final MaterialCalendarView view;
    public int showWeekDays = MaterialCalendarView.SHOW_DECORATED_DISABLED;
    public int showOtherDates = MaterialCalendarView.SHOW_DECORATED_DISABLED;
    public CalendarDayIndex rangeIndex;
    public CalendarDayIndex range;

    public BaseCalendarPagerAdapter(MaterialCalendarView calendarView) {
        this.calendarView = calendarView;
        this.view = calendarView;
        Calendar now = Calendar.getInstance();
        CalendarDay today = new CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        setRangeDates(CalendarDay.from(today.date.plusMonths(-200 * 12)), CalendarDay.from(today.date.plusMonths(200 * 12)));
    }

    public abstract boolean isPageType(Object object);

    public abstract CalendarPage createPage(int position);

    public abstract int indexOfPage(CalendarPage page);

    public abstract CalendarDayIndex createRangeAdapter(CalendarDay min, CalendarDay max);

    public CalendarPage createView(int position) {
        return createPage(position);
    }

    public int getPosition(CalendarPage page) {
        return indexOfPage(page);
    }

    public boolean isViewOfItem(Object object) {
        return isPageType(object);
    }

    public CalendarDayIndex createRange(CalendarDay min, CalendarDay max) {
        return createRangeAdapter(min, max);
    }

    public void setRangeDates(CalendarDay min, CalendarDay max) {
        rangeIndex = createRange(min, max);
        range = rangeIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return range.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CalendarPage page = createView(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View pageView, Object object) {
        return pageView == object;
    }

    @Override
    public int getItemPosition(Object object) {
        if (!isViewOfItem(object)) {
            return POSITION_NONE;
        }
        int index = getPosition((CalendarPage) object);
        return index < 0 ? POSITION_NONE : index;
    }
}
