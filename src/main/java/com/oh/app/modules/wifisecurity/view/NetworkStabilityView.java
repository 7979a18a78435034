/*
 * Shows the grid of a network stability chart. Each size change creates a view-sized bitmap and
 * draws four horizontal base lines into it, at the top, at one third, at two thirds and at the
 * bottom. onDraw only copies that bitmap. The view also keeps step sizes that divide the height
 * into 100 and the width into 10, plus fields for the line's points, which this file's onDraw does
 * not use.
 */
package com.oh.app.modules.wifisecurity.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;

/**
 * 网络稳定性视图
 */
public final class NetworkStabilityView extends View {

    public final Paint bitmapPaint;
    public final Paint strokePaint;
    public Bitmap lineBitmap;

    // steps drawn by StabilityTimerTask, and the line's current and previous point
    public int sampleCount;
    public float currentX;
    public float width;
    public float viewHeight;
    public float currentY;
    public float unitHeight;
    public float unitWidth;

    public float previousX;
    public float previousY;
    public final Paint baseLinePaint;
    public float lineWidth;

    public NetworkStabilityView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Paint currentPaint = CommonUtils.newPaint(1);
        Paint paint = currentPaint;
        paint.setColor(CollectionUtils.getColor(R.color.primary_green));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth( (float) CollectionUtils.dpToPx(3));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint = currentPaint;
        currentPaint = new Paint(1);
        paint = currentPaint;
        paint.setColor(CollectionUtils.getColor(R.color.network_stability_base_line_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        this.baseLinePaint = currentPaint;
        this.bitmapPaint = new Paint(1);
        // A line width of 0.7 dp in pixels: at density 3 this is 2.1 px.
        this.lineWidth = Resources.getSystem().getDisplayMetrics().density * 0.7F;
        // 线宽在此才确定，需同步到基线画笔
        this.baseLinePaint.setStrokeWidth(this.lineWidth);
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = this.lineBitmap;
        // The bitmap is null before the first onSizeChanged, so nothing is drawn until layout.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, this.bitmapPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = (float)w;
        this.viewHeight = (float)h;
        // A view of 300 x 500 px gives 3 px per height unit and 50 px per width unit.
        this.unitHeight = h / 100.0F;
        this.unitWidth = w / 10.0F;
        // Each size change replaces the previous grid bitmap with a fresh one at the new size.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.lineBitmap = bitmap;

        Canvas canvas = new Canvas(this.lineBitmap);
        // Shifting the line down by half the stroke width keeps the whole stroke inside the
        // bitmap; the bottom line is moved up by the same amount.
        canvas.drawLine(0.0F, 0.0F + this.lineWidth / (float)2, this.width, 0.0F + this.lineWidth / (float)2, this.baseLinePaint);
        canvas.drawLine(0.0F, this.viewHeight / (float)3, this.width, this.viewHeight / (float)3, this.baseLinePaint);
        canvas.drawLine(0.0F, this.viewHeight / (float)3 * (float)2, this.width, this.viewHeight / (float)3 * (float)2, this.baseLinePaint);
        canvas.drawLine(0.0F, this.viewHeight - this.lineWidth / (float)2, this.width, this.viewHeight - this.lineWidth / (float)2, this.baseLinePaint);
        canvas.save();
        canvas.restore();
    }
}
