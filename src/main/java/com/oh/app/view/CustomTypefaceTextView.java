/*
 * A text view that draws its text itself, in a typeface named by a layout attribute, and sizes
 * itself to the text's tight pixel bounds rather than to the font's line height. The constructor
 * loads that typeface and keeps the default one when the attribute is absent or loading fails.
 * onMeasure and onDraw both call measureText, which refreshes textBounds from the current text and
 * size, so measuring and drawing share one set of bounds.
 */
package com.oh.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.oh.app.common.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.TypefaceLoader;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class CustomTypefaceTextView extends AppCompatTextView {
    public final Paint textPaint = new Paint();
    public final Rect textBounds = new Rect();

    public Typeface typeface = Typeface.DEFAULT;

    public CustomTypefaceTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        new LinkedHashMap<>();
        // In the layout editor, or when there are no attributes, the default typeface is kept.
        if (!isInEditMode() && attributeSet != null) {
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.TypefaceTextView);
            String string = attributes.getString(R.styleable.TypefaceTextView_typeface_name);
            attributes.recycle();
            if (string != null) {
                // The attribute value is appended to a fixed prefix to form the name given to the
                // loader; a null result leaves the default typeface.
                Typeface typeface = TypefaceLoader.INSTANCE.loadTypeface(XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + string);
                if (typeface != null) {
                    this.typeface = typeface;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkParameterIsNotNull(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        String text = measureText();
        // Saved before the offset below moves it; this is the glyphs' bottom relative to the
        // baseline.
        int oldBottom = this.textBounds.bottom;
        Rect rect = this.textBounds;
        int left = rect.left;
        // Shifts the bounds so left and top become zero; bottom then equals the text's pixel
        // height.
        rect.offset(-left, -rect.top);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(getCurrentTextColor());
        Paint paint = this.textPaint;
        Typeface typeface = this.typeface;
        if (typeface == null) {
            Preconditions.throwUninitializedProperty(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        paint.setTypeface(typeface);
        // x is zero after the offset, and y works out to minus the old top, so glyph tops touch
        // the view's top: bounds top -30 and bottom 8 become bottom 38, and 38 - 8 puts the
        // baseline at 30.
        canvas.drawText(text, -this.textBounds.left, this.textBounds.bottom - oldBottom, this.textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureText();
        // Width is the ink width plus 30px; height is the ascent above the baseline plus 8px, e.g.
        // top -30 gives 38, leaving 8px below the baseline.
        setMeasuredDimension(this.textBounds.width() + 30, -this.textBounds.top + 8);
    }

    public final String measureText() {
        String text = getText().toString();
        int length = text.length();
        this.textPaint.setTextSize(getTextSize());
        this.textPaint.getTextBounds(text, 0, length, this.textBounds);
        // For empty text the width is forced to zero, so the measured width is just the 30px
        // margin.
        if (length == 0) {
            Rect rect = this.textBounds;
            rect.right = rect.left;
        }
        return text;
    }
}
