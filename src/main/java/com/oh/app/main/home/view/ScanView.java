/*
 * Drives the animated hexagon scan button: an idle loop that pulses a ripple and the clean button,
 * and a scanning state with a fill ripple, seven flying particle circles and a border sweep.
 * startScan builds a 2000 ms repeating ValueAnimator once and uses its start and repeat callbacks
 * to fire the ripple view's two-ripple animator and the inner view's button scale animator.
 * startScanning sets repeatCircles and runs one shared AnimatorSet of seven circle animators,
 * which restarts itself from its end listener while that flag stays true. stopScan clears the
 * flag, cancels the set and makes the ripple view run a fade-out of the inner border and outer
 * background, at once if no fill ripple is running. Every child view is reached through a small
 * id-to-view cache.
 */
package com.oh.app.main.home.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.common.view.CircleView;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.renaelcrepus.tna.clean.BezierPointEvaluator;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import kotlin.jvm.functions.Function0;
import nc.renaelcrepus.tna.clean.HexBorderAnimatorListener;
import nc.renaelcrepus.tna.clean.HolderAnimator;
import nc.renaelcrepus.tna.clean.Lambda;
import nc.renaelcrepus.tna.clean.LinearPointEvaluator;
import nc.renaelcrepus.tna.clean.OuterBackgroundAnimatorListener;
import nc.renaelcrepus.tna.clean.PointHolder;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.ScanViewStopAction;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Child views come from layout_main_appbar_scan_view and are reached only through
 * _$_findCachedViewById, so each id is searched in the hierarchy once and then served from
 * viewCache.
 */
public final class ScanView extends ConstraintLayout {
    /**
     * Idle pulse loop built lazily by startScan and reused on later calls; stays null until the
     * first startScan.
     */
    public Animator loopAnimator;
    /**
     * Set to true by startScan and read on each repeat of loopAnimator; once it reads false, that
     * repeat cancels the loop.
     */
    public boolean scanning;
    /**
     * Set of the seven circle animators, built on the first startCircleAnimations call and reused
     * afterwards, so circle paths keep the positions read at that moment.
     */
    public AnimatorSet circleAnimatorSet;
    /**
     * Read by the circle set's end listener: true restarts the set for another pass, false lets it
     * stay ended; stopScan clears it before cancelling.
     */
    public boolean repeatCircles;
    /**
     * Maps view ids to views already found; only hits are stored, and no method here removes
     * entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * One instance shared by all seven circle animators, passed with each of them to
     * CommonUtils.createHolderAnimator.
     */
    public AccelerateInterpolator interpolator = new AccelerateInterpolator();

