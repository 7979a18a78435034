/*
 * A ViewPager whose one-argument page change always jumps straight to the target page.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class SmoothViewPager extends ViewPager {

	/**
	 * Callers that want an animated change must call the two-argument setCurrentItem with true,
	 * which this class leaves unchanged.
	 */
	@Override // androidx.viewpager.widget.ViewPager
	public void setCurrentItem(int i) {
		// Jump to the page without smooth scrolling
		super.setCurrentItem(i, false);
	}

	public SmoothViewPager(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		new LinkedHashMap<>();
	}
}
