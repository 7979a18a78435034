/*
 * Lets checkable child views of a TimePickerView share a single GestureDetector.
 */
package nc.renaelcrepus.tna.clean;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.timepicker.TimePickerView;

/** Forwards touch events to the gesture detector while the touched view is checked. */
public class TimePickerTouchListener implements View.OnTouchListener {

  public final TimePickerView pickerView;
  public final GestureDetector detector;

  public TimePickerTouchListener(
      TimePickerView timeListView, GestureDetector gestureDetector) {
    pickerView = timeListView;
    detector = gestureDetector;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The cast assumes every view this listener is set on implements Checkable; any other view
    // throws ClassCastException.
    if(((Checkable) v).isChecked()) {
      return detector.onTouchEvent(event);
    }

    // Returning false leaves touches on unchecked views unconsumed, so normal touch handling
    // continues.
    return false;
  }
}
