/*
 * An image-based checkbox that shows one of three drawables for states 0, 1 and 2. A layout
 * attribute can switch the unchecked look to a white variant. Unlike the large variant, it does
 * not change its own state on click.
 */
package com.oh.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.common.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ThreeStateView extends AppCompatImageView {

	public int state = 1;
	/**
	 * Read once in the constructor from is_white_unchecked, defaulting to false. It must be set
	 * before the first setState call so the initial image uses the right variant.
	 */
	public boolean whiteUnchecked;

	public final int getState() {
		return this.state;
	}

	public final void setState(int i) {
		this.state = i;
		// 0 maps to selected and 2 to partly selected. Every other value, including the initial 1,
		// maps to the unselected drawable, white when whiteUnchecked is true.
		int i2 = i != 0 ? i != 2 ? this.whiteUnchecked ? R.drawable.svg_check_box_unselected_white : R.drawable.svg_check_box_unselected : R.drawable.svg_check_box_middle : R.drawable.svg_check_box_selected;
		setImageResource(i2);
	}

	public ThreeStateView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		new LinkedHashMap<>();
		TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ThreeStateView);
		this.whiteUnchecked = obtainStyledAttributes.getBoolean(R.styleable.ThreeStateView_is_white_unchecked, false);
		// The TypedArray is recycled right after the one read, because it is a pooled object.
		obtainStyledAttributes.recycle();
		setState(1);
	}
}
