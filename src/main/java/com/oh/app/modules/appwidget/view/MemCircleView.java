/*
 * Draws a round memory gauge: a full-circle track with a progress arc on top that starts at the
 * top and runs clockwise. The constructor sizes the stroke, the padding and a square default from
 * screen density and sets up both stroke paints. onMeasure fits the arc rectangle inside the
 * measured size, and onDraw reads that rectangle and the sweep angle. Callers drive the gauge only
 * through setPercent and setCircleAlpha, and each of them requests a redraw.
 */
package com.oh.app.modules.appwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * 内存进度显示控件
 */
public final class MemCircleView extends View {
    /**
     * Both colours are parsed once, when the class loads, and their own alpha channels are the
     * base values that setCircleAlpha scales.
     */
    public static final int trackColor = Color.parseColor(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    public static final int progressColor = Color.parseColor(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

    /**
     * One rectangle is reused, recomputed on every measure pass and read in onDraw, so drawing
     * allocates nothing.
     */
    public final RectF arcBounds = new RectF();

    //背景圆与进度线条圆的宽读
    public float strokeWidth;

    // 默认空间宽度
    public int minWidth;
    // 默认空间高度
    public int minHeight;

    /**
     * Gap in pixels between the view edge and the outer edge of the stroke.
     */
    public int padding;
    // 已经绘制过的角度
    public float sweepAngle;

    public final Paint trackPaint = new Paint();
    public final Paint progressPaint = new Paint();

    public MemCircleView(Context context){
        this(context, null);
    }

    public MemCircleView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        // Example at density 3: stroke 3.9 px, padding 3 px, default size 96 px.
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 1.3f * density;
        padding = (int) (1.0f * density);
        minWidth = (int) (32.0f * density);
        // Height equals width so that an unconstrained measure gives a square and the arc stays a
        // circle.
        minHeight = minWidth;

        sweepAngle = 0;

        // 初始化背景圆弧
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(trackColor);
        trackPaint.setAntiAlias(true);

        // 初始化进度圆弧
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // getDefaultSize uses the spec's size for EXACTLY and AT_MOST and falls back to the
        // default only for UNSPECIFIED, so a non-square parent gives an oval arc.
        int parentWidth = getDefaultSize(minWidth, widthMeasureSpec);
        int parentHeight = getDefaultSize(minHeight, heightMeasureSpec);

        // 初始化外切矩形
        float widthSpec = strokeWidth / 2;
        // A stroke is centred on its path, so insetting by half the stroke keeps the whole line
        // inside; at 96 px, padding 3 and stroke 3.9 the rectangle runs from 4.95 to 91.05.
        arcBounds.set(
                padding + widthSpec,
                padding + widthSpec,
                parentWidth - padding - widthSpec,
                parentHeight - padding - widthSpec
        );

        setMeasuredDimension(parentWidth, parentHeight);
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);

        if (canvas == null){
            return;
        }

        // 使用绘图方法画背景及进度圆弧
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // -90 degrees is the top of the circle, and a positive sweep is drawn clockwise over the
        // track.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, progressPaint);
    }

    /**
     * Out-of-range input is clamped: a negative value gives 0 and anything above 100 keeps the
     * starting value of 100; for example, 45 gives a sweep of 162 degrees.
     */
    public final void setPercent(int percent){
        int per = 100;
        if (percent < 0){
            per = 0;
        } else if (percent <= 100){
            per = percent;
        }

        sweepAngle = (360 * (per / 100.0f));
        invalidate();
    }

    // Fades both arcs: alpha 0..1 scales each colour's own alpha
    public final void setCircleAlpha(float alpha){
        // Math.round keeps the result an int; a colour alpha of 255 at 0.5 gives 127.5, rounded to
        // 128.
        trackPaint.setAlpha(Math.round(Color.alpha(trackColor) * alpha));
        progressPaint.setAlpha(Math.round(Color.alpha(progressColor) * alpha));
        invalidate();
    }

}
