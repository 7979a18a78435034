/*
 * An AppCompatTextView whose one change is that isFocused always returns true, so behavior that
 * depends on focus acts as if the view had it.
 */
package com.oh.minitools.marquee;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class MiniToolsMarqueeTextView extends AppCompatTextView {

    public MiniToolsMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 始终视为获得焦点，使跑马灯一直滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}
