/*
 * Paints a fixed two-color gradient behind the view, using the no-garbage dark and light colors
 * resolved once in the constructor. Nothing in this class changes the colors afterwards.
 */
package com.oh.app.modules.junkclean.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class JunkDoneBackgroundView extends View {

    public final GradientDrawable gradientDrawable;

    public final int noGarbageDarkColor;
    public final int noGarbageLightColor;

    public JunkDoneBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        new LinkedHashMap<>();

        this.gradientDrawable = new GradientDrawable();
        // TR_BL runs the gradient from top-right to bottom-left, so the first color set below
        // lands in the top-right corner.
        this.gradientDrawable.setOrientation(GradientDrawable.Orientation.TR_BL);

        this.noGarbageLightColor = CollectionUtils.getColorCompat(R.color.main_no_garbage_color_light);
        this.noGarbageDarkColor = CollectionUtils.getColorCompat(R.color.main_no_garbage_color_dark);

        // Dark comes first and light second, so the dark shade sits top-right and fades to light
        // toward bottom-left.
        this.gradientDrawable.setColors(new int[]{
                this.noGarbageDarkColor,
                this.noGarbageLightColor
        });
        this.setBackground(this.gradientDrawable);
    }
}
