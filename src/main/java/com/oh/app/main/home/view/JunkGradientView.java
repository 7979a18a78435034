/*
 * Paints its own background as a diagonal two-color gradient that shows whether junk was found.
 * The four colors are read from resources into fields when the view is created. The constructor
 * starts with the has-junk pair. JunkView swaps the color arrays directly on the shared drawable,
 * and applyAnimatedColors can instead blend a caller-supplied array between the no-junk and
 * has-junk pairs as an animator advances.
 */
package com.oh.app.main.home.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class JunkGradientView extends View {
    public final GradientDrawable drawable;

    public final int noGarbageLightColor = CollectionUtils.getColor(R.color.main_no_garbage_color_light);
    public final int noGarbageDarkColor = CollectionUtils.getColor(R.color.main_no_garbage_color_dark);
    public final int hasGarbageLightColor = CollectionUtils.getColor(R.color.main_has_garbage_color_light);
    public final int hasGarbageDarkColor = CollectionUtils.getColor(R.color.main_has_garbage_color_dark);
    /**
     * Each array holds the dark color first and the light color second; with the TR_BL orientation
     * the first color sits at the top-right corner.
     */
    public final int[] noGarbageColors = {noGarbageDarkColor, noGarbageLightColor};
    public final int[] hasGarbageColors = {hasGarbageDarkColor, hasGarbageLightColor};

    public JunkGradientView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.TR_BL);
        // The has-junk colors stay in place until a caller switches them.
        drawable.setColors(hasGarbageColors);
        setBackground(drawable);
    }

    /**
     * ArgbEvaluator blends each ARGB channel separately, so fraction 0 gives the no-junk color and
     * fraction 1 gives the has-junk color.
     */
    public final ArgbEvaluator colorEvaluator = new ArgbEvaluator();

    // Blends the gradient from the no-garbage colors towards the has-garbage colors by the animated fraction
    public static final void applyAnimatedColors(final int[] gradientColors, final JunkGradientView junkGradientView, final ValueAnimator valueAnimator) {
        Preconditions.checkNotNullParameter(gradientColors, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(junkGradientView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Index 0 gets the dark pair and index 1 the light pair, keeping the order of the color
        // arrays; for example, fraction 0.5 gives the channel-wise midpoint of the two dark
        // colors.
        gradientColors[0] = (Integer) junkGradientView.colorEvaluator.evaluate(valueAnimator.getAnimatedFraction(), junkGradientView.noGarbageDarkColor, junkGradientView.hasGarbageDarkColor);
        gradientColors[1] = (Integer) junkGradientView.colorEvaluator.evaluate(valueAnimator.getAnimatedFraction(), junkGradientView.noGarbageLightColor, junkGradientView.hasGarbageLightColor);
        // The drawable gets the blended colors and is set as the background again so this frame is
        // drawn.
        junkGradientView.drawable.setColors(gradientColors);
        junkGradientView.setBackground(junkGradientView.drawable);
    }
}
