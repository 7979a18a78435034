// Stand-in for the base of material-calendarview's DayView (not served), a CheckedTextView: the checkable text cell of one day.
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

@SuppressLint("AppCompatCustomView")
public class BaseDayView extends CheckedTextView {
    public BaseDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
