/*
 * Draws a battery flash icon with a bubble image rising through it, and the bubble shows only
 * where the flash has been painted. A repeating integer animator moves offset from 0 to 74 dp over
 * 10000 ms. Each update stores the value and requests a redraw, and onDraw uses offset to lift the
 * bubble. onDraw centres both bitmaps within the width and height saved by onSizeChanged. The
 * animator is cancelled when the view is detached from its window.
 */
package com.oh.app.modules.batterysaver.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.BitmapUtil;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.CommonUtils;

public final class BatteryFlashBubbleView extends View {
    public Bitmap bubbleBitmap;
    public Paint paint;
    public Paint maskPaint;
    public final PorterDuffXfermode xfermode;
    public float width;
    public float height;
    public int offset;
    public ValueAnimator animator;
    public Bitmap flashBitmap;

    /**
     * Runs on every animation frame and uses postInvalidate, which can request a redraw from any
     * thread.
     */
    public static final void updateOffset(BatteryFlashBubbleView view, ValueAnimator animator)
    {
        view.offset = (Integer) animator.getAnimatedValue();
        view.postInvalidate();
    }

    public BatteryFlashBubbleView(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        new LinkedHashMap<>();
        // The range is in pixels, so the bubble travels 74 dp upward in each cycle.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{0, CollectionUtils.dp(74)});
        this.animator = valueAnimator;
        Bitmap bitmap = BitmapUtil.loadBitmap(context, R.drawable.svg_battery_saver_flash);
        Preconditions.checkNotNull(bitmap);
        this.flashBitmap = bitmap;
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.png_battery_saver_bubble);
        Preconditions.checkNotNull(bitmap);
        this.bubbleBitmap = bitmap;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and the same flag is used for maskPaint.
        this.paint = new Paint(1);
        this.maskPaint = new Paint(1);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        this.animator.setDuration((long) '\u2710');
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        CommonUtils.setLinearInterpolator(this.animator);
        this.animator.addUpdateListener(animation -> updateOffset(this, animation));
        // maskPaint carries SRC_ATOP both for the bubble draw and for compositing the saved layer
        // back onto the view.
        this.maskPaint.setXfermode(this.xfermode);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = (w);
        this.height = (h);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.animator.cancel();
    }

    @Override
    public void onDraw(@org.jetbrains.annotations.Nullable Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null)
            return;
        // The layer holds the flash on its own, so the bubble's SRC_ATOP test runs against flash
        // pixels only, and the finished layer is then composited back with the same SRC_ATOP
        // paint.
        int count = canvas.saveLayer(0.0F, 0.0F, this.width, this.height, this.maskPaint, Canvas.ALL_SAVE_FLAG);

        // The flash is centred and shifted 9 dp down, and it is drawn first so that it forms the
        // destination that the bubble is clipped to.
        canvas.drawBitmap(this.flashBitmap, (this.width - flashBitmap.getWidth()) / 2.0F, (this.height - flashBitmap.getHeight()) / 2.0F + CollectionUtils.dp(9), this.paint);
        // The bubble starts 50 dp below centre and rises by offset, so at an offset of 74 dp its
        // centre sits 24 dp above the view's centre.
        canvas.drawBitmap(this.bubbleBitmap, (this.width - this.bubbleBitmap.getWidth()) / 2.0F, (this.height - this.bubbleBitmap.getHeight()) / 2.0F + CollectionUtils.dp(50) - offset, this.maskPaint);
        canvas.restoreToCount(count);
    }

}
