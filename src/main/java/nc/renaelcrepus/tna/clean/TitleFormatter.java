/*
 * Turns a CalendarDay into title text; DEFAULT_FORMATTER offers a shared DefaultTitleFormatter.
 */
package nc.renaelcrepus.tna.clean;

import com.prolificinteractive.materialcalendarview.CalendarDay;

public interface TitleFormatter {
  TitleFormatter DEFAULT_FORMATTER = new DefaultTitleFormatter();
  
  CharSequence format(CalendarDay day);
    
}
