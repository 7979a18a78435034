// Stand-in for Material 1.3's timepicker.ClockFaceView (not in the served Material 1.2.1) for the copied pre-draw listener and accessibility delegate: number views laid out on a circle of the radius around the clock hand.
package com.google.android.material.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class ClockFaceView extends ConstraintLayout {
    /** The number views by their index on the face. */
    public final SparseArray<TextView> textViewPool = new SparseArray<>();
    public final ClockHandView clockHandView;
    public int clockHandPadding;
    public int radius;

    public ClockFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clockHandView = new ClockHandView(context, null);
        clockHandView.setId(View.generateViewId());
        addView(clockHandView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Places the number views on the circle of the radius around the hand, at equal angles from the top. */
    public void updateLayoutParams() {
        int count = textViewPool.size();
        if (count == 0) {
            return;
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        for (int i = 0; i < count; i++) {
            TextView view = textViewPool.valueAt(i);
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            constraintSet.constrainCircle(view.getId(), clockHandView.getId(), radius, 360f * i / count);
        }
        constraintSet.applyTo(this);
    }
}
