/*
 * Draws ruler marks along the right edge of the view, scaled by the display's vertical dpi. It
 * also tracks the fingers touching the view and shows the vertical distance between the topmost
 * and bottommost finger in the current unit. onTouchEvent keeps touchPoints up to date and
 * requests a redraw. onDraw then reads touchPoints and unitScale on every frame. setUnitType
 * changes the shared UnitScale, which both the tick iterator and the distance label rely on.
 */
package com.oh.minitools.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.oh.minitools.R;

import nc.renaelcrepus.tna.clean.RulerTickIterator;
import nc.renaelcrepus.tna.clean.XorDecoder;

public class RulerView extends View {
    public Paint scalePaint;
    public Paint pointerPaint;
    public Paint labelPaint;
    public Paint backgroundPaint;

    //gradual scale config attributes
    public float scaleStrokeWidth;
    public float scaleBaseLength;
    public int scaleColor;
    public float guideTextSize;

    // label config attributes
    public String defaultLabel;
    public float labelTextSize;
    public int labelColor;
    public int backgroundColor;

    // pointer config attributes
    public int pointerColor;
    public float pointerRadius;
    public float pointerStrokeWidth;

    /**
     * Maps each pointer id to its last position. onTouchEvent writes to it and moves the PointF
     * objects in place; onDraw only reads it.
     */
    public SparseArray<PointF> touchPoints;
    public UnitScale unitScale;

    public DisplayMetrics displayMetrics;

