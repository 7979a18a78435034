// Stand-in for Material 1.3's timepicker.TimePickerView (not in the served Material 1.2.1) for the copied touch listener: the layout holding the clock face and the hour and minute chips.
package com.google.android.material.timepicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TimePickerView extends ConstraintLayout {
    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
