package com.oh.app.modules.applock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of PIN dots: collects the digits typed on a PINKeyboardView and, when all are entered, hands the
 * PIN to its listener. setStatus shows a result on the dots for a moment.
 */
public class PINIndicatorView extends LinearLayout {

    public static final int PIN_LENGTH = 4;
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_CORRECT = 2;
    public static final int STATUS_WRONG = 3;
    public static final int STATUS_ACCEPTED = 5;

    private static final long STATUS_SHOW_MS = 500L;

    public interface OnPINFinishedListener {
        void onPINFinished(String pin);
    }

    private final StringBuilder digits = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endStatus = this::endStatus;
    private final float density;
    private OnPINFinishedListener listener;
    private int status = STATUS_NORMAL;

    private final int normalColor = Color.parseColor("#B3FFFFFF");
    private final int correctColor = Color.parseColor("#FF3DD598");
    private final int wrongColor = Color.parseColor("#FFFF5A5A");
    private final int acceptedColor = Color.WHITE;

    public PINIndicatorView(Context context) {
        this(context, null);
    }

    public PINIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    public void setOnPINFinishedListener(OnPINFinishedListener listener) {
        this.listener = listener;
    }

    /** Adds a digit (0-9); when the PIN is complete the listener gets it. */
    public void appendDigit(int digit) {
        if (status == STATUS_CORRECT) {
            return;
        }
        if (status != STATUS_NORMAL) {
            endStatus();
        }
        if (digits.length() >= PIN_LENGTH || digit < 0 || digit > 9) {
            return;
        }
        digits.append(digit);
        invalidate();
        if (digits.length() == PIN_LENGTH && listener != null) {
            listener.onPINFinished(digits.toString());
        }
    }

    /** Removes the last digit. */
    public void deleteLast() {
        if (status == STATUS_CORRECT) {
            return;
        }
        if (digits.length() > 0) {
            digits.setLength(digits.length() - 1);
            invalidate();
        }
    }

    /** Removes all digits. */
    public void reset() {
        digits.setLength(0);
        invalidate();
    }

    /** Shows a result on the dots (2 correct, 3 wrong, 5 accepted) for a moment; after "wrong" the digits are cleared. */
    public void setStatus(int status) {
        this.status = status;
        invalidate();
        handler.removeCallbacks(endStatus);
        handler.postDelayed(endStatus, STATUS_SHOW_MS);
    }

    private void endStatus() {
        handler.removeCallbacks(endStatus);
        if (status == STATUS_WRONG || status == STATUS_CORRECT) {
            digits.setLength(0);
        }
        status = STATUS_NORMAL;
        invalidate();
    }

    private float radius() {
        return 7 * density;
    }

    private float gap() {
        return 22 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (PIN_LENGTH * radius() * 2 + (PIN_LENGTH - 1) * gap()) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius() * 2 + 8 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color;
        switch (status) {
            case STATUS_CORRECT:
                color = correctColor;
                break;
            case STATUS_WRONG:
                color = wrongColor;
                break;
            case STATUS_ACCEPTED:
                color = acceptedColor;
                break;
            default:
                color = normalColor;
                break;
        }
        float r = radius();
        float total = PIN_LENGTH * r * 2 + (PIN_LENGTH - 1) * gap();
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setColor(color);
        paint.setStrokeWidth(1.5f * density);
        for (int i = 0; i < PIN_LENGTH; i++) {
            float cx = left + r + i * (2 * r + gap());
            boolean filled = i < digits.length() || status == STATUS_ACCEPTED;
            paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, filled ? r : r - paint.getStrokeWidth() / 2f, paint);
        }
    }
}
