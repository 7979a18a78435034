/*
 * Fills the whole view with a vertical linear gradient that keeps one solid colour from the top
 * down to 90% of the height and then fades to transparent at the bottom. The colour array and stop
 * array are shared with the shader, and the paint carries whichever shader was built last.
 * onSizeChanged builds the gradient for the laid-out height, setHasJunk rewrites the two solid
 * stops and builds a new one, and onDraw paints the bounds with that paint.
 */
package com.oh.app.main.home.bee.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class JunkGradientView extends View {

    public final int noGarbageColor;
    public final int hasGarbageColor;
    public final int[] gradientColors;
    /**
     * Offsets pair index for index with gradientColors, so the colour is flat over 0 to 0.9 and
     * fades over the last tenth of the height.
     */
    public final float[] gradientPositions = new float[]{0f, 0.9f, 1f};
    public final Paint fillPaint;

    public LinearGradient shader;

    public JunkGradientView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Preconditions.checkParameterIsNotNull(context,XorDecoder.decodeXor(new byte[]{},new byte[]{}));
        Preconditions.checkParameterIsNotNull(context,XorDecoder.decodeXor(new byte[]{},new byte[]{}));

        noGarbageColor = CollectionUtils.getColor(R.color.main_no_garbage_color_dark);
        hasGarbageColor = CollectionUtils.getColor(R.color.main_has_garbage_color_dark);
        // Two equal leading stops produce the flat band; setHasJunk overwrites slots 0 and 1 in
        // place and leaves the transparent end alone.
        gradientColors = new int[]{noGarbageColor, noGarbageColor, Color.TRANSPARENT};
        new ArgbEvaluator();

        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint;
    }

    // Switches the top of the gradient between the no-junk and junk colours.
    public final void setHasJunk(boolean hasJunk) {
        int color = hasJunk ? hasGarbageColor : noGarbageColor;
        gradientColors[0] = color;
        gradientColors[1] = color;
        // Uses the current height, so a call before layout builds a zero-height gradient; the
        // first onSizeChanged then rebuilds it because the height changes from 0.
        shader = new LinearGradient(0f, 0f, 0f, getHeight(), gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) canvas.drawRect(0f, 0f, getWidth(), getHeight(), fillPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds only when no shader exists yet or the height changed, so a width-only resize
        // keeps the current gradient and its colours.
        if (shader == null || h != oldh) {
            shader = new LinearGradient(0f, 0f, 0f, h,
                    gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        }
        fillPaint.setShader(shader);
    }
}
