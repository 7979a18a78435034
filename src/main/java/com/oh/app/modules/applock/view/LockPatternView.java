package com.oh.app.modules.applock.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import nc.renaelcrepus.tna.clean.LockPatternAnimator;
import nc.renaelcrepus.tna.clean.PatternAnimatorListener;

/**
 * 3x3 pattern input. The finger links nodes; on lifting it the listener gets the number of linked nodes
 * and the code (the node indices 0-8 in linking order). Results are shown by setStatus.
 */
public class LockPatternView extends View {

    /** Result codes for setStatus; DRAW_NORMAL is the plain look (setDrawCode). */
    public static final int STATUS_CORRECT = 2;
    public static final int STATUS_WRONG = 3;
    public static final int DRAW_NORMAL = 4;
    public static final int STATUS_TOO_SHORT = 6;

    private static final long RESULT_SHOW_MS = 600L;
    private static final long LINK_ANIM_MS = 100L;

    public interface OnGestureFinishListener {
        void onGestureFinish(int count, String code);
    }

    /** End point of the line segment drawn into a node; animated towards the node centre when it is linked. */
    public static class PatternAnimationState {
        public float x;
        public float y;
        public Animator currentAnimator;
    }

    /** Current size of the view, set on layout. */
    public int viewWidth;
    public int viewHeight;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PatternAnimationState[] cellStates = new PatternAnimationState[9];
    private final boolean[] linked = new boolean[9];
    private final List<Integer> pattern = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable clearAction = this::clearPattern;
    private boolean resultShown;