    public static final int UNIT_INCH = 0;
    public static final int UNIT_CENTIMETER = 1;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RulerView, 0, 0);

        guideTextSize = a.getDimension(R.styleable.RulerView_guideScaleTextSize, 40f);
        scaleStrokeWidth = a.getDimension(R.styleable.RulerView_graduatedScaleWidth, 8f);
        scaleBaseLength = a.getDimension(R.styleable.RulerView_graduatedScaleBaseLength, 100f);
        scaleColor = a.getColor(R.styleable.RulerView_scaleColor, 0xff03070a);

        labelTextSize = a.getDimension(R.styleable.RulerView_labelTextSize, 60f);
        defaultLabel = a.getString(R.styleable.RulerView_defaultLabelText);
        if (defaultLabel == null) {
            defaultLabel = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
        labelColor = a.getColor(R.styleable.RulerView_labelColor, 0xff03070a);
        backgroundColor = a.getColor(R.styleable.RulerView_backgroundColor, 0xfffacc31);

        pointerColor = a.getColor(R.styleable.RulerView_pointerColor, 0xff03070a);
        pointerRadius = a.getDimension(R.styleable.RulerView_pointerRadius, 60f);
        pointerStrokeWidth = a.getDimension(R.styleable.RulerView_pointerStrokeWidth, 8f);

        displayMetrics = getResources().getDisplayMetrics();
        // The vertical dpi is used because the ruler measures along the view's height.
        unitScale = new UnitScale(displayMetrics.ydpi);

        // A missing attribute gives inches. An invalid value is ignored and leaves UnitScale's own
        // default of centimeters.
        int unit = a.getInt(R.styleable.RulerView_unit, UNIT_INCH);
        if (unit == UNIT_INCH || unit == UNIT_CENTIMETER) {
            unitScale.unitType = unit;
        }

        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle();

        touchPoints = new SparseArray<>();

        scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scalePaint.setStrokeWidth(scaleStrokeWidth);
        scalePaint.setTextSize(guideTextSize);
        scalePaint.setColor(scaleColor);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(labelColor);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);

        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(pointerColor);
        pointerPaint.setStrokeWidth(pointerStrokeWidth);
        pointerPaint.setStyle(Paint.Style.STROKE);
    }

    public class UnitScale {
        public int unitType = UNIT_CENTIMETER;
        public float dotsPerInch;

        public UnitScale(float dotsPerInch) {
            this.dotsPerInch = dotsPerInch;
        }

        /**
         * The result is pixels per unit. For example, ydpi 400 gives 400 per inch and 400 / 2.54 ≈
         * 157.48 per centimeter. Any other unit type returns 0.
         */
        public float getDotsPerUnit() {
            if (unitType == UNIT_INCH) {
                return this.dotsPerInch;
            } else if (unitType == UNIT_CENTIMETER) {
                return this.dotsPerInch / 2.54f;
            } else {
                return 0f;
            }
        }

        /**
         * In onDraw, offset is the pixel distance below the top padding and lengthRatio scales
         * scaleBaseLength. A whole-number value also gets a printed number.
         */
        public class Tick {
            public float value;
            public int offset;
            public float lengthRatio;
        }
    }

    public int getUnitType() {
        return unitScale.unitType;
    }

    /**
     * The value is stored without a range check, and invalidate schedules a redraw in the new
     * unit.
     */
    public void setUnitType(int unitType) {
        unitScale.unitType = unitType;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        final int paddingTop = getPaddingTop();
        final int paddingLeft = getPaddingLeft();
        final int upperBound = paddingTop;
        final int lowerBound = height;

        canvas.drawPaint(backgroundPaint);

        UnitScale.Tick tick;
        // The iterator gets the height below the top padding as the span to fill with ticks.
        RulerTickIterator iterator = new RulerTickIterator(unitScale, lowerBound - upperBound);
        while (iterator.hasNext()) {
            tick = (UnitScale.Tick) iterator.next();
            // Each tick runs leftward from the right edge. With a base length of 100 and a ratio
            // of 0.5, it spans from width - 50 to width.
            float xMin = width - scaleBaseLength * tick.lengthRatio;
            float xMax = width;
            float y = tick.offset + upperBound;
            canvas.drawLine(xMin, y, xMax, y, scalePaint);

            // Only whole values are numbered; 2.5 % 1 is 0.5, so that tick is skipped.
            if (tick.value % 1 == 0) {
                String guideText = (int) tick.value + "";
                float textWidth = scalePaint.measureText(guideText);
                // save and restore keep the translate and rotate limited to this one number. The
                // text is turned 90° to run along the ruler, shifted by half its width to center
                // it on the tick, and placed guideTextSize left of the tick's start.
                canvas.save();
                canvas.translate(xMin - guideTextSize, y - textWidth / 2);
                canvas.rotate(90f);
                canvas.drawText(guideText, 0f, 0f, scalePaint);
                canvas.restore();
            }
        }

        PointF pUp = null;
        PointF pDown = null;

        // Track the topmost and bottommost touch points; on ties the first one wins
        int count = touchPoints.size();
        for (int i = 0; i < count; i++) {
            PointF point = touchPoints.valueAt(i);
            if (pDown == null || pDown.y < point.y) {
                pDown = point;
            }
            if (pUp == null || pUp.y > point.y) {
                pUp = point;
            }

            float delta = pointerRadius;
            // Each finger gets a stroked circle of radius pointerRadius.
            canvas.drawArc(point.x - delta, point.y - delta, point.x + delta, point.y + delta, 0f, 360f, false, pointerPaint);
        }

        // pDown is never null here, because the first point sets both pUp and pDown. Each line
        // runs from the right side of its circle to the view's right edge.
        if (pUp != null) {
            float xMin = pUp.x + pointerRadius;
            float xMax = width;
            float y = pUp.y;
            canvas.drawLine(xMin, y, xMax, y, pointerPaint);
            xMin = pDown.x + pointerRadius;
            xMax = width;
            y = pDown.y;
            canvas.drawLine(xMin, y, xMax, y, pointerPaint);
        }


        String labelText = defaultLabel;
        if (pUp != null) {
            // The distance is in pixels. With fingers at y 100 and 500 and ydpi 400, this gives
            // 1.0 in inches or about 2.54 in centimeters. With a single finger, pUp equals pDown
            // and the value is 0.
            float originValue = Math.abs(pUp.y - pDown.y);
            float value = originValue / unitScale.getDotsPerUnit();
            String unitText = "";
            if (unitScale.unitType == UNIT_INCH) {
                // The inch suffix is chosen by whether the value is greater than 1.
                unitText = value > 1f ?
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{})
                        : XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            } else if (unitScale.unitType == UNIT_CENTIMETER) {
                unitText = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            }
            labelText = String.format(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), value, unitText);
        }
        // The label is drawn at the left padding, with its baseline labelTextSize + 130 below the
        // top padding.
        canvas.drawText(labelText, paddingLeft, paddingTop + labelTextSize + 130f, labelPaint);
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return 200;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return 200;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The spec mode is ignored: the size is the larger of the spec size and padding plus 200.
        // For example, padding 16 + 16 with a spec of 100 gives 232.
        int minW = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int w = Math.max(minW, MeasureSpec.getSize(widthMeasureSpec));

        int minH = getPaddingBottom() + getPaddingTop() + getSuggestedMinimumHeight();
        int h = Math.max(minH, MeasureSpec.getSize(heightMeasureSpec));

        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action index names the pointer that went down or up. ACTION_MOVE reports every
        // pointer and so loops over them instead.
        int actionIndex = event.getActionIndex();
        int pointerId = event.getPointerId(actionIndex);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                PointF initPoint = new PointF(event.getX(actionIndex), event.getY(actionIndex));
                touchPoints.put(pointerId, initPoint);
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerCount = event.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    int id = event.getPointerId(i);
                    PointF point = touchPoints.get(id);
                    // Ids never recorded by a down event are skipped.
                    if (point != null) {
                        point.x = event.getX(i);
                        point.y = event.getY(i);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the pointer that lifted is dropped, so the other fingers keep their
                // markers.
                touchPoints.remove(pointerId);
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
