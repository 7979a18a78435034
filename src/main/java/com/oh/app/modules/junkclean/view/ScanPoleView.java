/*
 * Draws a burst of fading white hexagon sprites that spread out from the view's centre, driven by
 * an animator that repeats forever. The constructor renders one rounded hexagon into a 160 × 160
 * bitmap, fills a pool of 40 Dot records and starts the animator. On each frame, updateDots ages
 * every dot and onDraw places each live dot along its angle, at a distance set by its interpolated
 * life, fading and shrinking it as it goes. When scanning is false and no dot is alive, the
 * animator is cancelled and the finish listener is called from the view's message queue; restart
 * sets scanning and starts the animator again.
 */
package com.oh.app.modules.junkclean.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.BezierInterpolator;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.ScanPoleAnimatorListener;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ScanPoleView extends View {
    /**
     * Fixed pool of 40 dots built in the constructor; this code never adds or removes dots after
     * that.
     */
    public final ArrayList<Dot> dots;
    /**
     * Together with offsetY, the top-left corner that centres the 160-pixel bitmap in the view;
     * set in onSizeChanged.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Half the view's diagonal, used as the farthest distance a dot can be drawn from the centre.
     */
    public float radius;
    /**
     * Holds the pre-rendered hexagon so each dot is drawn as a single bitmap blit instead of a
     * path.
     */
    public Bitmap buffer;
    public final Paint paint;
    public final ValueAnimator animator;
    /**
     * While true, updateDots keeps the animator running even when every dot is dead.
     */
    public boolean scanning;
    public final BezierInterpolator interpolator;

    public FinishListener listener;

    public interface FinishListener {
        void onFinished();
    }

    public ScanPoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.requireNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        new LinkedHashMap();
        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        this.paint = fillPaint;
        this.dots = new ArrayList<>();
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.interpolator = new BezierInterpolator(0.2f, 1.0f, 0.4f, 0.0f);
        // Rounded hexagon outline in a space about 412 units wide and 471.6 units high, scaled
        // down below.
        Path hexagon = new Path();
        hexagon.moveTo(213.097f, 1.862f);
        hexagon.lineTo(405.584f, 112.994f);
        hexagon.cubicTo(409.666f, 115.351f, 412.181f, 119.707f, 412.181f, 124.421f);
        hexagon.lineTo(412.181f, 346.685f);
        hexagon.cubicTo(412.181f, 351.399f, 409.666f, 355.755f, 405.584f, 358.112f);
        hexagon.lineTo(213.097f, 469.244f);
        hexagon.cubicTo(209.015f, 471.601f, 203.985f, 471.601f, 199.903f, 469.244f);
        hexagon.lineTo(7.416f, 358.112f);
        hexagon.cubicTo(3.334f, 355.755f, 0.819f, 351.399f, 0.819f, 346.685f);
        hexagon.lineTo(0.819f, 124.421f);
        hexagon.cubicTo(0.819f, 119.707f, 3.334f, 115.351f, 7.416f, 112.994f);
        hexagon.lineTo(199.903f, 1.862f);
        hexagon.cubicTo(203.985f, -0.495f, 209.015f, -0.495f, 213.097f, 1.862f);
        hexagon.close();
        Matrix matrix = new Matrix();
        // 471.6 × 0.3397 ≈ 160, so the height fills the 160-pixel buffer, and 412.2 × 0.3397 ≈ 140
        // sets the width.
        matrix.setScale(0.33970276f, 0.33970276f);
        hexagon.transform(matrix);
        // ARGB_8888 keeps the area around the hexagon transparent, so only the shape shows when
        // the bitmap is drawn.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
        Preconditions.checkNotNull(bitmapCreateBitmap, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.buffer = bitmapCreateBitmap;

        Bitmap sam = this.buffer;
        if (sam == null) {
            Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        Canvas bufferCanvas = new Canvas(sam);
        bufferCanvas.drawPath(hexagon, this.paint);
        // Runs for i = 1 to 40, creating 40 dots that all start out not alive.
        for (int i = 1; i < 41; i++) {
            Dot dot = new Dot();
            dot.alive = false;
            this.dots.add(dot);
        }
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        // The update listener runs on every animation frame, not once per 95 ms cycle, so dots age
        // once per frame.
        this.animator.setDuration(95L);
        this.animator.addUpdateListener(animation -> ScanPoleView.updateDots(this, animation));
        Animator baseAnimator = this.animator;
        Preconditions.checkNotNull(baseAnimator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        baseAnimator.addListener(new ScanPoleAnimatorListener(this));
        this.animator.start();
    }

    public static final class Dot {
        public int maxAlpha;
        public float life;
        public float angle;
        public float scale = 1.0f;
        public boolean alive;
    }

    public static final void updateDots(ScanPoleView view, ValueAnimator animator) {
        Preconditions.requireNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        for (ScanPoleView.Dot dot : view.dots) {
            // A dot with life 1.0 reaches 0 and is marked dead after 25 frames.
            dot.life -= 0.04f;
            if (dot.life <= 0.0f) {
                dot.alive = false;
            }
        }
        if (!view.scanning) {
            Iterator<ScanPoleView.Dot> it = view.dots.iterator();
            boolean alive = false;
            // Stops at the first alive dot, so one live dot is enough to keep the animation going.
            while (it.hasNext() && !alive) {
                alive = it.next().alive;
            }
            if (!alive) {
                view.animator.cancel();
                // The callback is posted rather than called inline, so the listener runs after
                // this update has returned.
                view.post(() -> ScanPoleView.notifyFinished(view));
            }
        }
        // postInvalidate can be called from any thread and queues a call to onDraw.
        view.postInvalidate();
    }

    public static final void notifyFinished(ScanPoleView view) {
        Preconditions.requireNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        FinishListener finishListener = view.listener;
        if (finishListener != null) {
            finishListener.onFinished();
        }
    }

    public final void restart() {
        // Setting scanning first keeps the next update from cancelling the animator straight away
        // when no dot is alive.
        this.scanning = true;
        this.animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame updates once the view is no longer attached.
        this.animator.cancel();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.offsetX = (((float) w) / 2.0f) - 80.0f;
        this.offsetY = (((float) h) / 2.0f) - 80.0f;
        // For a 300 × 400 view, sqrt(90000 + 160000) / 2 = 250.
        this.radius = (float) (Math.sqrt(h * h + w * w) / 2.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        for (Dot dot : this.dots) {
            if (dot.alive) {
                // Distance from the centre is the radius times the interpolated life, so the
                // interpolator's curve decides how fast a dot moves.
                float dx = this.radius * this.interpolator.getInterpolation(dot.life);
                // Sine drives x and cosine drives y, so an angle of 0 points straight down in view
                // coordinates.
                float left = this.offsetX + (((float) Math.sin((double) dot.angle)) * dx);
                float top = this.offsetY + (dx * ((float) Math.cos((double) dot.angle)));
                // For example, maxAlpha 200 at life 0.5 gives alpha 100.
                this.paint.setAlpha((int) (((float) dot.maxAlpha) * dot.life));
                float scale = dot.scale * dot.life;
                canvas.save();
                // Scaling about the view centre pulls a fading dot toward the middle as well as
                // shrinking it.
                canvas.scale(scale, scale, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
                Bitmap bitmap = this.buffer;
                if (bitmap == null) {
                    Preconditions.fail(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    throw null;
                }
                canvas.drawBitmap(bitmap, left, top, this.paint);
                // Restoring removes this dot's scale, so the next dot starts from an unscaled
                // canvas.
                canvas.restore();
            }
        }
    }
}
