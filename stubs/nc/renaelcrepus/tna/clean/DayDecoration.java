// Stand-in for material-calendarview's DayViewFacade (not served): what a decorator sets on the days it decorates.
package nc.renaelcrepus.tna.clean;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayDecoration {
    public Drawable backgroundDrawable;
    public Drawable selectionDrawable;
    public final List<Object> spans = new ArrayList<>();
    public boolean daysDisabled;

    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
    }

    public void setSelectionDrawable(Drawable drawable) {
        selectionDrawable = drawable;
    }

    public void addSpan(Object span) {
        spans.add(span);
    }

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
    }
}
