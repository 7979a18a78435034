/*
 * Lets a calendar pick days with shouldDecorate and style them through decorate.
 */
package nc.renaelcrepus.tna.clean;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface CalendarDecorator {
  void decorate(DayDecoration view);
  boolean shouldDecorate(CalendarDay day);
}