    /**
     * Standard inflation constructor; defStyleAttr is fixed at 0, so only the XML attributes and
     * the theme style this layout.
     */
    public ScanView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // attachToRoot is true, so the inflated children become direct children of this layout,
        // which is what the findViewById lookups in the cache depend on.
        LayoutInflater.from(context).inflate(R.layout.layout_main_appbar_scan_view, this, true);
    }

    /**
     * Returns the cached view for id, or searches the hierarchy and caches a hit; returns null
     * when no child has that id.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = this.findViewById(id);
            // A miss is not stored, so a later call searches again and can find the view once it
            // exists.
            if (view == null) {
                view = null;
            } else {
                map.put(id, view);
            }
        }

        return view;
    }

    /**
     * Leaves the scanning state in a fixed order: stop circle restarts, cancel the circles, then
     * let the ripple finish before fading the border and background.
     */
    public final void stopScan() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Must come before cancel: cancelling an AnimatorSet also fires its onAnimationEnd, and
        // with the flag still true the end listener in startCircleAnimations would start the set
        // again.
        this.repeatCircles = false;
        AnimatorSet set = this.circleAnimatorSet;
        if (set != null) {
            // Cancelling the set ends its running children, whose end listeners set their circle's
            // alpha to 0; null means startCircleAnimations never ran and there is nothing to stop.
            set.cancel();
        }
        // Looked up before the callback is built; a missing ripple view makes the null check below
        // throw NullPointerException before any ripple state is touched.
        HexagonRippleView rippleView = (HexagonRippleView) this._$_findCachedViewById(R.id.hexagonRippleView);

        // Run by the ripple view once its ripple stops: fades out the inner border and the outer background.
        final class FadeOutAction extends Lambda implements Function0<Unit> {
            @Override
            public Unit invoke() {
                // Two-level lookup: scanInnerView through this view's cache, then
                // hexagonInnerBorderView through InnerScanView's own cache; a missing border view
                // throws NullPointerException and no fade starts.
                HexagonInnerBorderView borderView = (HexagonInnerBorderView) ((InnerScanView) ScanView.this._$_findCachedViewById(R.id.scanInnerView))
                        ._$_findCachedViewById(R.id.hexagonInnerBorderView);
                if (borderView == null) {
                    throw new NullPointerException();
                }
                // Alpha counts down over the 0 to 255 range in 250 ms at a steady rate; for
                // example, at 125 ms the int value is (int)(255 - 0.5 * 255) = 127.
                ValueAnimator borderAnimator = ValueAnimator.ofInt(255, 0);
                borderAnimator.setInterpolator(new LinearInterpolator());
                borderAnimator.setDuration(250L);
                // Each frame the current int value goes to HexagonInnerBorderView.updateScanAlpha
                // together with the border view.
                borderAnimator.addUpdateListener(animation -> HexagonInnerBorderView.updateScanAlpha(borderView, animation));
                Preconditions.checkNotNullExpressionValue(borderAnimator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // Attached after the update listener and before start, so it sees this run from
                // its first callback.
                borderAnimator.addListener(new HexBorderAnimatorListener(borderView));
                borderAnimator.start();
                // The outer background is looked up in this view's cache and gets its own fade,
                // which runs at the same time as the border fade.
                HexagonOuterBackgroundView backgroundView = (HexagonOuterBackgroundView) ScanView.this._$_findCachedViewById(R.id.hexagonOuterBackgroundView);
                // Built around this ScanView and handed with the background view to the background
                // fade's listener, the only place this action is passed.
                ScanViewStopAction stopAction = new ScanViewStopAction(ScanView.this);
                if (backgroundView == null) {
                    throw new NullPointerException();
                }
                Preconditions.checkNotNullParameter(stopAction, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // Same 255 to 0, 250 ms linear fade as the border, so both alphas reach 0
                // together.
                ValueAnimator backgroundAnimator = ValueAnimator.ofInt(255, 0);
                backgroundAnimator.setInterpolator(new LinearInterpolator());
                backgroundAnimator.setDuration(250L);
                backgroundAnimator.addUpdateListener(animation -> HexagonOuterBackgroundView.updateBackgroundAlpha(backgroundView, animation));
                Preconditions.checkNotNullExpressionValue(backgroundAnimator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                // The listener gets both the background view and the stop action; this is the last
                // step of the callback, which returns Unit.INSTANCE to satisfy Function0.
                backgroundAnimator.addListener(new OuterBackgroundAnimatorListener(backgroundView, stopAction));
                backgroundAnimator.start();
                return Unit.INSTANCE;
            }

            FadeOutAction() {
                super(0);
            }
        }
        // Created before the ripple view null check, but only invoked or stored after it passes.
        FadeOutAction fadeOutAction = new FadeOutAction();
        if (rippleView == null) {
            throw new NullPointerException();
        }
        Preconditions.checkNotNullParameter(fadeOutAction, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // rippleShouldRun is cleared first, then the callback stored, so that the ripple view ends
        // its ripple and calls onRippleFinished when it does.
        rippleView.rippleShouldRun = false;
        rippleView.onRippleFinished = fadeOutAction;
        // When the fill animator is running, the ripple view is left to call fadeOutAction itself;
        // otherwise it runs here at once.
        if (!rippleView.fillAnimator.isRunning()) {
            // No scanning ripple to wait for.
            fadeOutAction.invoke();
        }
    }

    /**
     * Builds circle 1's 1040 ms flight, starting with no delay; the start point, control point and
     * end point are all read from the view's current position when this runs.
     */
    private final Animator getCircleView1Animator() {
        ((CircleView) this._$_findCachedViewById(R.id.circleView1)).setAlpha(0.0F);
        // The circle is hidden by alpha 0 yet made VISIBLE, so it only shows once the update
        // listener raises its alpha.
        View circleView = (CircleView) this._$_findCachedViewById(R.id.circleView1);
        Preconditions.checkNotNullExpressionValue(circleView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        circleView.setVisibility(View.VISIBLE);
        float currentX = ((CircleView) this._$_findCachedViewById(R.id.circleView1)).getX();
        // Control point for LinearPointEvaluator: 48 dp right of and 70 dp above the current
        // position (screen y grows downward, so subtracting moves up).
        float controlX = CollectionUtils.dpToPx(48) + currentX;
        float controlY = ((CircleView) this._$_findCachedViewById(R.id.circleView1)).getY() - CollectionUtils.dpToPx(70);
        PointF controlPoint = new PointF(controlX, controlY);
        LinearPointEvaluator evaluator = new LinearPointEvaluator(controlPoint);
        Object[] values = new Object[2];
        float startX = ((CircleView) this._$_findCachedViewById(R.id.circleView1)).getX();
        float startY = ((CircleView) this._$_findCachedViewById(R.id.circleView1)).getY();
        values[0] = new PointF(startX, startY);
        float endBaseX = ((CircleView) this._$_findCachedViewById(R.id.circleView1)).getX();
        // End point: 161 dp right and 97 dp above the start; for example, a start of (100, 400) px
        // at 1 px per dp ends at (261, 303) px.
        float endX = CollectionUtils.dpToPx(161) + endBaseX;
        float endY = ((CircleView) this._$_findCachedViewById(R.id.circleView1)).getY() - CollectionUtils.dpToPx(97);
        values[1] = new PointF(endX, endY);
        // Called through ObjectAnimator but this is the static ValueAnimator.ofObject, so the
        // animator has no target; the update listener moves the view itself.
        ValueAnimator animator = ObjectAnimator.ofObject(evaluator, values);
        animator.setDuration(1040L);
        // The holder pairs this animator with the shared interpolator; the update lambda writes
        // each frame's scale into holder.scale.
        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, this.interpolator);
        PointHolder pointHolder = new PointHolder<>();
        // A fresh PointHolder per animator keeps the last evaluated point for moveCircleView1; it
        // is built once, as the set is.
        animator.addUpdateListener(animation -> moveCircleView1(pointHolder, this, holder, animation));
        Preconditions.checkNotNullExpressionValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hides the circle at the end of each pass; its position stays at the end point
                // until the next pass restarts from the captured start.
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this._$_findCachedViewById(R.id.circleView1)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        return animator;
    }

    /**
     * Builds circle 2's 1040 ms flight with no delay, curving left and down from where the view is
     * when this runs.
     */
    private final Animator getCircleView2Animator() {
        ((CircleView) this._$_findCachedViewById(R.id.circleView2)).setAlpha(0.0F);
        View circleView = (CircleView) this._$_findCachedViewById(R.id.circleView2);
        Preconditions.checkNotNullExpressionValue(circleView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        circleView.setVisibility(View.VISIBLE);
        // Two control points for BezierPointEvaluator: (-70 dp, +10 dp) and (-90 dp, +30 dp) from
        // the current position.
        float firstControlX = ((CircleView) this._$_findCachedViewById(R.id.circleView2)).getX() - CollectionUtils.dpToPx(70);
        float firstBaseY = ((CircleView) this._$_findCachedViewById(R.id.circleView2)).getY();
        float firstControlY = CollectionUtils.dpToPx(10) + firstBaseY;
        PointF firstControl = new PointF(firstControlX, firstControlY);
        float secondControlX = ((CircleView) this._$_findCachedViewById(R.id.circleView2)).getX() - CollectionUtils.dpToPx(90);
        float secondBaseY = ((CircleView) this._$_findCachedViewById(R.id.circleView2)).getY();
        float secondControlY = CollectionUtils.dpToPx(30) + secondBaseY;
        PointF secondControl = new PointF(secondControlX, secondControlY);
        BezierPointEvaluator evaluator = new BezierPointEvaluator(firstControl, secondControl);
        Object[] values = new Object[2];
        float startX = ((CircleView) this._$_findCachedViewById(R.id.circleView2)).getX();
        float startY = ((CircleView) this._$_findCachedViewById(R.id.circleView2)).getY();
        values[0] = new PointF(startX, startY);
        // End point is 130 dp left of and 55 dp below the start; for example, a start of (300,
        // 200) px at 1 px per dp ends at (170, 255) px.
        float endX = ((CircleView) this._$_findCachedViewById(R.id.circleView2)).getX() - CollectionUtils.dpToPx(130);
        float endBaseY = ((CircleView) this._$_findCachedViewById(R.id.circleView2)).getY();
        float endY = CollectionUtils.dpToPx(55) + endBaseY;
        values[1] = new PointF(endX, endY);
        ValueAnimator animator = ObjectAnimator.ofObject(evaluator, values);
        animator.setDuration(1040L);
        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, this.interpolator);
        PointHolder pointHolder = new PointHolder<>();
        // moveCircleView2 places the circle at each evaluated point and sets its scale and alpha
        // from the animated fraction.
        animator.addUpdateListener(animation -> moveCircleView2(pointHolder, this, holder, animation));
        Preconditions.checkNotNullExpressionValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hides circle 2 when its pass ends or its set is cancelled.
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this._$_findCachedViewById(R.id.circleView2)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        return animator;
    }

    /**
     * Builds circle 3's 1040 ms flight, curving right and down, started 240 ms after the set
     * begins.
     */
    private final Animator getCircleView3Animator() {
        ((CircleView) this._$_findCachedViewById(R.id.circleView3)).setAlpha(0.0F);
        View circleView = (CircleView) this._$_findCachedViewById(R.id.circleView3);
        Preconditions.checkNotNullExpressionValue(circleView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        circleView.setVisibility(View.VISIBLE);
        float firstBaseX = ((CircleView) this._$_findCachedViewById(R.id.circleView3)).getX();
        // First control point at (+30 dp, +30 dp) from the current position; the second, below, is
        // at (+120 dp, +30 dp).
        float firstControlX = CollectionUtils.dpToPx(30) + firstBaseX;
        float firstBaseY = ((CircleView) this._$_findCachedViewById(R.id.circleView3)).getY();
        float firstControlY = CollectionUtils.dpToPx(30) + firstBaseY;
        PointF firstControl = new PointF(firstControlX, firstControlY);
        float secondBaseX = ((CircleView) this._$_findCachedViewById(R.id.circleView3)).getX();
        float secondControlX = CollectionUtils.dpToPx(120) + secondBaseX;
        float secondBaseY = ((CircleView) this._$_findCachedViewById(R.id.circleView3)).getY();
        float secondControlY = CollectionUtils.dpToPx(30) + secondBaseY;
        PointF secondControl = new PointF(secondControlX, secondControlY);
        BezierPointEvaluator evaluator = new BezierPointEvaluator(firstControl, secondControl);
        Object[] values = new Object[2];
        float startX = ((CircleView) this._$_findCachedViewById(R.id.circleView3)).getX();
        float startY = ((CircleView) this._$_findCachedViewById(R.id.circleView3)).getY();
        values[0] = new PointF(startX, startY);
        float endBaseX = ((CircleView) this._$_findCachedViewById(R.id.circleView3)).getX();
        // End point is 115 dp right of and 60 dp below the start.
        float endX = CollectionUtils.dpToPx(115) + endBaseX;
        float endBaseY = ((CircleView) this._$_findCachedViewById(R.id.circleView3)).getY();
        float endY = CollectionUtils.dpToPx(60) + endBaseY;
        values[1] = new PointF(endX, endY);
        ValueAnimator animator = ObjectAnimator.ofObject(evaluator, values);
        animator.setDuration(1040L);
        // 240 ms delay, so with 1040 ms duration this circle finishes 1280 ms after the set
        // starts.
        animator.setStartDelay(240L);
        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, this.interpolator);
        PointHolder pointHolder = new PointHolder<>();
        // moveCircleView3 uses the same scale and alpha rules as circles 1 and 2.
        animator.addUpdateListener(animation -> moveCircleView3(pointHolder, this, holder, animation));
        Preconditions.checkNotNullExpressionValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this._$_findCachedViewById(R.id.circleView3)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        return animator;
    }

    /**
     * Builds circle 4's animator; unlike circles 1 to 3 it animates a plain 0 to 1 fraction, and
     * the update method turns that into a translation from the view's laid-out place.
     */
    private final Animator getCircleView4Animator() {
        ((CircleView) this._$_findCachedViewById(R.id.circleView4)).setAlpha(0.0F);
        View circleView = (CircleView) this._$_findCachedViewById(R.id.circleView4);
        Preconditions.checkNotNullExpressionValue(circleView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        circleView.setVisibility(View.VISIBLE);
        // Translation is recomputed from the fraction on each frame, so a restart at fraction 0
        // puts the circle back at its laid-out position.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(1040L);
        // Starts 560 ms into the set and ends at 1600 ms.
        animator.setStartDelay(560L);
        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, this.interpolator);
        // moveCircleView4 moves it up to (-10 dp, -45 dp) while it shrinks and fades in.
        animator.addUpdateListener(animation -> moveCircleView4(this, holder, animation));
        Preconditions.checkNotNullExpressionValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this._$_findCachedViewById(R.id.circleView4)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        return animator;
    }

    /**
     * Circle 5 shares circle 4's 1040 ms duration and 560 ms delay, so both fly at the same time
     * along different offsets.
     */
    private final Animator getCircleView5Animator() {
        ((CircleView) this._$_findCachedViewById(R.id.circleView5)).setAlpha(0.0F);
        View circleView = (CircleView) this._$_findCachedViewById(R.id.circleView5);
        Preconditions.checkNotNullExpressionValue(circleView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        circleView.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(1040L);
        animator.setStartDelay(560L);
        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, this.interpolator);
        // moveCircleView5 moves it toward (-24 dp, -67 dp).
        animator.addUpdateListener(animation -> moveCircleView5(this, holder, animation));
        Preconditions.checkNotNullExpressionValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this._$_findCachedViewById(R.id.circleView5)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkNotNullParameter(animator,
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        return animator;
    }

    /**
     * Circle 6 starts 1000 ms into the set, the latest of the seven along with circle 7.
     */
    private final Animator getCircleView6Animator() {
        ((CircleView) this._$_findCachedViewById(R.id.circleView6)).setAlpha(0.0F);
        View circleView = (CircleView) this._$_findCachedViewById(R.id.circleView6);
        Preconditions.checkNotNullExpressionValue(circleView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        circleView.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(1040L);
        // 1000 ms delay plus 1040 ms duration makes this pass end 2040 ms after the set starts,
        // which with circle 7 sets the length of one set pass.
        animator.setStartDelay(1000L);
        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, this.interpolator);
        // moveCircleView6 moves it toward (+63.7 dp, -36 dp).
        animator.addUpdateListener(animation -> moveCircleView6(this, holder, animation));
        Preconditions.checkNotNullExpressionValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this._$_findCachedViewById(R.id.circleView6)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        return animator;
    }

    /**
     * Circle 7 starts at 1000 ms like circle 6 but uses fadeCircleView7, which has its own scale
     * range.
     */
    private final Animator getCircleView7Animator() {
        ((CircleView) this._$_findCachedViewById(R.id.circleView7)).setAlpha(0.0F);
        View circleView = (CircleView) this._$_findCachedViewById(R.id.circleView7);
        Preconditions.checkNotNullExpressionValue(circleView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        circleView.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(1040L);
        animator.setStartDelay(1000L);
        HolderAnimator holder = CommonUtils.createHolderAnimator(animator, this.interpolator);
        // Each frame translates, scales and fades circle 7 in from the animated fraction.
        animator.addUpdateListener(animation -> fadeCircleView7(this, holder, animation));
        Preconditions.checkNotNullExpressionValue(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                ((CircleView) ScanView.this._$_findCachedViewById(R.id.circleView7)).setAlpha(0.0F);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        return animator;
    }

    /**
     * Builds the seven-circle set on the first call and starts it if it is not already running;
     * calling again while it runs changes nothing.
     */
    public static final void startCircleAnimations(ScanView scanView) {
        Preconditions.checkNotNullParameter(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Building only when null means the circle views' positions are read once; later layout
        // moves do not change circles 1 to 3's paths.
        if (scanView.circleAnimatorSet == null) {
            Animator circleView1Animator = scanView.getCircleView1Animator();
            Animator circleView2Animator = scanView.getCircleView2Animator();
            Animator circleView3Animator = scanView.getCircleView3Animator();
            Animator circleView4Animator = scanView.getCircleView4Animator();
            Animator circleView5Animator = scanView.getCircleView5Animator();
            Animator circleView6Animator = scanView.getCircleView6Animator();
            Animator circleView7Animator = scanView.getCircleView7Animator();
            // Each pass of the set ends when its last child does, 2040 ms after start, and the end
            // listener below then starts the next pass.
            AnimatorSet set = new AnimatorSet();
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    ScanView view = scanView;
                    // Restart the whole set while the circles should keep repeating
                    if (view.repeatCircles) {
                        AnimatorSet circleSet = view.circleAnimatorSet;
                        // The set is stored in circleAnimatorSet before any pass can end, so this
                        // check holds whenever the listener runs.
                        Preconditions.checkNotNull(circleSet);
                        circleSet.start();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }
            });
            // All seven start together; their own start delays of 0, 240, 560 and 1000 ms stagger
            // them.
            set.playTogether(circleView1Animator, circleView2Animator, circleView3Animator, circleView4Animator,
                    circleView5Animator, circleView6Animator, circleView7Animator);
            scanView.circleAnimatorSet = set;
        }

        AnimatorSet set = scanView.circleAnimatorSet;
        // A running set is left alone so a second call does not restart circles in mid-flight.
        if (set != null && !set.isRunning()) {
            set.start();
        }
    }

    /**
     * Update step for circle 2: reads the evaluated PointF, moves the view there, and derives
     * scale and alpha from the animated fraction.
     */
    public static final void moveCircleView2(PointHolder pointCurrent, ScanView scanView, HolderAnimator holder, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(pointCurrent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        // A null animated value throws NullPointerException instead of moving the circle.
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        // The point is kept in the shared PointHolder, then read back for setX and setY.
        pointCurrent.point = (PointF) animatedValue;
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView2)).setX(((PointF) pointCurrent.point).x);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView2)).setY(((PointF) pointCurrent.point).y);
        // Scale shrinks from 1.0 to 0.3: at fraction 0.5 it is 0.5 * 0.7 + 0.3 = 0.65; alpha below
        // rises from 0.2 to 0.58 (0.39 at fraction 0.5).
        holder.scale = (float) ((1 - animator.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView2)).setScaleX(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView2)).setScaleY(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView2)).setAlpha(animator.getAnimatedFraction() * 0.38F + 0.2F);
    }

    /**
     * Update step for circle 7: translates it up and left by up to 54 dp on each axis, shrinking
     * and fading in as the fraction grows.
     */
    public static final void fadeCircleView7(ScanView scanView, HolderAnimator holder, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        View circleX = (CircleView) scanView._$_findCachedViewById(R.id.circleView7);
        // Offsets are reconverted from dp on every frame and scaled by the fraction; at fraction
        // 0.5 the translation is -27 dp on each axis.
        float offsetX = CollectionUtils.dpToPx(-54);
        circleX.setTranslationX(animator.getAnimatedFraction() * offsetX);
        View circleY = (CircleView) scanView._$_findCachedViewById(R.id.circleView7);
        float offsetY = CollectionUtils.dpToPx(-54);
        circleY.setTranslationY(animator.getAnimatedFraction() * offsetY);
        // Scale goes from 1.0 to 0.4 (0.7 at fraction 0.5) and alpha from 0 to 0.8, unlike the 0.3
        // floor of the other circles.
        holder.scale = (float) ((1 - animator.getAnimatedFraction()) * 0.6 + 0.4);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView7)).setScaleX(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView7)).setScaleY(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView7)).setAlpha(animator.getAnimatedFraction() * 0.8F);
    }

    /**
     * Update step for circle 3, the same as circle 2's: move to the evaluated point, scale 1.0 to
     * 0.3, alpha 0.2 to 0.58.
     */
    public static final void moveCircleView3(PointHolder pointCurrent, ScanView scanView, HolderAnimator holder, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(pointCurrent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        pointCurrent.point = (PointF) animatedValue;
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView3)).setX(((PointF) pointCurrent.point).x);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView3)).setY(((PointF) pointCurrent.point).y);
        holder.scale = (float) ((1 - animator.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView3)).setScaleX(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView3)).setScaleY(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView3)).setAlpha(animator.getAnimatedFraction() * 0.38F + 0.2F);
    }

    /**
     * Update step for circle 1, matching circles 2 and 3 in scale and alpha.
     */
    public static final void moveCircleView1(PointHolder pointCurrent, ScanView scanView, HolderAnimator holder, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(pointCurrent, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        pointCurrent.point = (PointF) animatedValue;
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView1)).setX(((PointF) pointCurrent.point).x);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView1)).setY(((PointF) pointCurrent.point).y);
        holder.scale = (float) ((1 - animator.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView1)).setScaleX(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView1)).setScaleY(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView1)).setAlpha(animator.getAnimatedFraction() * 0.38F + 0.2F);
    }

    /**
     * Update step for circle 6: translation grows from 0 to (+63.7 dp, -36 dp), scale 1.0 to 0.3
     * and alpha 0 to 0.8.
     */
    public static final void moveCircleView6(ScanView scanView, HolderAnimator holder, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        View circleX = (CircleView) scanView._$_findCachedViewById(R.id.circleView6);
        // The only offset given as a float dp value, so it uses dpToPxFloat rather than dpToPx.
        float offsetX = CollectionUtils.dpToPxFloat(63.7F);
        circleX.setTranslationX(animator.getAnimatedFraction() * offsetX);
        View circleY = (CircleView) scanView._$_findCachedViewById(R.id.circleView6);
        float offsetY = CollectionUtils.dpToPx(-36);
        circleY.setTranslationY(animator.getAnimatedFraction() * offsetY);
        holder.scale = (float) ((1 - animator.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView6)).setScaleX(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView6)).setScaleY(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView6)).setAlpha(animator.getAnimatedFraction() * 0.8F);
    }

    /**
     * Update step for circle 4: translation grows to (-10 dp, -45 dp) with the fraction; at 0.5
     * that is (-5 dp, -22.5 dp).
     */
    public static final void moveCircleView4(ScanView scanView, HolderAnimator holder, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        View circleX = (CircleView) scanView._$_findCachedViewById(R.id.circleView4);
        float offsetX = CollectionUtils.dpToPx(-10);
        circleX.setTranslationX(animator.getAnimatedFraction() * offsetX);
        View circleY = (CircleView) scanView._$_findCachedViewById(R.id.circleView4);
        float offsetY = CollectionUtils.dpToPx(-45);
        circleY.setTranslationY(animator.getAnimatedFraction() * offsetY);
        // Same 1.0 to 0.3 scale as circles 1 to 3, but alpha starts at 0 and ends at 0.8.
        holder.scale = (float) ((1 - animator.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView4)).setScaleX(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView4)).setScaleY(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView4)).setAlpha(animator.getAnimatedFraction() * 0.8F);
    }

    /**
     * Click bridge for setCleanButtonOnClickListener: the clicked view is ignored and onClick runs
     * once per click.
     */
    public static final void runClickCallback(Function0 onClick, View view) {
        Preconditions.checkNotNullParameter(onClick, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        onClick.invoke();
    }

    /**
     * Update step for circle 5: translation grows to (-24 dp, -67 dp), scale 1.0 to 0.3, alpha 0
     * to 0.8.
     */
    public static final void moveCircleView5(ScanView scanView, HolderAnimator holder, ValueAnimator animator) {
        Preconditions.checkNotNullParameter(scanView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(holder, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        View circleX = (CircleView) scanView._$_findCachedViewById(R.id.circleView5);
        float offsetX = CollectionUtils.dpToPx(-24);
        circleX.setTranslationX(animator.getAnimatedFraction() * offsetX);
        View circleY = (CircleView) scanView._$_findCachedViewById(R.id.circleView5);
        float offsetY = CollectionUtils.dpToPx(-67);
        circleY.setTranslationY(animator.getAnimatedFraction() * offsetY);
        holder.scale = (float) ((1 - animator.getAnimatedFraction()) * 0.7 + 0.3);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView5)).setScaleX(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView5)).setScaleY(holder.scale);
        ((CircleView) scanView._$_findCachedViewById(R.id.circleView5)).setAlpha(animator.getAnimatedFraction() * 0.8F);
    }

    /**
     * Clicks go to the whole InnerScanView, not a separate button child; a later call replaces the
     * earlier listener.
     */
    public final void setCleanButtonOnClickListener(Function0<Unit> onClick) {
        Preconditions.checkNotNullParameter(onClick, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ((InnerScanView) this._$_findCachedViewById(R.id.scanInnerView)).setOnClickListener(view -> runClickCallback(onClick, view));
    }

    // Scanning state: repeating fill ripple, flying particle circles and the turning scan sweep on the
    // button border, until stopScan() fades them out and hands over to the idle loop of startScan().
    public final void startScanning() {
        ((HexagonRippleView) this._$_findCachedViewById(R.id.hexagonRippleView)).startRipple();
        ((HexagonOuterBackgroundView) this._$_findCachedViewById(R.id.hexagonOuterBackgroundView)).resetAlpha();
        ((InnerScanView) this._$_findCachedViewById(R.id.scanInnerView)).startBorderScan();
        // Set before startCircleAnimations so that the set's end listener keeps restarting the
        // circles until stopScan clears it.
        this.repeatCircles = true;
        startCircleAnimations(this);
    }

    /**
     * Starts the idle pulse: sets scanning, builds the loop once, re-enables the ripple view's
     * two-ripple flag and starts the loop if it is not running.
     */
    public final void startScan() {
        this.scanning = true;
        // Built only once; later calls reuse the same animator and its two listeners, so listeners
        // are not added twice.
        if (this.loopAnimator == null) {
            ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            // One 2000 ms cycle per pulse, repeated until cancelled, so both pulses below fire
            // every 2 seconds.
            animator.setDuration(2000L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            Preconditions.checkNotNullExpressionValue(animator, "");
            // The first pulse fires from onAnimationStart, since onAnimationRepeat is only called
            // from the second cycle onward.
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    ((HexagonRippleView) ScanView.this._$_findCachedViewById(R.id.hexagonRippleView)).getTwoRippleAnimator().start();
                    ((InnerScanView) ScanView.this._$_findCachedViewById(R.id.scanInnerView)).getCleanButtonScaleAnimator().start();
                }
            });
            // On every repeat both pulses restart, so they fire at 0, 2000, 4000 ms and so on.
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationRepeat(Animator animator) {
                    Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    ((HexagonRippleView) ScanView.this._$_findCachedViewById(R.id.hexagonRippleView)).getTwoRippleAnimator().start();
                    ((InnerScanView) ScanView.this._$_findCachedViewById(R.id.scanInnerView)).getCleanButtonScaleAnimator().start();
                    // The pulses for this cycle have already started when the loop is cancelled,
                    // so one last pulse runs after scanning turns false.
                    if (!ScanView.this.scanning) {
                        animator.cancel();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    Preconditions.checkNotNullParameter(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }
            });
            // Stored after both listeners are attached, so a loop started from here always has
            // them.
            this.loopAnimator = animator;
        }

        ((HexagonRippleView) this._$_findCachedViewById(R.id.hexagonRippleView)).setIsTowRippleShouldRun(true);
        // Starting only when not running keeps a second startScan from resetting the loop
        // mid-cycle.
        Animator loopAnimator = this.loopAnimator;
        if (loopAnimator != null) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            Preconditions.checkState(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), loopAnimator.isRunning());
            if (!loopAnimator.isRunning()) {
                loopAnimator.start();
            }
        }
    }
}
