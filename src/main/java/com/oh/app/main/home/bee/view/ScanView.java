/*
 * ScanView is a ConstraintLayout that inflates a layout holding an inner scan view, a ripple view
 * and seven circle views, and plays a looping scan animation over them. startScanning sets the
 * inner background spinning, starts the ripple, and on its first call builds an AnimatorSet from
 * the seven per-circle factory methods. It then starts that set. Each factory returns an unstarted
 * animator whose update listener calls a static applyCircleViewNFrame method to set that circle's
 * position, scale and alpha, and whose end listener fades the circle out. The set restarts itself
 * after each round while the ripple reports it is running. All circle lookups go through
 * findCachedViewById, which keeps found children in childViews, so the constructor's inflate must
 * run before any of them.
 */
package com.oh.app.main.home.bee.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.common.view.CircleView;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BezierPointEvaluator;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.HolderAnimator;
import nc.renaelcrepus.tna.clean.PointEvaluator;
import kotlin.jvm.internal.Ref;
import nc.renaelcrepus.tna.clean.Preconditions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ScanView extends ConstraintLayout {
    public Animator currentAnimator;
    public boolean isRunning;
    /**
     * Bound in the constructor from the inflated layout and replaceable through setScanInnerView.
     * startScanning reads its bgView, and setCleanButtonOnClickListener attaches the click handler
     * to whichever instance is held at that moment.
     */
    public InnerScanView scanInnerView;
    /**
     * Bound in the constructor. Its isRippleRunning flag is the only thing that decides whether
     * the circle set plays another round when one finishes.
     */
    public RippleView rippleView;
    /**
     * Null until the first startScanning call, then reused. The curve endpoints of circles 1 to 3
     * are captured when the set is built, so later rounds replay those same absolute coordinates
     * even if the layout has moved since.
     */
    public AnimatorSet circleAnimatorSet;

    /**
     * Cache from view id to child view, filled by findCachedViewById the first time an id resolves
     * to a view.
     */
    public Map<Integer, View> childViews = new LinkedHashMap<>();

    /**
     * One interpolator instance handed to every CommonUtils.createHolderAnimator call, together
     * with each of the seven animators.
     */
    public AccelerateInterpolator interpolator = new AccelerateInterpolator();

    /**
     * Builds circle 1's animator, a PointF animation along a curve that PointEvaluator computes
     * from a single control point. The circle's current absolute position is the start, the
     * control point is 48dp right and 70dp up, and the end is 161dp right and 97dp up. It runs
     * 1040 ms with no start delay. Coordinates are read from getX/getY when this method runs, so
     * they reflect the layout at that moment.
     */
    private final Animator getCircleView1Animator() {
        ((CircleView) findCachedViewById(R.id.circleView1)).setAlpha(0f);
        View view = (CircleView) findCachedViewById(R.id.circleView1);
        Preconditions.checkNotNullValue(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        view.setVisibility(VISIBLE);
        float startX = ((CircleView) findCachedViewById(R.id.circleView1)).getX();
        // Worked example, assuming dpToPx(48) returns 96 px: a circle at x=100 gets controlX =
        // 196. Screen y grows downward, so subtracting 70dp on the next line puts the control
        // point above the circle.
        float controlX = CollectionUtils.dpToPx(48) + startX;
        float controlY = ((CircleView) findCachedViewById(R.id.circleView1)).getY() - CollectionUtils.dpToPx(70);
        PointEvaluator evaluator = new PointEvaluator(new PointF(controlX, controlY));
        Object[] points = new Object[2];
        float fromX = ((CircleView) findCachedViewById(R.id.circleView1)).getX();
        float fromY = ((CircleView) findCachedViewById(R.id.circleView1)).getY();
        points[0] = new PointF(fromX, fromY);
        float baseX = ((CircleView) findCachedViewById(R.id.circleView1)).getX();
        float toX = CollectionUtils.dpToPx(161) + baseX;
        float toY = ((CircleView) findCachedViewById(R.id.circleView1)).getY() - CollectionUtils.dpToPx(97);
        points[1] = new PointF(toX, toY);
        // This is the static ValueAnimator.ofObject, so the animator has no target. The evaluator
        // turns the fraction into a PointF between the two points, and that value reaches the view
        // only through the update listener.
        ValueAnimator animator = ObjectAnimator.ofObject(evaluator, points);
        animator.setDuration(1040L);

        // The holder is passed into the frame method, which stores each frame's scale in
        // holder.value.
        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, interpolator);
        // A mutable box that the frame method fills with the PointF of the current frame.
        Ref.ObjectRef<PointF> valueHolder = new Ref.ObjectRef<>();
        animator.addUpdateListener(animation -> applyCircleView1Frame(valueHolder, this, holder, animation));
        Preconditions.checkNotNullValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Only onAnimationEnd acts. The other three callbacks just check that their argument is
        // not null.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the run the circle stays at its end point but is hidden by zero alpha
                // until the next round's first frame sets alpha again.
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this.findCachedViewById(R.id.circleView1)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        // Returned unstarted. startScanning starts it as part of the set.
        return animator;
    }

    /**
     * Builds circle 2's curve with BezierPointEvaluator and two control points: 70dp left and 10dp
     * down, then 90dp left and 30dp down. The end point is 130dp left and 55dp down of the current
     * position. It runs 1040 ms with no delay. Worked example, assuming 1dp = 2px and a start of
     * (300, 100): control1 is (160, 120), control2 is (120, 160) and the end is (40, 210).
     */
    private final Animator getCircleView2Animator() {
        ((CircleView) findCachedViewById(R.id.circleView2)).setAlpha(0f);
        View view = (CircleView) findCachedViewById(R.id.circleView2);
        Preconditions.checkNotNullValue(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        view.setVisibility(VISIBLE);
        float control1X = ((CircleView) findCachedViewById(R.id.circleView2)).getX() - CollectionUtils.dpToPx(70);
        float control1BaseY = ((CircleView) findCachedViewById(R.id.circleView2)).getY();
        float control1Y = CollectionUtils.dpToPx(10) + control1BaseY;
        PointF control1 = new PointF(control1X, control1Y);
        float control2X = ((CircleView) findCachedViewById(R.id.circleView2)).getX() - CollectionUtils.dpToPx(90);
        float control2BaseY = ((CircleView) findCachedViewById(R.id.circleView2)).getY();
        float control2Y = CollectionUtils.dpToPx(30) + control2BaseY;
        PointF control2 = new PointF(control2X, control2Y);
        // Two control points here, compared with one for PointEvaluator in circle 1, so this path
        // can bend twice.
        BezierPointEvaluator evaluator = new BezierPointEvaluator(control1, control2);
        Object[] points = new Object[2];
        float fromX = ((CircleView) findCachedViewById(R.id.circleView2)).getX();
        float fromY = ((CircleView) findCachedViewById(R.id.circleView2)).getY();
        points[0] = new PointF(fromX, fromY);
        float toX = ((CircleView) findCachedViewById(R.id.circleView2)).getX() - CollectionUtils.dpToPx(130);
        float toBaseY = ((CircleView) findCachedViewById(R.id.circleView2)).getY();
        float toY = CollectionUtils.dpToPx(55) + toBaseY;
        points[1] = new PointF(toX, toY);
        // As with circle 1, only the listener applies these values to the view.
        ValueAnimator animator = ObjectAnimator.ofObject(evaluator, points);
        animator.setDuration(1040L);

        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, interpolator);
        Ref.ObjectRef<PointF> valueHolder = new Ref.ObjectRef<>();
        animator.addUpdateListener(animation -> applyCircleView2Frame(valueHolder, this, holder, animation));
        Preconditions.checkNotNullValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this.findCachedViewById(R.id.circleView2)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        return animator;
    }

    /**
     * Circle 3 follows a two-control-point curve to the right and down. The controls are 30dp
     * right/30dp down and 120dp right/30dp down, and the end is 115dp right and 60dp down. Its 240
     * ms start delay means that inside the set it runs from 240 ms to 1280 ms after the set
     * starts.
     */
    private final Animator getCircleView3Animator() {
        ((CircleView) findCachedViewById(R.id.circleView3)).setAlpha(0f);
        ((CircleView) findCachedViewById(R.id.circleView3)).setVisibility(VISIBLE);
        float control1BaseX = ((CircleView) findCachedViewById(R.id.circleView3)).getX();
        float control1X = CollectionUtils.dpToPx(30) + control1BaseX;
        float control1BaseY = ((CircleView) findCachedViewById(R.id.circleView3)).getY();
        float control1Y = CollectionUtils.dpToPx(30) + control1BaseY;
        PointF control1 = new PointF(control1X, control1Y);
        float control2BaseX = ((CircleView) findCachedViewById(R.id.circleView3)).getX();
        float control2X = CollectionUtils.dpToPx(120) + control2BaseX;
        float control2BaseY = ((CircleView) findCachedViewById(R.id.circleView3)).getY();
        float control2Y = CollectionUtils.dpToPx(30) + control2BaseY;
        PointF control2 = new PointF(control2X, control2Y);
        BezierPointEvaluator evaluator = new BezierPointEvaluator(control1, control2);
        Object[] points = new Object[2];
        float fromX = ((CircleView) findCachedViewById(R.id.circleView3)).getX();
        float fromY = ((CircleView) findCachedViewById(R.id.circleView3)).getY();
        points[0] = new PointF(fromX, fromY);
        float toBaseX = ((CircleView) findCachedViewById(R.id.circleView3)).getX();
        float toX = CollectionUtils.dpToPx(115) + toBaseX;
        float toBaseY = ((CircleView) findCachedViewById(R.id.circleView3)).getY();
        float toY = CollectionUtils.dpToPx(60) + toBaseY;
        points[1] = new PointF(toX, toY);
        ValueAnimator animator = ObjectAnimator.ofObject(evaluator, points);
        animator.setDuration(1040L);
        // AnimatorSet honours each child's own start delay, and this is what staggers circle 3
        // behind circles 1 and 2.
        animator.setStartDelay(240L);

        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, interpolator);
        Ref.ObjectRef<PointF> valueHolder = new Ref.ObjectRef<>();
        animator.addUpdateListener(animation -> applyCircleView3Frame(valueHolder, this, holder, animation));
        Preconditions.checkNotNullValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this.findCachedViewById(R.id.circleView3)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        return animator;
    }

    /**
     * Circles 4 to 7 animate a plain float from 0 to 1. The frame methods ignore that value and
     * use the animated fraction to drive translation, so motion is relative to the circle's
     * laid-out position rather than absolute coordinates.
     */
    private final Animator getCircleView4Animator() {
        ((CircleView) findCachedViewById(R.id.circleView4)).setAlpha(0f);
        View view = (CircleView) findCachedViewById(R.id.circleView4);
        Preconditions.checkNotNullValue(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        view.setVisibility(VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(1040L);
        // Circle 4 runs from 560 ms to 1600 ms after the set starts.
        animator.setStartDelay(560L);

        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, interpolator);
        animator.addUpdateListener(animation -> applyCircleView4Frame(this, holder, animation));
        Preconditions.checkNotNullValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this.findCachedViewById(R.id.circleView4)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        return animator;
    }

    private final Animator getCircleView5Animator() {
        ((CircleView) findCachedViewById(R.id.circleView5)).setAlpha(0f);
        View view = (CircleView) findCachedViewById(R.id.circleView5);
        Preconditions.checkNotNullValue(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        view.setVisibility(VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(1040L);
        // Circle 5 has the same 560 ms delay as circle 4, so the two move at the same time in
        // different directions.
        animator.setStartDelay(560L);

        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, interpolator);
        animator.addUpdateListener(animation -> applyCircleView5Frame(this, holder, animation));
        Preconditions.checkNotNullValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this.findCachedViewById(R.id.circleView5)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        return animator;
    }

    private final Animator getCircleView6Animator() {
        ((CircleView) findCachedViewById(R.id.circleView6)).setAlpha(0f);
        View view = (CircleView) findCachedViewById(R.id.circleView6);
        Preconditions.checkNotNullValue(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        view.setVisibility(VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(1040L);
        // Circles 6 and 7 start last, at 1000 ms, and end at 2040 ms. That makes 2040 ms the
        // length of one round of the set and the point at which the set's end listener fires.
        animator.setStartDelay(1000L);

        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, interpolator);
        animator.addUpdateListener(animation -> applyCircleView6Frame(this, holder, animation));
        Preconditions.checkNotNullValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this.findCachedViewById(R.id.circleView6)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        return animator;
    }

    private final Animator getCircleView7Animator() {
        ((CircleView) findCachedViewById(R.id.circleView7)).setAlpha(0f);
        View view = (CircleView) findCachedViewById(R.id.circleView7);
        Preconditions.checkNotNullValue(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        view.setVisibility(VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(1040L);
        // Same timing as circle 6.
        animator.setStartDelay(1000L);

        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, interpolator);
        animator.addUpdateListener(animation -> applyCircleView7Frame(this, holder, animation));
        Preconditions.checkNotNullValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this.findCachedViewById(R.id.circleView7)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animation) {
                Preconditions.checkNotNull(animation, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        return animator;
    }

    /**
     * Per-frame update for circle 2. setX/setY place the circle at the evaluator's absolute point.
     * Scale follows (1 - f) * 0.7 + 0.3, shrinking from 1.0 to 0.3, and alpha follows f * 0.38 +
     * 0.2, rising from 0.2 to 0.58. At f = 0.5 this gives scale 0.65 and alpha 0.39.
     */
    public static final void applyCircleView2Frame(Ref.ObjectRef<PointF> valueHolder, ScanView scanView, HolderAnimator holder, ValueAnimator animation) {
        Preconditions.checkNotNull(valueHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Checked for null before the PointF cast, so an evaluator that returns null stops here
        // with a NullPointerException instead of failing later on .x.
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        valueHolder.element = (PointF) animatedValue;
        ((CircleView) scanView.findCachedViewById(R.id.circleView2)).setX(valueHolder.element.x);
        ((CircleView) scanView.findCachedViewById(R.id.circleView2)).setY(valueHolder.element.y);
        // holder.value keeps the latest scale, and the same number then goes to both axes so the
        // circle shrinks without distortion.
        holder.value = (float) ((1 - animation.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) scanView.findCachedViewById(R.id.circleView2)).setScaleX(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView2)).setScaleY(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView2)).setAlpha(animation.getAnimatedFraction() * 0.38F + 0.2F);
    }

    /**
     * Per-frame update for circle 7. Translation grows from 0 to -54dp on both axes, a straight
     * move up and to the left. Scale follows (1 - f) * 0.6 + 0.4, ending at 0.4 rather than the
     * 0.3 of the other circles. Alpha rises from 0 to 0.8. At f = 0.25 the circle is 13.5dp up and
     * left, with scale 0.85 and alpha 0.2.
     */
    public static final void applyCircleView7Frame(ScanView scanView, HolderAnimator holder, ValueAnimator animation) {
        Preconditions.checkNotNull(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        View view = (CircleView) scanView.findCachedViewById(R.id.circleView7);
        float offsetX = CollectionUtils.dpToPx(-54);
        // Translation is relative to the layout position, so each new round snaps back to the
        // laid-out spot at f = 0.
        view.setTranslationX(animation.getAnimatedFraction() * offsetX);
        View viewForY = (CircleView) scanView.findCachedViewById(R.id.circleView7);
        float offsetY = CollectionUtils.dpToPx(-54);
        viewForY.setTranslationY(animation.getAnimatedFraction() * offsetY);
        holder.value = (float) ((1 - animation.getAnimatedFraction()) * 0.6 + 0.4);
        ((CircleView) scanView.findCachedViewById(R.id.circleView7)).setScaleX(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView7)).setScaleY(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView7)).setAlpha(animation.getAnimatedFraction() * 0.8F);
    }

    /**
     * Same formulas as circle 2, applied to circle 3's curve.
     */
    public static final void applyCircleView3Frame(Ref.ObjectRef<PointF> valueHolder, ScanView scanView, HolderAnimator holder, ValueAnimator animation) {
        Preconditions.checkNotNull(valueHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        valueHolder.element = (PointF) animatedValue;
        ((CircleView) scanView.findCachedViewById(R.id.circleView3)).setX(valueHolder.element.x);
        ((CircleView) scanView.findCachedViewById(R.id.circleView3)).setY(valueHolder.element.y);
        holder.value = (float) ((1 - animation.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) scanView.findCachedViewById(R.id.circleView3)).setScaleX(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView3)).setScaleY(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView3)).setAlpha(animation.getAnimatedFraction() * 0.38F + 0.2F);
    }

    /**
     * Same formulas as circle 2, applied to circle 1's single-control-point curve.
     */
    public static final void applyCircleView1Frame(Ref.ObjectRef<PointF> valueHolder, ScanView scanView, HolderAnimator holder, ValueAnimator animation) {
        Preconditions.checkNotNull(valueHolder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        valueHolder.element = (PointF) animatedValue;
        ((CircleView) scanView.findCachedViewById(R.id.circleView1)).setX(valueHolder.element.x);
        ((CircleView) scanView.findCachedViewById(R.id.circleView1)).setY(valueHolder.element.y);
        holder.value = (float) ((1 - animation.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) scanView.findCachedViewById(R.id.circleView1)).setScaleX(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView1)).setScaleY(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView1)).setAlpha(animation.getAnimatedFraction() * 0.38F + 0.2F);
    }

    /**
     * Per-frame update for circle 6. It moves up and to the right, reaching +63.7dp in x
     * (floatDpToPx takes fractional dp) and -36dp in y. Scale goes from 1.0 to 0.3 and alpha from
     * 0 to 0.8.
     */
    public static final void applyCircleView6Frame(ScanView scanView, HolderAnimator holder, ValueAnimator animation) {
        Preconditions.checkNotNull(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        View view = (CircleView) scanView.findCachedViewById(R.id.circleView6);
        float offsetX = CollectionUtils.floatDpToPx(63.7F);
        view.setTranslationX(animation.getAnimatedFraction() * offsetX);
        View viewForY = (CircleView) scanView.findCachedViewById(R.id.circleView6);
        float offsetY = CollectionUtils.dpToPx(-36);
        viewForY.setTranslationY(animation.getAnimatedFraction() * offsetY);
        holder.value = (float) ((1 - animation.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) scanView.findCachedViewById(R.id.circleView6)).setScaleX(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView6)).setScaleY(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView6)).setAlpha(animation.getAnimatedFraction() * 0.8F);
    }

    /**
     * Per-frame update for circle 4. It moves mostly upward, reaching -10dp in x and -45dp in y.
     * Scale goes from 1.0 to 0.3 and alpha from 0 to 0.8. At f = 0.5 it is at (-5dp, -22.5dp),
     * with scale 0.65 and alpha 0.4.
     */
    public static final void applyCircleView4Frame(ScanView scanView, HolderAnimator holder, ValueAnimator animation) {
        Preconditions.checkNotNull(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        View view = (CircleView) scanView.findCachedViewById(R.id.circleView4);
        float offsetX = CollectionUtils.dpToPx(-10);
        view.setTranslationX(animation.getAnimatedFraction() * offsetX);
        View viewForY = (CircleView) scanView.findCachedViewById(R.id.circleView4);
        float offsetY = CollectionUtils.dpToPx(-45);
        viewForY.setTranslationY(animation.getAnimatedFraction() * offsetY);
        holder.value = (float) ((1 - animation.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) scanView.findCachedViewById(R.id.circleView4)).setScaleX(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView4)).setScaleY(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView4)).setAlpha(animation.getAnimatedFraction() * 0.8F);
    }

    /**
     * Adapts a View.OnClickListener to a no-argument callback. The clicked view is ignored, and
     * only the callback is checked for null before it runs.
     */
    public static final void invokeClickCallback(Function0<Unit> callback, View it) {
        Preconditions.checkNotNull(callback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        callback.invoke();
    }

    /**
     * Per-frame update for circle 5. It moves up and slightly left, reaching -24dp in x and -67dp
     * in y, so it climbs farther than circle 4 over the same time. Scale goes from 1.0 to 0.3 and
     * alpha from 0 to 0.8.
     */
    public static final void applyCircleView5Frame(ScanView scanView, HolderAnimator holder, ValueAnimator animation) {
        Preconditions.checkNotNull(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        View view = (CircleView) scanView.findCachedViewById(R.id.circleView5);
        float offsetX = CollectionUtils.dpToPx(-24);
        view.setTranslationX(animation.getAnimatedFraction() * offsetX);
        View viewForY = (CircleView) scanView.findCachedViewById(R.id.circleView5);
        float offsetY = CollectionUtils.dpToPx(-67);
        viewForY.setTranslationY(animation.getAnimatedFraction() * offsetY);
        holder.value = (float) ((1 - animation.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) scanView.findCachedViewById(R.id.circleView5)).setScaleX(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView5)).setScaleY(holder.value);
        ((CircleView) scanView.findCachedViewById(R.id.circleView5)).setAlpha(animation.getAnimatedFraction() * 0.8F);
    }

    // Scanning state: repeating fill ripple, turning sweep ring and flying particle circles, until the
    // ripple is told to stop (JunkView) and its end callback starts the idle loop.
    public final void startScanning() {
        // The background of whichever inner view is held at this moment, so a view swapped in
        // later through setScanInnerView is the one affected.
        InnerScanBgView bgView = this.scanInnerView.bgView;
        bgView.isSpinning = true;
        // Paint alpha ranges from 0 to 255, so this draws the sweep fully opaque.
        bgView.sweepPaint.setAlpha(255);
        // Starts the rotation only when it is not already running, so repeated calls leave an
        // ongoing rotation alone.
        if (!bgView.rotationAnimator.isRunning()) {
            bgView.rotationAnimator.start();
        }
        // Called on every invocation without a guard. Whether the ripple is running is what later
        // keeps the circle loop going.
        this.rippleView.startRipple();
        // Built once. The factory methods read circle positions at this point and also reset each
        // circle to zero alpha and visible.
        if (this.circleAnimatorSet == null) {
            AnimatorSet set = new AnimatorSet();
            // All seven start together, and their own delays stagger them: circles 1 and 2 at 0
            // ms, circle 3 at 240 ms, circles 4 and 5 at 560 ms, circles 6 and 7 at 1000 ms.
            set.playTogether(getCircleView1Animator(), getCircleView2Animator(), getCircleView3Animator(), getCircleView4Animator(),
                    getCircleView5Animator(), getCircleView6Animator(), getCircleView7Animator());
            // Fires once per round, after the last child finishes at about 2040 ms.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Another round while the scan ripple still runs
                    if (ScanView.this.rippleView.isRippleRunning) {
                        // Restarting the whole set replays every child's delay, so the stagger
                        // repeats each round. Once the ripple stops, the current round finishes
                        // and the child end listeners leave all circles at zero alpha.
                        set.start();
                    }
                }
            });
            this.circleAnimatorSet = set;
        }
        // Guards against a second startScanning call restarting a round already in progress.
        if (!this.circleAnimatorSet.isRunning()) {
            this.circleAnimatorSet.start();
        }
    }

    public final InnerScanView getScanInnerView() {
        return this.scanInnerView;
    }

    /**
     * The callback is attached to the inner view held at call time. If setScanInnerView swaps the
     * view later, the new view does not receive this listener.
     */
    public final void setCleanButtonOnClickListener(Function0<Unit> callback) {
        Preconditions.checkNotNull(callback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.scanInnerView.setOnClickListener(it -> invokeClickCallback(callback, it));
    }

    /**
     * Only the reference changes. The new view is not added to this layout, and listeners set
     * earlier stay on the old view.
     */
    public final void setScanInnerView(InnerScanView view) {
        Preconditions.checkNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.scanInnerView = view;
    }

    /**
     * Passes 0 as defStyleAttr, so no default style attribute is applied beyond attrs.
     */
    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Attaching to this layout makes the inflated views its children, which every findViewById
        // below, including the cached lookups, depends on.
        LayoutInflater.from(context).inflate(R.layout.bee_layout_main_appbar_scan_view, this, true);
        // The inner view and the ripple view are looked up with findViewById directly rather than
        // through the cache. Each result passes through checkNotNullValue before it is cast.
        View view = this.findViewById(com.clean.iandroidh.scts.hawk.R.id.a2f);
        Preconditions.checkNotNullValue(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.scanInnerView = (InnerScanView) view;
        view = this.findViewById(R.id.ripple_view);
        Preconditions.checkNotNullValue(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        rippleView = (RippleView) view;
    }

    // Looks up a child view by id, caching found views in childViews.
    public View findCachedViewById(int id) {
        Map<Integer, View> map = childViews;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                view = null;
            } else {
                // From here on this id is answered from the map without walking the view tree.
                map.put(id, view);
            }
        }
        return view;
    }
}
