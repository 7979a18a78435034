/*
 * Paints the view's background with a two-colour gradient running from top-right to bottom-left,
 * and recolours it on each animation frame. The constructor reads three dark/light colour pairs
 * and starts on the has-garbage pair. Two static frame steps fade the pair first towards the
 * mid-junk colours, then from mid-junk towards no-garbage. Each step writes into an array the
 * caller owns, reports the dark colour and reapplies the drawable. Detaching cancels whatever
 * AnimatorSet was stored in animatorSet.
 */
package com.oh.app.modules.phoneboost.view;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BoostEmitBackgroundView extends View {

    /**
     * One drawable is reused as the background on every frame; only its colours change.
     */
    public final GradientDrawable gradient;

    public final int noGarbageColorLight;
    public final int noGarbageColorDark;
    public final int hasGarbageColorLight;
    public final int hasGarbageColorDark;
    public final int midJunkColorLight;
    public final int midJunkColorDark;

    public final ArgbEvaluator colorEvaluator;

    public AnimatorSet animatorSet;

    public BoostEmitBackgroundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        new LinkedHashMap<>();

        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.TR_BL);
        gradient = drawable;

        noGarbageColorLight = CollectionUtils.getColor(R.color.main_no_garbage_color_light);
        noGarbageColorDark = CollectionUtils.getColor(R.color.main_no_garbage_color_dark);
        hasGarbageColorLight = CollectionUtils.getColor(R.color.main_has_garbage_color_light);
        hasGarbageColorDark = CollectionUtils.getColor(R.color.main_has_garbage_color_dark);
        midJunkColorLight = CollectionUtils.getColor(R.color.junk_mid_garbage_color_light);
        midJunkColorDark = CollectionUtils.getColor(R.color.junk_mid_garbage_color_dark);
        colorEvaluator = new ArgbEvaluator();

        // Index 0 holds the dark colour and index 1 the light one, so with TR_BL the dark colour
        // sits at top-right; both step methods keep this order.
        gradient.setColors(new int[]{hasGarbageColorDark, hasGarbageColorLight});
        setBackground(gradient);
    }

    // Animation step: blends the gradient from the has-garbage colors towards the mid-junk colors.
    public static final void updateHasGarbageGradient(int[] colors, BoostEmitBackgroundView view, Function1<Integer, Unit> callback, ValueAnimator valueAnimator) {
        // At fraction 0 this gives exactly hasGarbageColorDark and at 1 exactly midJunkColorDark;
        // at 0.5 every ARGB channel lies halfway between them.
        Object darkColor = view.colorEvaluator.evaluate(valueAnimator.getAnimatedFraction(), view.hasGarbageColorDark, view.midJunkColorDark);
        colors[0] = (Integer) darkColor;
        Object lightColor = view.colorEvaluator.evaluate(valueAnimator.getAnimatedFraction(), view.hasGarbageColorLight, view.midJunkColorLight);
        colors[1] = (Integer) lightColor;
        // The callback gets the new dark colour before the gradient is updated, so a listener can
        // tint other views in step with the background.
        callback.invoke(colors[0]);
        // colors is overwritten in place and handed back on every frame, so the caller must pass
        // an array of at least two ints and keep it between frames.
        view.gradient.setColors(colors);
        view.setBackground(view.gradient);
    }

    // Animation step: blends the gradient from the mid-junk colors towards the no-garbage colors.
    public static final void updateNoGarbageGradient(int[] colors, BoostEmitBackgroundView view, Function1<Integer, Unit> callback, ValueAnimator valueAnimator) {
        // The fade starts from the mid-junk colours, where updateHasGarbageGradient ends, so
        // running the two one after the other gives one unbroken fade.
        Object darkColor = view.colorEvaluator.evaluate(valueAnimator.getAnimatedFraction(), view.midJunkColorDark, view.noGarbageColorDark);
        colors[0] = (Integer) darkColor;
        Object lightColor = view.colorEvaluator.evaluate(valueAnimator.getAnimatedFraction(), view.midJunkColorLight, view.noGarbageColorLight);
        colors[1] = (Integer) lightColor;
        callback.invoke(colors[0]);
        view.gradient.setColors(colors);
        view.setBackground(view.gradient);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reading the field into a local once means the null check and the cancel act on the same
        // set. Cancelling stops further frame callbacks from reaching a detached view.
        AnimatorSet set = animatorSet;
        if (set != null) {
            set.cancel();
        }
    }
}
