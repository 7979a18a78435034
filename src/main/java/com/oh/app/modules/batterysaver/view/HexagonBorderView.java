/*
 * Draws an animated emblem from four bitmaps loaded once in the constructor: an outer hexagon that
 * grows and fades in, three rotating bands cut out of it, an inner hexagon lit by a spinning sweep
 * gradient, and two more hexagons that grow from 0.6 to 1.4 times their size. Five ValueAnimators
 * write scale, angle and alpha fields through the static update methods, and onDraw reads those
 * fields on every frame. onSizeChanged has to run before drawing means anything, because it sets
 * the size, the center, the cut-out band and the gradient that onDraw uses.
 */
package com.oh.app.modules.batterysaver.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.oh.app.R;

import nc.renaelcrepus.tna.clean.BitmapUtil;
import nc.renaelcrepus.tna.clean.Dimens;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.ViewAnimatorListener;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * 三个旋转矩形的裁剪
 * 通过 layerPaint + Xfermode 去实现
 */
public final class HexagonBorderView extends View {
    /**
     * These are set only in onSizeChanged. Until then all four are zero, so onDraw's layers have
     * empty bounds and every scale or rotation pivots on the top-left corner.
     */
    public float width;
    public float height;
    public float centerX;
    public float centerY;

    // 外六边形周角的缩放
    public float      outerScale = 0.74f;
    // 外圈六边形边框的旋转
    public float      hexagonRotation;
    // 中部渐变弧度的旋转角度
    public float      circleRotation;
    // 对比外六边形用的缩放
    public float      scaleHexagon;
    // - 目标形状, 独立与 outerHexagon 进行缩放动画
    public float      cropScale;
    /**
     * Opacity from 0 to 255 for the outer hexagon, written by updateOuterScale. It starts at the
     * int default of zero, so the outer hexagon stays invisible until that animator runs.
     */
    public int        alpha;

    /**
     * bitmapPaint draws plain bitmaps, hexagonPaint erases the bands, layerPaint carries the outer
     * hexagon's alpha, and circlePaint paints the gradient.
     */
    public final Paint bitmapPaint;
    public final Paint hexagonPaint;
    public final Paint layerPaint;
    public final Paint circlePaint;

    // 下降的矩形
    public final RectF rectBounds;

    /**
     * Each bitmap is drawn centered at its own pixel size, multiplied by the matching scale field.
     */
    public Bitmap outerHexagonBitmap;
    public Bitmap innerHexagonBitmap;
    public Bitmap outerScaleHexagonBitmap;
    public Bitmap cropScaleHexagonBitmap;

    // 清空 Xfermode
    public final PorterDuffXfermode dstOutXfermode =
            new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    // 交叉混合颜色
    public final PorterDuffXfermode srcAtopXfermode =
            new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    public ValueAnimator outerScaleAnimator;
    public ValueAnimator rotationAnimator;
    public ValueAnimator circleRotationAnimator;
    public ValueAnimator scaleHexagonAnimator;
    public ValueAnimator cropScaleAnimator;

    public HexagonBorderView(Context context, AttributeSet s) {
        super(context, s, 0);
        Preconditions.checkParameterNotNull(context, XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        Preconditions.checkParameterNotNull(context, XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));

        Bitmap bitmap = BitmapUtil.loadBitmap(context, R.drawable.svg_battery_saver_outer_hexagon);
        Preconditions.checkNotNull(bitmap);
        outerHexagonBitmap = bitmap;
        Bitmap bitmap1 = BitmapUtil.loadBitmap(context, R.drawable.svg_battery_saver_inner_hexagon);
        Preconditions.checkNotNull(bitmap1);
        innerHexagonBitmap = bitmap1;
        Bitmap bitmap2 = BitmapUtil.loadBitmap(context, R.drawable.svg_battery_saver_outer_scale_hexagon);
        Preconditions.checkNotNull(bitmap2);
        outerScaleHexagonBitmap = bitmap2;
        Bitmap bitmap3 = BitmapUtil.loadBitmap(context, R.drawable.svg_battery_saver_crop_scale_hexagon);
        Preconditions.checkNotNull(bitmap3);
        cropScaleHexagonBitmap = bitmap3;

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hexagonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        rectBounds = new RectF();

        // Both grow animators start at 0.6, so giving the fields that value keeps the first frame
        // from jumping.
        scaleHexagon = cropScale = 0.6f;

        hexagonPaint.setStyle(Paint.Style.FILL);

        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);

        LinearInterpolator interpolator = new LinearInterpolator();

