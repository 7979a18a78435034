/*
 * An image view that acts as a checkbox: the checked flag picks the selected or unselected
 * drawable, and each click flips it. setOnClickListener wraps the caller's listener so the toggle
 * runs first and the listener then sees the new state. If no listener has been set by the time of
 * measuring, onMeasure installs a handler that only toggles. Measuring also enlarges the view by
 * 16dp each way and pads every side by 8dp, giving a larger touch area around the icon.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.common.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class CheckBoxLargeView extends AppCompatImageView {
    public boolean checked;
    /**
     * Kept only so onMeasure can tell whether a caller has set a listener; clicks go through the
     * wrapper.
     */
    public View.OnClickListener clickListener;

    public CheckBoxLargeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        new LinkedHashMap<>();
        // A new box shows the unselected image, matching checked being false.
        setImageResource(R.drawable.svg_check_box_unselected);
    }

    // Toggles the box, then forwards the click to the listener set by the caller.
    public static final void onWrappedClick(CheckBoxLargeView view, View.OnClickListener listener, View clicked) {
        Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The state flips before the listener runs, so the listener reads the new value.
        view.setChecked(!view.checked);
        if (listener != null) {
            listener.onClick(clicked);
        }
    }

    public static final void onDefaultClick(CheckBoxLargeView view, View clicked) {
        Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        view.setChecked(!view.checked);
    }

    public final void setChecked(boolean z) {
        this.checked = z;
        setImageResource(z ? R.drawable.svg_check_box_selected : R.drawable.svg_check_box_unselected);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener listener) {
        // A null listener still gets the wrapper, so clicks keep toggling.
        this.clickListener = listener;
        super.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                onWrappedClick(CheckBoxLargeView.this, listener, it);
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each pass adds 16dp to the size the image view computed, e.g. a 24dp result becomes
        // 40dp.
        setMeasuredDimension(getMeasuredWidth() + CollectionUtils.dp(16), getMeasuredHeight() + CollectionUtils.dp(16));
        setPadding(CollectionUtils.dp(8), CollectionUtils.dp(8), CollectionUtils.dp(8), CollectionUtils.dp(8));
        // Checked on every measure pass; a toggle-only handler is installed only while no listener
        // has been set.
        if (this.clickListener == null) {
            super.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    onDefaultClick(CheckBoxLargeView.this, view);
                }
            });
        }
    }
}
