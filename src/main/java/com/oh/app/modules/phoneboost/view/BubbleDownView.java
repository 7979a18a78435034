/*
 * Draws a fixed set of circles that fall down the view. The constructor creates 25 bubbles with
 * random alpha and radius. updateBubble, run per animator frame, moves one bubble and asks for a
 * redraw, and onDraw paints each visible bubble in its own colour and alpha. The height comes from
 * onSizeChanged, so until layout has run an update leaves y at startY.
 */
package com.oh.app.modules.phoneboost.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

import nc.renaelcrepus.tna.clean.CommonUtils;

public final class BubbleDownView extends View {

    public int width;
    public int height;
    public float driftX;
    public float driftY;
    public final Random random;
    public Paint paint;
    public final int bubbleCount;
    public final ArrayList<Bubble> bubbles;
    public final int maxRadius;
    public final int minRadius;

    public AnimatorSet animatorSet;


    public BubbleDownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        bubbles = CommonUtils.newArrayList();
        random = new Random();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maxRadius = 17;
        minRadius = 10;
        bubbleCount = 25;
        for (int i = 0; i < bubbleCount; i++) {
            Bubble bubble = new Bubble();
            // nextInt(255) returns 0 to 254, so a bubble starts anywhere from fully transparent to
            // almost opaque.
            bubble.alpha = random.nextInt(255);
            // nextInt(17 - 10) returns 0 to 6, so radius ranges from 10 to 16 and never reaches
            // maxRadius.
            bubble.radius = random.nextInt(maxRadius - minRadius) + minRadius;
            bubbles.add(bubble);
        }
    }


    // Animation step: moves the bubble down by up to twice the view height.
    public static final void updateBubble(Bubble bubble, BubbleDownView view, ValueAnimator valueAnimator) {
        // Over a full run the bubble falls two view heights; for example, height 800 at fraction
        // 0.25 puts it 400 px below startY.
        bubble.y = bubble.startY + 2 * view.height * valueAnimator.getAnimatedFraction();
        int radius = bubble.radius;
        bubble.visible = !(bubble.y < (float) radius) || !(bubble.y > view.height - radius);
        // postInvalidate asks for a redraw without needing to be on the UI thread.
        view.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Bubble bubble : bubbles) {
            if (bubble.visible) {
                // setColor also replaces the paint's alpha with the alpha inside the colour, so
                // setAlpha has to come after it.
                paint.setColor(bubble.color);
                paint.setAlpha(bubble.alpha);
                canvas.drawCircle(bubble.x, bubble.y, (float) bubble.radius, paint);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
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
     * Holds one bubble's state. color -1 is 0xFFFFFFFF, which is opaque white. visible starts
     * false, so onDraw skips a new bubble until updateBubble sets it.
     */
    public static final class Bubble {
        public float x;
        public float y;
        public float startY;
        public int radius;
        public int color = -1;
        public int alpha = 255;
        public boolean visible;
        public long createdAt;
    }
}