    private OnGestureFinishListener gestureFinishListener;
    private boolean inputEnabled = true;
    private boolean pathHide;
    private boolean drawing;
    private int drawCode = DRAW_NORMAL;
    private int lineColor = Color.parseColor("#FF2E8BFF");
    private int dotColor = Color.parseColor("#B3FFFFFF");
    private final int correctColor = Color.parseColor("#FF3DD598");
    private final int wrongColor = Color.parseColor("#FFFF5A5A");
    private float fingerX;
    private float fingerY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < cellStates.length; i++) {
            cellStates[i] = new PatternAnimationState();
        }
        dotPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setGestureFinishListener(OnGestureFinishListener listener) {
        this.gestureFinishListener = listener;
    }

    public void setInputEnabled(boolean enabled) {
        this.inputEnabled = enabled;
        if (!enabled) {
            drawing = false;
        }
    }

    /** Hide the linked path and nodes while drawing (the "invisible pattern" setting). */
    public void setPathHide(boolean hide) {
        this.pathHide = hide;
        invalidate();
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    /** Sets the look without clearing it later (DRAW_NORMAL, or one of the result codes). */
    public void setDrawCode(int code) {
        handler.removeCallbacks(clearAction);
        resultShown = false;
        this.drawCode = code;
        invalidate();
    }

    /** Shows a result (2 correct, 3 wrong, 6 too short) on the drawn pattern, then clears it. */
    public void setStatus(int status) {
        drawing = false;
        this.drawCode = status;
        invalidate();
        handler.removeCallbacks(clearAction);
        handler.postDelayed(clearAction, RESULT_SHOW_MS);
        resultShown = true;
    }

    /** Removes the drawn pattern and goes back to the plain look. */
    public void clearPattern() {
        handler.removeCallbacks(clearAction);
        resultShown = false;
        for (PatternAnimationState state : cellStates) {
            if (state.currentAnimator != null) {
                state.currentAnimator.cancel();
            }
        }
        pattern.clear();
        for (int i = 0; i < linked.length; i++) {
            linked[i] = false;
        }
        drawing = false;
        drawCode = DRAW_NORMAL;
        invalidate();
    }

    /** Moves the state's point to (toX, toY) over duration ms, then runs endAction. */
    public void animateCell(float toX, float toY, long duration, Interpolator interpolator,
                            PatternAnimationState state, Runnable endAction) {
        if (state.currentAnimator != null) {
            state.currentAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new LockPatternAnimator(this, state, state.x, toX, state.y, toY));
        animator.addListener(new PatternAnimatorListener(this, state));
        if (endAction != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endAction.run();
                }
            });
        }
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.setDuration(duration);
        state.currentAnimator = animator;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // a result still shown when the screen goes is not kept for the next time
        if (resultShown) {
            clearPattern();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) (280 * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? fallback : MeasureSpec.getSize(widthMeasureSpec);
        int height;
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.AT_MOST:
                height = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
                break;
            default:
                height = width;
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        for (int i = 0; i < cellStates.length; i++) {
            if (cellStates[i].currentAnimator == null) {
                cellStates[i].x = centerX(i);
                cellStates[i].y = centerY(i);
            }
        }
    }

    private float gridSize() {
        int w = viewWidth - getPaddingLeft() - getPaddingRight();
        int h = viewHeight - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(w, h));
    }

    private float cellSize() {
        return gridSize() / 3f;
    }

    private float centerX(int index) {
        float left = getPaddingLeft() + (viewWidth - getPaddingLeft() - getPaddingRight() - gridSize()) / 2f;
        return left + cellSize() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        float top = getPaddingTop() + (viewHeight - getPaddingTop() - getPaddingBottom() - gridSize()) / 2f;
        return top + cellSize() * (index / 3 + 0.5f);
    }

    /** Index of the node under (x, y), or -1. */
    private int hitNode(float x, float y) {
        float radius = cellSize() * 0.35f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= radius * radius) {
                return i;
            }
        }
        return -1;
    }

    private void link(int index) {
        if (!pattern.isEmpty()) {
            // a node lying halfway between the last node and this one is linked on the way
            int last = pattern.get(pattern.size() - 1);
            int rowSum = last / 3 + index / 3;
            int colSum = last % 3 + index % 3;
            if (rowSum % 2 == 0 && colSum % 2 == 0) {
                int middle = (rowSum / 2) * 3 + colSum / 2;
                if (!linked[middle]) {
                    addNode(middle);
                }
            }
        }
        addNode(index);
    }

    private void addNode(int index) {
        linked[index] = true;
        pattern.add(index);
        PatternAnimationState state = cellStates[index];
        if (pattern.size() == 1) {
            state.x = centerX(index);
            state.y = centerY(index);
        } else {
            state.x = fingerX;
            state.y = fingerY;
            animateCell(centerX(index), centerY(index), LINK_ANIM_MS, new DecelerateInterpolator(), state, null);
        }
        performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (drawCode == STATUS_CORRECT) {
                    return false;
                }
                clearPattern();
                drawing = true;
                fingerX = event.getX();
                fingerY = event.getY();
                int first = hitNode(fingerX, fingerY);
                if (first >= 0) {
                    link(first);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    return false;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    trackTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                trackTo(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!drawing) {
                    return false;
                }
                trackTo(event.getX(), event.getY());
                drawing = false;
                invalidate();
                if (!pattern.isEmpty() && gestureFinishListener != null) {
                    StringBuilder code = new StringBuilder();
                    for (int index : pattern) {
                        code.append(index);
                    }
                    gestureFinishListener.onGestureFinish(pattern.size(), code.toString());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    clearPattern();
                }
                return true;
            default:
                return false;
        }
    }

    private void trackTo(float x, float y) {
        fingerX = x;
        fingerY = y;
        int node = hitNode(x, y);
        if (node >= 0 && !linked[node]) {
            link(node);
        }
    }

    private int resultColor(int normal) {
        switch (drawCode) {
            case STATUS_CORRECT:
                return correctColor;
            case STATUS_WRONG:
            case STATUS_TOO_SHORT:
                return wrongColor;
            default:
                return normal;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        if (cell <= 0f) {
            return;
        }
        boolean showPath = !pathHide;
        int activeColor = resultColor(lineColor);

        if (showPath && pattern.size() > 0) {
            linePaint.setColor(activeColor);
            linePaint.setStrokeWidth(cell * 0.05f);
            for (int i = 1; i < pattern.size(); i++) {
                int from = pattern.get(i - 1);
                PatternAnimationState to = cellStates[pattern.get(i)];
                canvas.drawLine(centerX(from), centerY(from), to.x, to.y, linePaint);
            }
            if (drawing) {
                int last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
            }
        }

        for (int i = 0; i < 9; i++) {
            boolean active = linked[i] && showPath;
            if (active) {
                dotPaint.setColor(activeColor);
                dotPaint.setAlpha(70);
                canvas.drawCircle(centerX(i), centerY(i), cell * 0.22f, dotPaint);
                dotPaint.setAlpha(255);
                canvas.drawCircle(centerX(i), centerY(i), cell * 0.09f, dotPaint);
            } else {
                dotPaint.setColor(pathHide ? resultColor(dotColor) : dotColor);
                canvas.drawCircle(centerX(i), centerY(i), cell * 0.07f, dotPaint);
            }
        }
    }
}
