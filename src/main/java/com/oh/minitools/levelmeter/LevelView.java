/*
 * Draws a bubble level from fields that the owning activity writes: a rule circle and a limit
 * circle around center, and a filled bubble at bubblePosition. Colors and sizes are read from XML
 * attributes once, in the constructor. The activity sets bubblePosition, the angles and centered,
 * then calls invalidate, and onDraw renders whatever those fields hold. isOutsideLimit lets the
 * caller test a point before clamping it.
 */
package com.oh.minitools.levelmeter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import com.oh.minitools.R;

import nc.renaelcrepus.tna.clean.CommonUtils;

public class LevelView extends View {

    public int bubbleRuleColor;
    public int bubbleColor;
    public int limitColor;
    public int horizontalColor;

    public float limitRadius = 0;

    public float bubbleRadius;
    public float limitCircleWidth;
    public float bubbleRuleWidth;
    public float bubbleRuleRadius;
    public Paint bubblePaint;
    public Paint limitPaint;
    public Paint bubbleRulePaint;
    public Vibrator vibrator;

    /**
     * 气泡中心位置
     */
    public PointF bubblePosition;
    /**
     * 大圆中心点坐标
     */
    public PointF center = new PointF();
    /**
     * 当前 pitch 角度
     */
    public double pitchAngle = -90;
    /**
     * 当前 roll 角度
     */
    public double rollAngle = -90;
    /**
     * 是否移动到中心位置
     */
    public boolean centered = false;

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取自定义属性参数
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LevelView,
                0, 0);
        // Each read falls back to the field's current value, which is 0 here, so an attribute
        // missing from the layout gives a transparent color or a zero size.
        bubbleRuleColor = typedArray.getColor(
                R.styleable.LevelView_bubbleRuleColor, bubbleRuleColor);
        bubbleColor = typedArray.getColor(R.styleable.LevelView_bubbleColor, bubbleColor);
        limitColor = typedArray.getColor(R.styleable.LevelView_limitColor, limitColor);
        horizontalColor = typedArray.getColor(
                R.styleable.LevelView_horizontalColor, horizontalColor);

        limitRadius = typedArray.getDimension(R.styleable.LevelView_limitRadius, limitRadius);
        bubbleRadius = typedArray.getDimension(R.styleable.LevelView_bubbleRadius, bubbleRadius);
        limitCircleWidth = typedArray.getDimension(
                R.styleable.LevelView_limitCircleWidth, limitCircleWidth);
        bubbleRuleWidth = typedArray.getDimension(
                R.styleable.LevelView_bubbleRuleWidth, bubbleRuleWidth);
        bubbleRuleRadius = typedArray.getDimension(
                R.styleable.LevelView_bubbleRuleRadius, bubbleRuleRadius);
        // The TypedArray must not be used after recycle, so every attribute is read above it.
        typedArray.recycle();

        bubblePaint = new Paint();
        bubblePaint.setColor(bubbleColor);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setAntiAlias(true);

        limitPaint = new Paint();
        limitPaint.setStyle(Paint.Style.STROKE);
        limitPaint.setColor(limitColor);
        limitPaint.setStrokeWidth(limitCircleWidth);
        limitPaint.setAntiAlias(true);

        bubbleRulePaint = new Paint();
        bubbleRulePaint.setColor(bubbleRuleColor);
        bubbleRulePaint.setStyle(Paint.Style.STROKE);
        bubbleRulePaint.setStrokeWidth(bubbleRuleWidth);
        bubbleRulePaint.setAntiAlias(true);

        // 震动服务
        vibrator = (Vibrator) getContext().getSystemService(Vibrator.class);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 移动到中心时震动手机
        if (centered) {
            // Vibrates for 10 ms on every draw while centered; since each sensor update redraws,
            // it keeps pulsing while the device stays level. This needs the VIBRATE permission.
            vibrator.vibrate(10);
        }
        // Colors are set on each draw, so leaving the center restores bubbleColor and limitColor.
        bubblePaint.setColor(centered ? horizontalColor : bubbleColor);
        limitPaint.setColor(centered ? horizontalColor : limitColor);

        // 画水平仪（圆圈）
        canvas.drawCircle(center.x, center.y, bubbleRuleRadius, bubbleRulePaint);
        canvas.drawCircle(center.x, center.y, limitRadius, limitPaint);

        // bubblePosition stays null until the activity's first update, so at first only the
        // circles are drawn.
        if (bubblePosition != null) {
            canvas.drawCircle(bubblePosition.x, bubblePosition.y, bubbleRadius, bubblePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        int heightSize = MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED);

        int size = Math.min(widthSize, heightSize) / 2;
        // The same value is used for x and y, so center always lies on the view's diagonal from
        // the top-left corner.
        center.set(size, size);
    }

    /**
     * 验证位置是否超越大圆的范围
     * true则超越
     * false未超越
     *
     * @param position  气泡位置
     * @param maxRadius 大圆半径
     */
    public final boolean isOutsideLimit(PointF position, float maxRadius) {
        // position must not be null. The squared horizontal offset goes to
        // CommonUtils.scaledOffset with the vertical values, and the point counts as outside only
        // when the result exceeds maxRadius squared, so a point exactly on the edge is inside.
        float bubbleXOffset = position.x - center.x;
        float distance = CommonUtils.scaledOffset(center.y, position.y, center.y - position.y, bubbleXOffset * bubbleXOffset);
        return distance - maxRadius * maxRadius > 0;
    }

    /**
     * Angles are in radians as last written by the activity; both read -90 before the first
     * update.
     */
    public double getPitchAngle() {
        return pitchAngle;
    }

    public double getRollAngle() {
        return rollAngle;
    }
}
