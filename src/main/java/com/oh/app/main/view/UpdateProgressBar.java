/*
 * Draws a spinning indicator: a full ring in the track paint, with an arc on top whose start and
 * sweep angles come from two looping ValueAnimators. startSpin plays both animators together in
 * one AnimatorSet. The set is started once the view has a size, either from onSizeChanged or on
 * attach when the width is already positive, and it is cancelled and cleared on detach. The
 * listener callbacks write startAngle and sweepAngle, and the start-angle callback posts an
 * invalidate so onDraw reads both fields on the next frame.
 */
package com.oh.app.main.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Circular progress indicator: a faint full ring with an animated arc drawn on top.
 */

public final class UpdateProgressBar
        extends View {

    /**
     * Rectangle both arcs are drawn in; it stays all zero until onSizeChanged sets it.
     */
    public final RectF arcBounds;

    /**
     * Arc length in degrees of the moving arc, animated 0 to 180 and back each cycle; written only
     * by updateSweepAngle.
     */
    public  float sweepAngle;

    /**
     * Degrees where the moving arc begins, animated from -90 to 270, one full turn per cycle;
     * Android arc angles run clockwise from the 3 o'clock position, so -90 is the top.
     */
    public float startAngle;

    /**
     * Paint for the full background ring: 1 dp stroke in the translucent green color.
     */
    public final Paint trackPaint;

    /**
     * Paint for the moving arc: the same 1 dp stroke in the opaque green color.
     */
    public final Paint progressPaint;

    // the one running spin animation (null while detached)
    public AnimatorSet spinAnimator;


    /**
     * Builds both paints and empty bounds; the spin is not started here but once the view has a
     * size.
     */
    public UpdateProgressBar( Context context,
                              AttributeSet attrs ) {
        super( context,
               attrs,
               0 );
        Paint paint = CommonUtils.newPaint( Paint.ANTI_ALIAS_FLAG );
        paint.setColor( getResources().getColor( R.color.primary_green_16_transparent ) );
        paint.setStyle( Paint.Style.STROKE );
        paint.setStrokeWidth( CollectionUtils.dpToPx( 1.0F ) );
        this.trackPaint = paint;
        paint =new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor( getResources().getColor( R.color.primary_green ) );
        paint.setStyle( Paint.Style.STROKE );
        paint.setStrokeWidth( CollectionUtils.dpToPx( 1.0F ) );
        this.progressPaint = paint;
        this.arcBounds = new RectF();

    }

    @Override
    public void onSizeChanged( int w,
                               int h,
                               int oldw,
                               int oldh ) {
        super.onSizeChanged( w,
                             h,
                             oldw,
                             oldh );
        // Insets the bounds because a stroke is centred on the arc path and would be clipped at
        // the view edges; left and top use 1 px, right and bottom subtract dpToPxInt(1), so if
        // that returns 2 a 100 by 100 view gets bounds (1, 1, 98, 98).
        this.arcBounds.set( 1.0F,
                            1.0F,
                            (float)( this.getWidth() - CollectionUtils.dpToPxInt( 1 ) ),
                            (float)( this.getHeight() - CollectionUtils.dpToPxInt( 1 ) ) );
        // Started here because the bounds are valid only now; startSpin returns early when a set
        // already exists, so repeated size changes do not stack animations.
        startSpin();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Width is positive only when the view was already laid out, such as on reattach after
        // onDetachedFromWindow cleared the set; otherwise starting waits for onSizeChanged.
        if ( this.getWidth() > 0 ) {
            startSpin();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops callbacks on a detached view, and clearing the field lets startSpin
        // build a fresh set on the next attach.
        if ( this.spinAnimator != null ) {
            this.spinAnimator.cancel();
            this.spinAnimator = null;
        }
    }

    /**
     * spinAnimator being non-null is the only guard, so callers may invoke this repeatedly and at
     * most one set is created until it is cleared.
     */
    public final void startSpin() {
        if ( this.spinAnimator != null ) {
            return;
        }
        // Keyframes 0, 180, 0 make the arc grow to half a circle at mid-cycle (500 ms) and shrink
        // back to nothing by 1000 ms.
        ValueAnimator sweepAngleAnimator = ValueAnimator.ofFloat( new float[] { 0.0F,
                                                                                180.0F,
                                                                                0.0F } );
        sweepAngleAnimator.setDuration( (long) 1000 );
        // -1 is ValueAnimator.INFINITE, so both animators loop until the set is cancelled.
        sweepAngleAnimator.setRepeatCount( -1 );
        sweepAngleAnimator.addUpdateListener( ( ValueAnimator.AnimatorUpdateListener ) ( ( ValueAnimator it ) -> updateSweepAngle( this,
                                                                                                                              it ) ) );
        // -90 to 270 spans exactly 360 degrees, so the jump back to -90 on each repeat lands on
        // the same screen position.
        ValueAnimator startAngleAnimator = ValueAnimator.ofFloat( new float[] { -90.0F,
                                                                                270.0F } );
        startAngleAnimator.setDuration( (long) 1000 );
        startAngleAnimator.setRepeatCount( -1 );
        startAngleAnimator.addUpdateListener( ( ValueAnimator.AnimatorUpdateListener ) ( ( ValueAnimator it ) -> updateStartAngle( this,
                                                                                                                                  it ) ) );
        // One set with equal durations keeps both cycles aligned and lets a single cancel stop
        // both.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether( new Animator[] { ( Animator ) sweepAngleAnimator,
                                                   ( Animator ) startAngleAnimator } );
        animatorSet.start();
        this.spinAnimator = animatorSet;
    }

    /**
     * Runs on every frame of the start-angle animator, and its postInvalidate also draws the sweep
     * value written by the other listener on the same frames.
     */
    public static final void updateStartAngle( UpdateProgressBar bar,
                                               ValueAnimator animator ) {
        Object animatedValue = animator.getAnimatedValue();
        // A null animated value throws NullPointerException instead of being unboxed.
        if ( animatedValue == null ) {
            throw new NullPointerException( XorDecoder.decodeXor( new byte[]{} ,
            new byte[]{} ) );
        } else {
            bar.startAngle = (Float) animatedValue;
            bar.postInvalidate();
        }
    }

    /**
     * Only stores the sweep; the redraw is requested by updateStartAngle, which ticks on the same
     * frames.
     */
    public static final void updateSweepAngle( UpdateProgressBar bar,
                                               ValueAnimator animator ) {
        Object animatedValue = animator.getAnimatedValue();
        if ( animatedValue == null ) {
            throw new NullPointerException( XorDecoder.decodeXor( new byte[]{} ,
            new byte[]{} ) );
        } else {
            bar.sweepAngle = (Float) animatedValue;
        }
    }

    @Override
    public void onDraw( Canvas canvas ) {
        super.onDraw( canvas );
        // The full 360-degree ring; useCenter false draws only the stroked outline, not a wedge.
        canvas.drawArc( this.arcBounds,
                        0.0F,
                        360.0F,
                        false,
                        this.trackPaint );
        // Drawn after the track so it covers it; before the first animation frame both angles are
        // 0, so no arc shows.
        canvas.drawArc( this.arcBounds,
                        this.startAngle,
                        this.sweepAngle,
                        false,
                        this.progressPaint );
    }
}
