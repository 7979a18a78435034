/*
 * Applies a fixed typeface to a text view when it is built from a layout, using a family name that
 * comes from a decoded string.
 */
package com.oh.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class RobotoMediumTextView extends AppCompatTextView {

	public RobotoMediumTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		new LinkedHashMap<>();
		// This runs after super has applied any XML text appearance, so it replaces a typeface set
		// there, keeping only the normal style.
		setTypeface(Typeface.create(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Typeface.NORMAL));
	}
}
