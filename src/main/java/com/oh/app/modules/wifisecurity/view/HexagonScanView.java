/*
 * Draws a hexagon scanner: a pre-composed white-and-green hexagon with a rotating needle painted
 * only on its opaque pixels, then the hexagon border lit by a rotating white sweep gradient. The
 * constructor loads the bitmaps and composes the green hexagon, centred, onto the white one once
 * into compositeBitmap. It also prepares an animator that moves rotation from -40 to 320 degrees.
 * onSizeChanged must run before drawing, since it sets the size, the centre and the gradient
 * shaders that onDraw relies on. startScan runs the animator, and each frame updates rotation and
 * requests a redraw.
 */
package com.oh.app.modules.wifisecurity.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.oh.app.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.BitmapUtil;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * 六边形扫描控件
 *
 * <p>
 * [png_needle_gradual] +
 * [svg_wifi_security_scan_white_hexagon_boarder] +
 * ([svg_wifi_security_scan_white_hexagon] +
 * [svg_wifi_security_scan_green_hexagon])
 */
public final class HexagonScanView extends RelativeLayout {
    public Bitmap borderBitmap;
    public Bitmap hexBitmap;
    public Bitmap greenHexBitmap;
    public Bitmap compositeBitmap;
    public Bitmap needleBitmap;

    /**
     * Width, height and centre are zero until onSizeChanged fills them in.
     */
    public float width;
    public float height;
    public float centerX;
    public float centerY;
    public final Paint layerPaint;
    public final Paint sweepPaint;
    public final Paint gradientPaint;
    public final Paint needlePaint;
    /**
     * SRC_IN keeps the gradient circle only where border pixels exist, and SRC_ATOP paints the
     * needle only over opaque composite pixels.
     */
    public final PorterDuffXfermode srcInMode;
    public final PorterDuffXfermode srcAtopMode;

    /**
     * Degrees applied to both the needle and the border gradient; the initial -40 matches the
     * animator's first value.
     */
    public float rotation;
    public ValueAnimator scanAnimator;

    public HexagonScanView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        XorDecoder.decode(new byte[]{}, new byte[]{});
        this.layerPaint = new Paint(1);
        Paint fillPaint = new Paint(1);
        Paint paint = fillPaint;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        this.sweepPaint = fillPaint;
        this.gradientPaint = new Paint(1);
        this.needlePaint = new Paint(1);
        Bitmap bitmap = BitmapUtil.loadBitmap(context, R.drawable.svg_wifi_security_scan_white_hexagon_boarder);
        this.borderBitmap = bitmap;
        bitmap = BitmapUtil.loadBitmap(context, R.drawable.svg_wifi_security_scan_white_hexagon);
        this.hexBitmap = bitmap;
        bitmap = BitmapUtil.loadBitmap(context, R.drawable.svg_wifi_security_scan_green_hexagon);
        this.greenHexBitmap = bitmap;
        // ARGB_8888 keeps the transparent area around the hexagons, which the SRC_ATOP needle
        // blending depends on.
        bitmap = Bitmap.createBitmap(this.hexBitmap.getWidth(), this.hexBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        this.compositeBitmap = bitmap;
        Drawable drawable = context.getResources().getDrawable(R.drawable.png_needle_gradual);
        bitmap = BitmapUtil.drawableToBitmap(drawable, Bitmap.Config.ARGB_8888);
        this.needleBitmap = bitmap;
        this.srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        this.srcAtopMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        this.rotation = -40.0F;
        this.setWillNotDraw(false);
        this.gradientPaint.setColor(Color.WHITE);
        this.gradientPaint.setStyle(Paint.Style.FILL);
        // One pass covers 360 degrees in 1333 ms; a repeat count of 5 gives six passes, about 8
        // seconds in total.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{-40.0F, 320.0F});
        this.scanAnimator = animator;
        this.scanAnimator.setDuration(1333L);
        this.scanAnimator.setRepeatCount(5);
        CommonUtils.setLinearInterpolator(this.scanAnimator);
        this.scanAnimator.addUpdateListener((ValueAnimator animation) -> updateRotation(this, animation));
        Canvas canvas = new Canvas(this.compositeBitmap);
        canvas.drawBitmap(this.hexBitmap, 0.0F, 0.0F, null);
        // The green hexagon is centred on the white one: a 200 px hex with a 120 px green hex is
        // offset by (200 - 120) / 2 = 40 px.
        canvas.drawBitmap(this.greenHexBitmap, (float) (this.hexBitmap.getWidth() - this.greenHexBitmap.getWidth()) / 2.0F, (float) (this.hexBitmap.getHeight() - this.greenHexBitmap.getHeight()) / 2.0F, null);
        canvas.save();
        canvas.restore();
    }

