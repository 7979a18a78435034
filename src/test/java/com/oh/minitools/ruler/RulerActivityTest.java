package com.oh.minitools.ruler;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ruler: its scale follows the screen's dpi in inches or, after a tap on the unit, centimetres; two fingers
 * are tracked as they move and let go.
 */
@RunWith(RobolectricTestRunner.class)
public class RulerActivityTest {

    private static MotionEvent touch(int action, float... ys) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ys.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ys.length];
        for (int i = 0; i < ys.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 300;
            coords[i].y = ys[i];
        }
        return MotionEvent.obtain(0, 0, action, ys.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void theScaleFollowsTheDpiAndTheUnitAndTwoFingersAreTracked() {
        RulerActivity ruler = Robolectric.buildActivity(RulerActivity.class).setup().get();
        RulerView view = ruler.findViewById(R.id.ruler_view);
        float dpi = ruler.getResources().getDisplayMetrics().ydpi;
        assertEquals(RulerView.UNIT_INCH, view.getUnitType());
        assertEquals(dpi, view.unitScale.getDotsPerUnit(), 0.01f);
        ruler.findViewById(R.id.tv_change).performClick();
        assertEquals(RulerView.UNIT_CENTIMETER, view.getUnitType());
        assertEquals(dpi / 2.54f, view.unitScale.getDotsPerUnit(), 0.01f);
        ruler.findViewById(R.id.tv_change_label).performClick();
        assertEquals(RulerView.UNIT_INCH, view.getUnitType());

        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 400));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 500));
        assertEquals(2, view.touchPoints.size());
        assertEquals(500f, view.touchPoints.get(1).y, 0f);
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 120, 500));
        assertEquals(1, view.touchPoints.size());
    }
}
