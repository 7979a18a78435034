/*
 * An image-based checkbox with three states (0, 1, 2), each mapped to a drawable by setState. A
 * click goes through toggleState first and then, if one was given, the caller's listener.
 * onMeasure installs a default toggle-only click handler while no listener has been stored. The
 * view also enlarges itself by 16dp in each dimension, with 8dp padding, so the icon has a larger
 * touch target.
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

public final class ThreeStateLargeView extends AppCompatImageView {

	/**
	 * Holds the last listener passed to setOnClickListener. onMeasure checks it to decide whether
	 * to put the default handler back.
	 */
	public OnClickListener clickListener;
	/**
	 * Starts at 1, which setState maps to the unselected drawable. The constructor also calls
	 * setState(1) so the image matches.
	 */
	public int state = 1;

	/**
	 * Default click handler used when no listener is stored. It only toggles the state.
	 */
	public static final void handleDefaultClick(ThreeStateLargeView threeStateLargeView, View view) {
		Preconditions.checkNotNull(threeStateLargeView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		threeStateLargeView.toggleState();
	}

	public final int getState() {
		return this.state;
	}

	@Override
	public void onMeasure(int i, int i2) {
		super.onMeasure(i, i2);
		// Adds 16dp to both measured dimensions, matching the 8dp padding on each side set next.
		// For example, a 24dp icon measures 40dp square.
		setMeasuredDimension(getMeasuredWidth() + CollectionUtils.dpToPx(16), CollectionUtils.dpToPx(16) + getMeasuredHeight());
		setPadding(CollectionUtils.dpToPx(8), CollectionUtils.dpToPx(8), CollectionUtils.dpToPx(8), CollectionUtils.dpToPx(8));
		// super.setOnClickListener skips the override below, so clickListener stays null. The
		// default handler is therefore installed again on each measure until a caller sets a
		// listener.
		if (this.clickListener == null) {
			super.setOnClickListener(view -> handleDefaultClick(ThreeStateLargeView.this, view));
		}
	}

	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		this.clickListener = onClickListener;
		// The wrapper toggles first, so the caller's listener sees the new value through getState.
		super.setOnClickListener(view -> handleClickWithListener(ThreeStateLargeView.this, onClickListener, view));
	}

	public final void setState(int i) {
		this.state = i;
		// 0 gives the selected drawable, 2 the partly selected one, and any other value (1,
		// negative, 3 and up) the unselected one. The stored state is kept exactly as given.
		int i2 = i != 0 ? i != 2 ? i != 1 ? i != 1 ? R.drawable.svg_check_box_unselected : R.drawable.svg_check_box_unselected : R.drawable.svg_check_box_unselected : R.drawable.svg_check_box_middle : R.drawable.svg_check_box_selected;
		setImageResource(i2);
	}

	public final void toggleState() {
		XorDecoder.decodeXor(new byte[]{}, new byte[]{});
		Preconditions.checkValue(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), this.state);
		// Worked values: state 1 or 2 becomes 0, while state 0 or any other value becomes 1.
		int i = this.state;
		// Checked or partly checked becomes checked; anything else becomes unchecked
		setState(i != 0 && (i == 1 || i == 2) ? 0 : 1);
	}

	/**
	 * A null listener is allowed here, which happens when setOnClickListener(null) is called; the
	 * click then only toggles.
	 */
	public static final void handleClickWithListener(ThreeStateLargeView threeStateLargeView, OnClickListener onClickListener, View view) {
		Preconditions.checkNotNull(threeStateLargeView, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		threeStateLargeView.toggleState();
		if (onClickListener != null) {
			onClickListener.onClick(view);
		}
	}

	public ThreeStateLargeView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet, 0);
		Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		new LinkedHashMap<>();
		setState(1);
	}
}
