/*
 * Draws falling vertical white strokes. The constructor creates 20 lines and a white anti-aliased
 * paint. updateLine, run per animator frame, moves one line down by up to one view height while it
 * fades and grows. onDraw strokes each visible line downward from y.
 */
package com.oh.app.modules.phoneboost.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;

public final class LineDownView extends View {

    public int width;
    public int height;

    public float travelDistance;
    public final ArrayList<Line> lines;
    public final Random random;
    public Paint paint;
    public final int lineCount;

    public AnimatorSet animatorSet;

    public LineDownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        lines = CommonUtils.newArrayList();
        random = new Random();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(CollectionUtils.dpToPx(1.5f));
        paint.setColor(Color.WHITE);
        this.paint = paint;

        lineCount = 20;
        for (int i = 0; i < lineCount; i++) {
            lines.add(new Line());
        }
    }

    // Animation step: moves the line down, fades it out and stretches it towards its full length.
    public static final void updateLine(Line line, LineDownView view, ValueAnimator valueAnimator) {
        // At fraction 0 the line sits at startY; at 1 it sits exactly one view height lower.
        line.y = line.startY + view.height * valueAnimator.getAnimatedFraction();
        // Alpha falls in a straight line from maxAlpha to 0; with 127 at fraction 0.5 the product
        // 63.5 is cut to 63 by the int cast.
        line.alpha = (int) (line.maxAlpha * (1 - valueAnimator.getAnimatedFraction()));
        // Length grows from 0 to maxLength, so the line stretches while it fades out.
        line.length = line.maxLength * valueAnimator.getAnimatedFraction();
        view.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Line line : lines) {
            if (line.visible) {
                // Only alpha changes per line; the colour stays the white set in the constructor,
                // and setAlpha leaves RGB as it is.
                paint.setAlpha(line.alpha);
                // x is the same at both ends, so each segment is vertical and runs from y down to
                // y + length.
                canvas.drawLine(line.x, line.y, line.x, line.y + line.length, paint);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the frame callbacks from updating lines and asking a detached
        // view to redraw.
        AnimatorSet set = animatorSet;
        if (set != null) {
            set.cancel();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        width = w;
        height = h;
    }

    /**
     * Holds one line's state. visible starts false, so the line is not drawn until something sets
     * it. alpha and maxAlpha start at 127, about half opacity.
     */
    public static final class Line {
        public float x;
        public float y;
        public float startY;
        public float maxLength = CollectionUtils.getDuration(450);
        public int maxAlpha = 127;
        public int alpha = 127;
        public float length;
        public boolean visible;
        public long createdAt;
    }
}
