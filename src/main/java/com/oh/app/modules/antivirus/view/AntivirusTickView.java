/*
 * Draws two stroke paths that animate in one after the other. The constructor parses two decoded
 * path strings into source paths. onSizeChanged scales both into the view with one shared matrix
 * and builds a PathMeasure for each. startAnimation then runs two 160 ms animators in sequence;
 * their listeners copy a growing segment of each fitted path into its animated path and redraw.
 * The view must be sized before startAnimation, because the listeners throw while a measure is
 * still null.
 */
package com.oh.app.modules.antivirus.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class AntivirusTickView extends View {
    
    /**
     * White, stroke-only paint, 1.7 dp wide, shared by both strokes.
     */
    public final Paint paint;
    /**
     * Each stroke uses three paths: the parsed source in its own units, a fitted copy scaled to
     * the view, and the animated part that is actually drawn.
     */
    public final Path firstStrokeSource;
    public final Path firstStrokeFitted;
    public final Path secondStrokeSource;
    public final Path secondStrokeFitted;
    /**
     * Built in onSizeChanged and null until the view is first sized, which the update methods
     * check before using them.
     */
    public PathMeasure firstStrokeMeasure;
    public PathMeasure secondStrokeMeasure;
    
    public AntivirusTickView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        
        Paint paint = CommonUtils.newPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(CollectionUtils.dp(1.7f));
        this.paint = paint;
        this.firstStrokeSource = new Path();
        this.firstStrokeFitted = new Path();
        this.firstStrokeAnimated = new Path();
        this.secondStrokeSource = new Path();
        this.secondStrokeFitted = new Path();
        this.secondStrokeAnimated = new Path();
        // The units of the parsed paths do not matter, because onSizeChanged rescales them to the
        // view.
        CollectionUtils.parsePath(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), this.firstStrokeSource);
        CollectionUtils.parsePath(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), this.secondStrokeSource);
    }
    
    /**
     * These stay empty until an animation update fills them, so onDraw draws nothing before
     * startAnimation runs.
     */
    public Path firstStrokeAnimated;
    public Path secondStrokeAnimated;
    
    
    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNullParameter(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        
        canvas.drawPath(firstStrokeAnimated, paint);
        canvas.drawPath(secondStrokeAnimated, paint);
    }
    
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the first stroke's bounds set the matrix. The second stroke goes through the same
        // matrix, so it keeps its position relative to the first.
        RectF bounds = new RectF();
        firstStrokeSource.computeBounds(bounds, true);
        
        // The 0.85 dp inset on every side is half of the 1.7 dp stroke width, which keeps stroke
        // edges centred on the path from being clipped at the view bounds.
        RectF target = new RectF(CollectionUtils.dp(0.85f), CollectionUtils.dp(0.85f), (w - CollectionUtils.dp(0.85f)), (h - CollectionUtils.dp(0.85f)));
        Matrix matrix = new Matrix();
        // CENTER keeps the aspect ratio and centres the result; a square source fitted into a 100
        // by 50 target becomes 50 by 50, centred horizontally.
        matrix.setRectToRect(bounds, target, Matrix.ScaleToFit.CENTER);
        
        firstStrokeSource.transform(matrix, firstStrokeFitted);
        // With forceClosed false, the length is measured along the path as drawn, with no added
        // closing segment.
        firstStrokeMeasure = new PathMeasure(firstStrokeFitted, false);
        
        secondStrokeSource.transform(matrix, secondStrokeFitted);
        secondStrokeMeasure = new PathMeasure(secondStrokeFitted, false);
    }
    
    public final void startAnimation() {
        LinearInterpolator interpolator = new LinearInterpolator();
        // Runs from 1 down to 0 as a start position, so the first stroke grows backwards from its
        // end toward its start.
        ValueAnimator firstStrokeAnimator = ValueAnimator.ofFloat(1f, 0f);
        firstStrokeAnimator.setInterpolator(interpolator);
        firstStrokeAnimator.setDuration(160);
        firstStrokeAnimator.addUpdateListener((animation) -> {
            updateFirstStroke(this, animation);
        });
        
        ValueAnimator secondStrokeAnimator = ValueAnimator.ofFloat(0f, 1f);
        secondStrokeAnimator.setInterpolator(interpolator);
        secondStrokeAnimator.setDuration(160);
        secondStrokeAnimator.addUpdateListener((animation) -> updateSecondStroke(this, animation));
        
        AnimatorSet set = new AnimatorSet();
        // The second stroke starts only after the first finishes, about 320 ms in total.
        set.playSequentially(firstStrokeAnimator, secondStrokeAnimator);
        set.start();
    }
    
    /**
     * Rebuilds the visible first stroke as the segment from length times value to the full length;
     * at value 0.25 on a 40 px path it shows 10 to 40. The reset comes first because getSegment
     * appends to the destination path, so earlier frames would otherwise pile up.
     */
    public static final void updateFirstStroke(AntivirusTickView that, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(that, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        that.firstStrokeAnimated.reset();
        PathMeasure pathMeasure = that.firstStrokeMeasure;
        if(pathMeasure == null) {
            // A view that was never sized ends here with an exception, from throwUninitialized or
            // from the throw that follows.
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        Object animatedValue = valueAnimator.getAnimatedValue();
        if(animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        float start = (Float) animatedValue;
        PathMeasure pathMeasure2 = that.firstStrokeMeasure;
        if(pathMeasure2 == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        float startD = pathMeasure2.getLength() * start;
        PathMeasure pathMeasure3 = that.firstStrokeMeasure;
        if(pathMeasure3 == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        pathMeasure.getSegment(startD, pathMeasure3.getLength(), that.firstStrokeAnimated, true);
        that.postInvalidate();
    }
    
    /**
     * Draws the second stroke forwards from its start, taking the segment 0 to length times
     * fraction; a fraction of 0.5 on a 60 px path shows the first 30 px. The animated fraction is
     * used instead of the value, and with the linear 0 to 1 animator the two are the same.
     */
    public static final void updateSecondStroke(AntivirusTickView that, ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(that, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        that.secondStrokeAnimated.reset();
        PathMeasure pathMeasure = that.secondStrokeMeasure;
        if(pathMeasure == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        float fraction = valueAnimator.getAnimatedFraction();
        PathMeasure pathMeasure2 = that.secondStrokeMeasure;
        if(pathMeasure2 == null) {
            Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        pathMeasure.getSegment(0f, pathMeasure2.getLength() * fraction, that.secondStrokeAnimated, true);
        that.postInvalidate();
    }
    
}
