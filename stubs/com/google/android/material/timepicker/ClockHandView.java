// Stand-in for Material 1.3's timepicker.ClockHandView (not in the served Material 1.2.1): the hand of a clock face, a selector circle on the circle of the given radius.
package com.google.android.material.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClockHandView extends View {
    public int selectorRadius;
    public int circleRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClockHandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectorRadius = Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    /** Draws the hand from the centre up to the selector at the top of the circle. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(centerX, centerY, centerX, centerY - circleRadius, paint);
        canvas.drawCircle(centerX, centerY - circleRadius, selectorRadius, paint);
    }
}
