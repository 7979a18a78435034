/*
 * A ViewPager that treats an IllegalArgumentException raised while it decides whether to intercept
 * a touch as "do not intercept" instead of letting the exception escape.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class SafeViewPager extends ViewPager {

	public SafeViewPager(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		new LinkedHashMap<>();
	}

	@Override // androidx.viewpager.widget.ViewPager
	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		try {
			return super.onInterceptTouchEvent(motionEvent);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
	}
}
