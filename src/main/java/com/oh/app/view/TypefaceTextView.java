/*
 * A text view that takes a typeface name from its typeface_name layout attribute and applies the
 * matching typeface from TypefaceManager.
 */
package com.oh.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.oh.app.common.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.TypefaceManager;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class TypefaceTextView extends AppCompatTextView {

	public TypefaceTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet, 0);
		Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
		new LinkedHashMap<>();
		// The lookup is skipped in the layout editor and when there are no attributes, leaving the
		// typeface inherited from AppCompatTextView.
		if (!isInEditMode() && attributeSet != null) {
			TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.TypefaceTextView);
			String string = obtainStyledAttributes.getString(R.styleable.TypefaceTextView_typeface_name);
			obtainStyledAttributes.recycle();
			if (string != null) {
				// The name passes through Preconditions.checkValue before the lookup.
				Typeface typeface = TypefaceManager.INSTANCE.getTypeface(Preconditions.checkValue(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), string));
				// When TypefaceManager returns null for the name, the text view keeps its current
				// typeface without failing.
				if (typeface != null) {
					setTypeface(typeface);
				}
			}
		}
	}
}
