/*
 * Shows a diagonal gradient background that starts in the has-garbage colors and, once
 * startColorAnimation runs, blends to the mid colors and then to the no-garbage colors. Two linear
 * 280 ms animators play one after the other after a 960 ms delay. Each frame evaluates both
 * gradient stops with a shared ArgbEvaluator, writes them into one int array shared by both steps,
 * pushes that array into the drawable and hands the dark stop to the caller's callback.
 */
package com.oh.app.modules.junkclean.view;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.oh.app.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import kotlin.jvm.functions.Function1;
import nc.renaelcrepus.tna.clean.Preconditions;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class JunkScanBackgroundView extends View {

    public final GradientDrawable gradientDrawable;
    /**
     * Shared by both transitions; it interpolates each ARGB channel separately, so a channel going
     * from 0 to 200 reads 100 at fraction 0.5.
     */
    public final ArgbEvaluator colorEvaluator;

    public final int hasGarbageDarkColor;
    public final int hasGarbageLightColor;

    public final int midGarbageDarkColor;
    public final int midGarbageLightColor;

    public final int noGarbageDarkColor;
    public final int noGarbageLightColor;

    public AnimatorSet animatorSet;

    public JunkScanBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        new LinkedHashMap<>();

        this.gradientDrawable = new GradientDrawable();
        this.gradientDrawable.setOrientation(GradientDrawable.Orientation.TR_BL);

        this.noGarbageLightColor = CollectionUtils.getColorCompat(R.color.main_no_garbage_color_light);
        this.noGarbageDarkColor = CollectionUtils.getColorCompat(R.color.main_no_garbage_color_dark);

        this.hasGarbageLightColor = CollectionUtils.getColorCompat(R.color.main_has_garbage_color_light);
        this.hasGarbageDarkColor = CollectionUtils.getColorCompat(R.color.main_has_garbage_color_dark);

        this.midGarbageLightColor = CollectionUtils.getColorCompat(R.color.junk_mid_garbage_color_light);
        this.midGarbageDarkColor = CollectionUtils.getColorCompat(R.color.junk_mid_garbage_color_dark);

        this.colorEvaluator = new ArgbEvaluator();

        // The starting gradient is the has-garbage pair, which is also where the first transition
        // begins, so the colors do not jump when the animation starts.
        this.gradientDrawable.setColors(new int[]{
                this.hasGarbageDarkColor,
                this.hasGarbageLightColor
        });
        this.setBackground(this.gradientDrawable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling prevents callbacks and setColors calls after detach; the set is null until
        // startColorAnimation runs.
        AnimatorSet set = this.animatorSet;
        if (set != null) {
            set.cancel();
        }
    }

    /**
     * The callback must be non-null; it is called on every animation frame with the current dark
     * color as an Integer.
     */
    public final void startColorAnimation(final Function1<? super Integer, Unit> callback) {
        Preconditions.checkParameterIsNotNull(callback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        final LinearInterpolator interpolator = new LinearInterpolator();

        // 有垃圾至中等垃圾
        final int[] colors = new int[]{this.noGarbageDarkColor, this.noGarbageLightColor};
        final ValueAnimator checkOneAnimator = ValueAnimator.ofFloat(0.f, 1.f);
        checkOneAnimator.setDuration(280L);
        checkOneAnimator.setInterpolator(interpolator);
        checkOneAnimator.addUpdateListener(animation -> JunkScanBackgroundView.transitionToMid(colors, JunkScanBackgroundView.this, callback, animation));

        final ValueAnimator checkTwoAnimator = ValueAnimator.ofFloat(0.f, 1.f);
        checkTwoAnimator.setDuration(280L);
        checkTwoAnimator.setInterpolator(interpolator);
        checkTwoAnimator.addUpdateListener(animation -> JunkScanBackgroundView.transitionToNoGarbage(colors, JunkScanBackgroundView.this, callback, animation));

        this.animatorSet = new AnimatorSet();
        // Total run time is 960 + 280 + 280 = 1520 ms; playSequentially starts the no-garbage step
        // only after the mid step ends.
        this.animatorSet.setStartDelay(960L);
        this.animatorSet.playSequentially(checkOneAnimator, checkTwoAnimator);
        this.animatorSet.start();
    }

    public static final void transitionToNoGarbage(int[] colors, JunkScanBackgroundView view, Function1<? super Integer, Unit> function1, ValueAnimator animation) {
        Preconditions.checkParameterIsNotNull(colors, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(function1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Fraction 0 gives the mid dark color and fraction 1 the no-garbage dark color, continuing
        // from where transitionToMid finished.
        Object color = view.colorEvaluator.evaluate(animation.getAnimatedFraction(), view.midGarbageDarkColor, view.noGarbageDarkColor);

        if (color == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        colors[0] = ((Integer) color).intValue();
        color = view.colorEvaluator.evaluate(animation.getAnimatedFraction(), view.midGarbageLightColor, view.noGarbageLightColor);
        if (color == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        colors[1] = ((Integer) color).intValue();
        // The callback receives only the dark stop, colors[0], once per frame, before the drawable
        // is updated.
        function1.invoke(Integer.valueOf(colors[0]));
        view.gradientDrawable.setColors(colors);
        view.setBackground(view.gradientDrawable);
    }

    public static final void transitionToMid(int[] colors, JunkScanBackgroundView view, Function1<? super Integer, Unit> function1, ValueAnimator animation) {
        Preconditions.checkParameterIsNotNull(colors, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(function1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Fraction 0 gives the has-garbage dark color, which matches the constructor's starting
        // gradient, and fraction 1 gives the mid dark color.
        Object color = view.colorEvaluator.evaluate(animation.getAnimatedFraction(), view.hasGarbageDarkColor, view.midGarbageDarkColor);

        if (color == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        colors[0] = ((Integer) color).intValue();
        // The light stop is blended over the same fraction, so both ends of the gradient move in
        // step.
        color = view.colorEvaluator.evaluate(animation.getAnimatedFraction(), view.hasGarbageLightColor, view.midGarbageLightColor);
        if (color == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        colors[1] = ((Integer) color).intValue();
        function1.invoke(Integer.valueOf(colors[0]));
        view.gradientDrawable.setColors(colors);
        view.setBackground(view.gradientDrawable);
    }

}
