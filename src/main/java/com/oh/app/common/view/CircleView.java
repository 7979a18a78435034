/*
 * Draws an anti-aliased circle, white by default, centered in the view with a radius of half its
 * width, and lets callers recolor it through getPaint. The Paint flag 1 is ANTI_ALIAS_FLAG.
 */
package com.oh.app.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class CircleView extends View {
    public final Paint circlePaint = new Paint(1);

    public CircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        new LinkedHashMap();
        this.circlePaint.setColor(Color.WHITE);
    }

    /**
     * Returns the same Paint that onDraw uses, so a change such as setColor shows on the next
     * draw; call invalidate to force a redraw.
     */
    public final Paint getPaint() {
        return this.circlePaint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkParameterIsNotNull(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        super.onDraw(canvas);
        // The radius comes from the width only. A 100x60 view gets center (50, 30) and radius 50,
        // so the circle is clipped at top and bottom whenever the view is wider than it is tall.
        canvas.drawCircle(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, ((float) getWidth()) / 2.0f, this.circlePaint);
    }
}
