/*
 * Draws 25 circles that rise together over one 1400 ms decelerating sweep. The constructor gives
 * each bubble a random alpha and radius. On each frame, updateBubbles recomputes every bubble's y
 * and visibility from its startY and from the view size saved by onSizeChanged, then requests a
 * redraw. onDraw paints only the bubbles marked visible, each with its own colour and alpha
 * through one shared Paint.
 */
package com.oh.app.modules.batterysaver.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;

public final class BubbleView extends View {
    public final int bubbleCount;
    public final int maxRadius;
    public final int minRadius;
    public final ArrayList<Bubble> bubbles;
    public final Random random;
    public Paint paint;
    public int viewHeight;
    public int viewWidth;
    // Where the previous bubble was placed; the next one is put a random step further on
    public float lastX;
    public float lastY;

    /**
     * Returns the animator that drives updateBubbles, and starting it is left to the caller.
     */
    public final ValueAnimator getBubbleUpAnimator() {
        return this.bubbleAnimator;
    }

    public final ValueAnimator bubbleAnimator;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = (w);
        this.viewHeight = (h);
    }

    public BubbleView(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.bubbles = CommonUtils.newArrayList();
        this.random = new Random();
        this.paint = new Paint(1);
        this.maxRadius = 17;
        this.minRadius = 10;
        this.bubbleCount = 25;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        this.bubbleAnimator = valueAnimator;

        Bubble bubble;
        for (int index = 0; index < bubbleCount; index++) {
            bubble = new Bubble();
            // nextInt(255) yields 0 to 254, so a bubble can be fully transparent but never fully
            // opaque.
            bubble.alpha = this.random.nextInt(255);
            // nextInt(7) + 10 gives radii from 10 to 16, so maxRadius itself is never chosen.
            bubble.radius = this.random.nextInt(this.maxRadius - this.minRadius) + this.minRadius;
            this.bubbles.add(bubble);
        }

        this.bubbleAnimator.setDuration(1400L);
        // The rise begins 360 ms after start and then lasts 1400 ms.
        this.bubbleAnimator.setStartDelay(360L);
        this.bubbleAnimator.setInterpolator(new DecelerateInterpolator());
        this.bubbleAnimator.addUpdateListener(animation -> updateBubbles(this, animation));
    }

    @Override
    public void onDraw(@org.jetbrains.annotations.NotNull Canvas canvas) {
        super.onDraw(canvas);
        Iterator<Bubble> iterator = this.bubbles.iterator();

        while (iterator.hasNext()) {
            Bubble bubble = iterator.next();
            if (bubble.visible) {
                this.paint.setColor(bubble.color);
                // Alpha is set after the colour because setColor replaces the paint's alpha with
                // the colour's own.
                this.paint.setAlpha(bubble.alpha);
                canvas.drawCircle(bubble.x, bubble.y, bubble.radius, this.paint);
            }
        }
    }

    public static final class Bubble {
        public float startY;
        // The bottom of the next random spot; it only seeds the following bubble's place
        public float endY;
        public float x;
        public float y;
        public int radius;
        public boolean visible;
        public int color;
        public int alpha;

        public Bubble() {
            // -1 is 0xFFFFFFFF, which is opaque white, and onDraw overrides its alpha with the
            // alpha field.
            this.color = -1;
            this.alpha = 255;
        }
    }

    public static final void updateBubbles(BubbleView view, ValueAnimator animator)
    {
        Iterator<Bubble> iterator = view.bubbles.iterator();

        while (iterator.hasNext()) {
            Bubble bubble = iterator.next();
            // getAnimatedFraction returns the interpolated fraction, so each bubble moves two view
            // heights, fast at first and then slowing. For example, viewHeight 800 at fraction 0.5
            // puts y at startY - 800.
            bubble.y = bubble.startY - animator.getAnimatedFraction() * (float) (view.viewHeight * 2);
            // Hidden once risen near the top inside the middle two-thirds of the width
            bubble.visible = (!(bubble.y < bubble.radius) || !(bubble.y > view.viewHeight - bubble.radius))
                    && !(bubble.y < CollectionUtils.dp(16) + bubble.radius
                    && bubble.x > view.viewWidth / 6.0F && bubble.x < view.viewWidth / 6.0F * 5);
        }

        // The redraw is requested once per frame, after all bubbles have been updated.
        view.postInvalidate();
    }
}