        // Scale and alpha rise together. At 220 ms the fraction is 0.5, which gives a scale of
        // 0.87 and an alpha of 127.
        outerScaleAnimator = ValueAnimator.ofFloat(0.74f, 1.0f);
        Preconditions.checkAnimator(outerScaleAnimator, XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        outerScaleAnimator.setDuration(440L);
        outerScaleAnimator.setInterpolator(interpolator);
        outerScaleAnimator.addUpdateListener(a -> updateOuterScale(this, a));

        // The three bands sit 120 degrees apart, so the pattern at 120 matches the pattern at 0.
        // Repeating 0 to 120 every 1750 ms therefore loops without a visible jump.
        rotationAnimator = ValueAnimator.ofFloat(0, 360.0f / 3);
        Preconditions.checkAnimator(rotationAnimator, XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        rotationAnimator.setDuration(1750L);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(interpolator);
        rotationAnimator.addUpdateListener(a -> updateHexagonRotation(this, a));

        // The gradient repeats every half turn, so looping 0 to 180 every 630 ms looks like
        // continuous spinning.
        circleRotationAnimator = ValueAnimator.ofFloat(0, 360.0f / 2);
        Preconditions.checkAnimator(circleRotationAnimator, XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        circleRotationAnimator.setDuration(630L);
        circleRotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        circleRotationAnimator.setInterpolator(interpolator);
        circleRotationAnimator.addUpdateListener(a -> updateCircleRotation(this, a));

        // If every animator starts at the same moment, this one runs from 400 to 940 ms.
        scaleHexagonAnimator = ValueAnimator.ofFloat(0.6f, 1.4f);
        Preconditions.checkAnimator(scaleHexagonAnimator, XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        scaleHexagonAnimator.setDuration(540L);
        scaleHexagonAnimator.setInterpolator(interpolator);
        scaleHexagonAnimator.setStartDelay(400);
        scaleHexagonAnimator.addUpdateListener(a -> updateScaleHexagon(this, a));


        // Under the same shared start this runs from 590 to 990 ms, so it trails scaleHexagon
        // while they overlap.
        cropScaleAnimator = ValueAnimator.ofFloat(0.6f, 1.4f);
        Preconditions.checkAnimator(cropScaleAnimator, XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        cropScaleAnimator.setDuration(400L);
        cropScaleAnimator.setInterpolator(interpolator);
        cropScaleAnimator.setStartDelay(590);
        cropScaleAnimator.addUpdateListener(a -> updateCropScale(this, a));

        cropScaleAnimator.addListener(new ViewAnimatorListener(this));

        // 矩形下降的转换模式
        hexagonPaint.setXfermode(dstOutXfermode);
        // 外圈渐变颜色的混合模式
        circlePaint.setXfermode(srcAtopXfermode);
    }

    //========================================================
    // 绘制
    //========================================================
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no canvas there is nothing to draw into, so the method returns before touching any
        // layers.
        if (canvas == null) {
            return;
        }
        // saveLayer 会创建一个新图层
        // 所有的绘制都进到了这个图层里面，restore 时再合并回原画布
        int saveLayer = canvas.saveLayer(0, 0, width, height, layerPaint, Canvas.ALL_SAVE_FLAG);
        // Everything up to restoreToCount stays in the offscreen layer. The DST_OUT bands
        // therefore erase only the outer hexagon, not whatever the parent drew underneath.
        canvas.save();
        {
            // 缩放
            layerPaint.setAlpha(alpha);
            // Scaling about the center keeps the hexagon centered while it grows from 0.74 to 1.0.
            canvas.scale(outerScale, outerScale, centerX, centerY);
            // Centering example: in a 400-wide view, a 300-wide bitmap is drawn at x = (400 - 300)
            // / 2 = 50, before the scale is applied.
            canvas.drawBitmap(outerHexagonBitmap, (width - outerHexagonBitmap.getWidth()) / 2.0f, (height - outerHexagonBitmap.getHeight()) / 2.0f, layerPaint);
        }
        canvas.restore();

        canvas.save();
        {
            // 1. 旋转
            canvas.rotate(hexagonRotation, centerX, centerY);
            // 2. 旋转 - 裁出区域
            canvas.drawRect(rectBounds, hexagonPaint);
        }

        // 旋转 120度
        canvas.rotate(120.0f, centerX, centerY);
        // The rotations add up, so the three bands land at hexagonRotation, then 120 and 240
        // degrees past it. The restore below pops the save above and drops all three rotations
        // together.
        canvas.drawRect(rectBounds, hexagonPaint);
        canvas.rotate(120.0f, centerX, centerY);
        canvas.drawRect(rectBounds, hexagonPaint);
        canvas.restore();

        // Merging the layer back puts the faded outer hexagon, with its three gaps, onto the view.
        canvas.restoreToCount(saveLayer);

        // This second layer is saved with circlePaint, so its SRC_ATOP mode also decides how the
        // layer merges back: the layer shows only where something is already drawn.
        saveLayer = canvas.saveLayer(0, 0, width, height, circlePaint, Canvas.ALL_SAVE_FLAG);
        {
            // (3) 绘制中间变化弧度的区域
            canvas.drawBitmap(innerHexagonBitmap, (width - innerHexagonBitmap.getWidth()) / 2.0f, (height - innerHexagonBitmap.getHeight()) / 2.0f, bitmapPaint);

            canvas.save();
            {
                canvas.rotate(circleRotation, centerX, centerY);
                // Under SRC_ATOP the gradient circle colors only the inner hexagon's opaque
                // pixels. The rest of the circle leaves no mark.
                canvas.drawCircle(centerX, centerY, Dimens.CIRCLE_RADIUS, circlePaint);
            }
            canvas.restore();
        }
        canvas.restoreToCount(saveLayer);

        canvas.save();
        {
            // This is drawn outside any layer, directly over the composited result.
            canvas.scale(scaleHexagon, scaleHexagon, centerX, centerY);
            // (4) 对比外六边形
            canvas.drawBitmap(outerScaleHexagonBitmap, (width - outerScaleHexagonBitmap.getWidth()) / 2.0f, (height - outerScaleHexagonBitmap.getHeight()) / 2.0f, bitmapPaint);
        }
        canvas.restore();

        canvas.save();
        {
            // Drawn last, so the target shape sits on top of everything else.
            canvas.scale(cropScale, cropScale, centerX, centerY);
            // (5) 目标形状
            canvas.drawBitmap(cropScaleHexagonBitmap, (width - cropScaleHexagonBitmap.getWidth()) / 2.0f, (height - cropScaleHexagonBitmap.getHeight()) / 2.0f, bitmapPaint);
        }
        canvas.restore();
    }

    //========================================================
    // 坐标系更新
    //========================================================
    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        this.width = width;
        this.height = height;
        this.centerX = width / 2.0f;
        // Example: a 400×300 view gives a center of (200, 150). The band set next spans x from 0
        // to 200, the left half up to the center, and runs vertically from RECT_TOP_OFFSET above
        // the center to RECT_BOTTOM_OFFSET below it. Rotating it about the center sweeps it like a
        // clock hand.
        this.centerY = height / 2.0f;

        // 矩形下降的范围
        rectBounds.set(0, centerY - Dimens.RECT_TOP_OFFSET, centerX, centerY + Dimens.RECT_BOTTOM_OFFSET);

        int transparent = getResources().getColor(R.color.white_00_transparent);
        // The stops give two identical half turns, each a quarter-turn ramp from transparent to
        // white. The 0.5 stop is listed twice, white then transparent, which makes a hard edge
        // after the first ramp. The sweep follows the view center, so it must be rebuilt on every
        // size change.
        Shader shader = new SweepGradient(centerX, centerY, new int[]{transparent, transparent, Color.WHITE, transparent, transparent, Color.WHITE}, new float[]{0.0f, 0.25f, 0.5f, 0.5f, 0.75f, 1.f});
        // 外圈渐变
        circlePaint.setShader(shader);
    }

    //========================================================
    // 位置旋转, 大小更新
    //========================================================
    public static final void updateScaleHexagon(HexagonBorderView viewRef, ValueAnimator a) {
        // Each update method is static and receives the view from its animator's lambda. The view
        // argument is checked, and a null animated value throws before the cast.
        Preconditions.checkParameterNotNull(viewRef, XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        Object animatedValue = a.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        }
        // The cast cannot fail here, because ofFloat animators yield Float values.
        viewRef.scaleHexagon = (Float) animatedValue;
    }

    public static final void updateHexagonRotation(HexagonBorderView viewRef, ValueAnimator a) {
        Preconditions.checkParameterNotNull(viewRef, XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        Object animatedValue = a.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        }
        viewRef.hexagonRotation = (Float) animatedValue;
        // Of the five update methods, only this one requests a redraw. The other fields show up on
        // whatever frame is drawn next.
        viewRef.postInvalidate();
    }

    public static final void updateCircleRotation(HexagonBorderView viewRef, ValueAnimator a) {
        Preconditions.checkParameterNotNull(viewRef, XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        Object animatedValue = a.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        }
        viewRef.circleRotation = (Float) animatedValue;
    }

    public static final void updateOuterScale(HexagonBorderView viewRef, ValueAnimator a) {
        Preconditions.checkParameterNotNull(viewRef, XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        Object animatedValue = a.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        }
        viewRef.outerScale = (Float) animatedValue;
        // The fraction goes from 0 to 1 and the int cast truncates, so a fraction of 0.5 gives 127
        // rather than 128, and only the final frame reaches 255.
        viewRef.alpha = (int) (a.getAnimatedFraction() * 255);
    }

    public static final void updateCropScale(HexagonBorderView viewRef, ValueAnimator a) {
        Preconditions.checkParameterNotNull(viewRef, XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        Object animatedValue = a.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[] {  }, new byte[] {  }));
        }
        // No redraw is requested here, so cropScale takes effect on the next frame drawn for
        // another reason.
        viewRef.cropScale = (Float) animatedValue;
    }

}
