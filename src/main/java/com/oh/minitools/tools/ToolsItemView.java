/*
 * Builds a tool entry tile. It inflates its own layout into itself, reads a background, title and
 * icon from styled attributes, and pushes them into its child views; the same icon goes to both
 * the small and the large image. setClickListener adapts a Kotlin Function0 into a view click
 * listener.
 */
package com.oh.minitools.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oh.minitools.R;

import kotlin.jvm.functions.Function0;
import nc.renaelcrepus.tna.clean.Preconditions;
import kotlin.Unit;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class ToolsItemView extends ConstraintLayout {
    public TextView titleView;
    public ImageView iconView;
    public ImageView largeIconView;
    public Drawable background;
    public String title;
    public Drawable icon;

    public ToolsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Attaching to this layout makes the inflated children its own. The findViewById calls
        // below rely on that having happened first.
        LayoutInflater.from(context).inflate(R.layout.item_tool_entry, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MiniToolsView);
        background = typedArray.getDrawable(R.styleable.MiniToolsView_tool_bg);
        title = typedArray.getString(R.styleable.MiniToolsView_tool_title);
        icon = typedArray.getDrawable(R.styleable.MiniToolsView_tool_icon);
        // Recycling comes after all three attributes have been read.
        typedArray.recycle();
        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.iv_icon);
        largeIconView = findViewById(R.id.iv_icon_large);
        setBackgroundDrawable(background);
        TextView textView = titleView;
        // Each child is filled only if the inflated layout contains it, so a layout without one of
        // these ids still works.
        if (textView != null) {
            textView.setText(title);
        }
        ImageView imageView = iconView;
        if (imageView != null) {
            imageView.setImageDrawable(icon);
        }
        ImageView imageView2 = largeIconView;
        if (imageView2 != null) {
            imageView2.setImageDrawable(icon);
        }
    }

    /**
     * The action is checked for null before it is invoked.
     */
    public static final void runClickAction(Function0 action, View it) {
        Preconditions.checkNotNullParameter(action, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        action.invoke();
    }

    public final void setClickListener(Function0<Unit> action) {
        Preconditions.checkNotNullParameter(action, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // This replaces any earlier click listener, so the action runs once per click.
        setOnClickListener((v) -> {
            runClickAction(action, v);
        });
    }
}
