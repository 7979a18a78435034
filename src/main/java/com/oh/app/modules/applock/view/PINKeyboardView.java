package com.oh.app.modules.applock.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * Number pad for PIN input: rows 1-2-3, 4-5-6, 7-8-9 and (blank)-0-delete. A tap hands the digit to the
 * listener, or a negative key for delete.
 */
public class PINKeyboardView extends TableLayout {

    public static final int KEY_DELETE = -1;

    public interface OnKeyboardClickListener {
        void onKeyboardClick(int key);
    }

    private OnKeyboardClickListener listener;
    private boolean touchable = true;

    public PINKeyboardView(Context context) {
        this(context, null);
    }

    public PINKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[][] rows = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}, {Integer.MIN_VALUE, 0, KEY_DELETE}};
        for (int[] row : rows) {
            TableRow tableRow = new TableRow(context);
            tableRow.setGravity(Gravity.CENTER);
            for (int key : row) {
                tableRow.addView(createKey(context, key));
            }
            addView(tableRow);
        }
    }

    private View createKey(Context context, int key) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (72 * density);
        int margin = (int) (8 * density);
        TextView keyView = new TextView(context);
        TableRow.LayoutParams params = new TableRow.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        keyView.setLayoutParams(params);
        keyView.setGravity(Gravity.CENTER);
        keyView.setTextColor(Color.WHITE);
        if (key == Integer.MIN_VALUE) {
            // blank place left of 0
            keyView.setVisibility(View.INVISIBLE);
            return keyView;
        }
        if (key == KEY_DELETE) {
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            keyView.setText("\u232B");
        } else {
            keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            keyView.setText(String.valueOf(key));
        }
        TypedValue background = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, background, true)) {
            keyView.setBackgroundResource(background.resourceId);
        }
        keyView.setOnClickListener(v -> onKeyClick(key));
        return keyView;
    }

    private void onKeyClick(int key) {
        if (touchable && listener != null) {
            listener.onKeyboardClick(key);
        }
    }

    public void setOnKeyboardClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }

    /** Whether taps on the keys are taken. */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
        setAlpha(touchable ? 1f : 0.5f);
    }
}