    /**
     * needle：指针（旋转）[-40f, 320f]
     * <br>
     *
     * border：边框（固定）
     * <br>
     *
     * hex：白色六边形（固定）
     * <br>
     *
     * hexGreen：绿色六边形（固定）
     */
    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // A separate layer holds the composite so the SRC_ATOP needle blends only with the
        // hexagons, not with whatever lies beneath the view.
        int saved = canvas.saveLayer(0.0F, 0.0F, this.width, this.height, this.layerPaint, 31);
        canvas.drawBitmap(this.compositeBitmap, (this.width - (float) this.compositeBitmap.getWidth()) / 2.0F, (this.height - (float) this.compositeBitmap.getHeight()) / 2.0F, this.layerPaint);
        canvas.save();
        canvas.restore();
        // Rotates about the view centre; the rotation lasts until restoreToCount below.
        canvas.rotate(this.rotation, this.centerX, this.centerY);
        this.needlePaint.setXfermode(this.srcAtopMode);
        // The needle's bottom-left corner sits at the centre, so it extends right and upward and
        // turns around that corner.
        canvas.drawBitmap(this.needleBitmap, this.centerX, this.centerY - (float) this.needleBitmap.getHeight(), this.needlePaint);
        this.needlePaint.setXfermode(null);
        // Undoes the rotation and merges the needle layer before the border layer is built.
        canvas.restoreToCount(saved);
        saved = canvas.saveLayer(0.0F, 0.0F, this.width, this.height, this.gradientPaint, 31);
        canvas.drawBitmap(this.borderBitmap, (this.width - (float) this.borderBitmap.getWidth()) / 2.0F, (this.height - (float) this.borderBitmap.getHeight()) / 2.0F, this.layerPaint);
        canvas.save();
        canvas.rotate(this.rotation, this.centerX, this.centerY);
        this.gradientPaint.setXfermode(this.srcInMode);
        // A 140 dp circle carrying the sweep gradient, clipped by SRC_IN to the border pixels, so
        // the border brightens toward the current rotation.
        canvas.drawCircle(this.centerX, this.centerY, (float) CollectionUtils.dpToPx(140), this.gradientPaint);
        this.gradientPaint.setXfermode(null);
        canvas.restoreToCount(saved);
    }

    /**
     * 尺寸变化回调
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = (float) w;
        this.height = (float) h;
        this.centerX = this.width / 2.0F;
        this.centerY = this.height / 2.0F;
        int transparentColor = this.getResources().getColor(R.color.white_00_transparent);
        int white = -1;
        // Transparent at 0 rising to opaque white at 0.85 of the turn; past 0.85 the last colour
        // holds, so white stays solid through the final stretch.
        this.gradientPaint.setShader(new SweepGradient(this.centerX, this.centerY, new int[]{transparentColor, white}, new float[]{0.0F, 0.85F}));
        this.sweepPaint.setShader(new SweepGradient(this.centerX, this.centerY, new int[]{transparentColor, transparentColor, this.getContext().getResources().getColor(R.color.white_40_transparent)}, new float[]{0.0F, 0.76F, 1.0F}));
    }

    public static final void updateRotation(@NotNull HexagonScanView scanView, ValueAnimator anim) {
        Object animatedValue = anim.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            scanView.rotation = (Float) animatedValue;
            // postInvalidate schedules the redraw and can also be called off the UI thread.
            scanView.postInvalidate();
        }
    }

    public final void startScan() {
        this.scanAnimator.start();
    }
}
