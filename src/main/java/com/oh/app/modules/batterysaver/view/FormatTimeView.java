/*
 * Shows a count of minutes as separate hour and minute labels in an inflated layout. setMinute
 * stores the value, splits it by 60 and writes each part as a plain number, or through a format
 * string when the part is 9 or less. setMinute finds both labels inside the layout that the
 * constructor inflates.
 */
package com.oh.app.modules.batterysaver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.app.R;
import com.oh.app.view.TypefaceTextView;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class FormatTimeView extends ConstraintLayout {
    public int minute;
    public View rootView;

    /**
     * Hours are not wrapped: 135 gives hour 2 and minute 15, and 1500 gives hour 25. Negative
     * input gives negative parts, which take the formatted branch.
     */
    public final void setMinute(int value) {
        this.minute = value;
        int m = value % 60;
        int h = value / 60;
        ((TypefaceTextView)this.rootView.findViewById(R.id.hourLabel)).setText((CharSequence)(h > 9 ? String.valueOf(h) : Preconditions.format(XorDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(h))));
        ((TypefaceTextView)this.rootView.findViewById(R.id.minuteLabel)).setText((CharSequence)(m > 9 ? String.valueOf(m) : Preconditions.format(XorDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(m))));
    }

    public final int getMinute() {
        return this.minute;
    }

    public FormatTimeView(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        new LinkedHashMap<>();
        // With attachToRoot true, inflate adds the layout to this view and returns this view, so
        // lookups through rootView search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_format_time_view, this, true);
        this.rootView = view;
    }
}
