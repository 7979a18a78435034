// Stand-in for mm2d color-chooser's element.SvView (not served): a square of saturation (left to right) and value (top to bottom) for one hue; a touch picks the colour and tells the listener.
package net.mm2d.color.chooser.element;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SvView extends View {
    private final Paint huePaint = new Paint();
    private final Paint saturationPaint = new Paint();
    private final Paint valuePaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /** 0 to 1. */
    private float hue;
    private float saturation;
    private float value;
    private Function1<? super Integer, Unit> onColorChanged;

    public SvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
    }

    public void setOnColorChanged(Function1<? super Integer, Unit> listener) {
        onColorChanged = listener;
    }

    /** Shows the saturation and value of the colour under its hue. */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0] / 360f;
        saturation = hsv[1];
        value = hsv[2];
        invalidate();
    }

    /** Changes the hue (0 to 1), keeping saturation and value. */
    public void setHue(float hue) {
        this.hue = hue;
        invalidate();
        notifyColor();
    }

    public int getColor() {
        return Color.HSVToColor(new float[]{hue * 360f, saturation, value});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(240 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        saturationPaint.setShader(new LinearGradient(0, 0, w, 0, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        valuePaint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        huePaint.setColor(Color.HSVToColor(new float[]{hue * 360f, 1f, 1f}));
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), saturationPaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), valuePaint);
        markerPaint.setColor(value > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(saturation * getWidth(), (1f - value) * getHeight(), 6 * density, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        saturation = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        value = 1f - Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        invalidate();
        notifyColor();
        return true;
    }

    private void notifyColor() {
        if (onColorChanged != null) {
            onColorChanged.invoke(getColor());
        }
    }
}
