/*
 * A text view styled as a green button. The constructor gives it the green background and makes
 * the text paint fill and also stroke each glyph outline by half a dp, with anti-aliasing, so the
 * text draws slightly heavier than the plain font. It has no other state or behaviour.
 */
package com.oh.app.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.oh.app.common.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class CommonGreenButton extends AppCompatTextView {

    public CommonGreenButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        new LinkedHashMap<>();
        getPaint().setStrokeWidth(CollectionUtils.dpFloat(0.5f));
        getPaint().setAntiAlias(true);
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        setBackgroundResource(R.drawable.primary_button_green);
    }
}
