/*
 * Draws two nested hexagon outlines, each masked by a rotating mask bitmap, so the visible part of
 * the rings sweeps round in opposite directions. onSizeChanged fits the one parsed hexagon path
 * into an outer and an inner rectangle. onDraw strokes each fitted path in its own layer, then
 * applies the mask with DST_IN, rotated by +rotation for one ring and −rotation for the other. The
 * static update helpers copy a ValueAnimator's value into the alpha, rotation or clip radius, and
 * when clipToCircle is set, onDraw first clips to a circle of clipRadius around the centre. An
 * animatorSet, if one is set, is cancelled on detach.
 */
package com.oh.app.modules.junkclean.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * 中心扫描动画view
 */
public final class TwoHexagonBorderView extends View {
    /**
     * Radius of the circle that onDraw clips to when clipToCircle is set; updateRadius animates
     * it.
     */
    public float clipRadius;
    public final Bitmap maskBitmap;
    public boolean clipToCircle;
    /**
     * Angle in degrees applied to both masks, in opposite directions; updateRotation sets it.
     */
    public float rotation;
    public final Path clipCirclePath;
    /**
     * Source hexagon parsed in the constructor; it is never drawn itself, only fitted into the two
     * scaled paths.
     */
    public final Path outerHexPath;
    public final Path outerHexPathScaled;
    public final Path innerHexPathScaled;
    public final Paint innerStrokePaint;
    public final Paint strokePaint;
    /**
     * DST_IN keeps layer pixels only where the mask is opaque and scales their alpha by the mask's
     * alpha.
     */
    public final Paint maskPaint;
    public AnimatorSet animatorSet;

    public TwoHexagonBorderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.requireNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.requireNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Paint stroke = CommonUtils.newPaint(1);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(CollectionUtils.getColorRes(R.color.white_60_transparent));
        stroke.setStrokeWidth(CollectionUtils.dpToPx(4.15f));

        this.strokePaint = stroke;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint innerStroke = new Paint(1);
        innerStroke.setStyle(Paint.Style.STROKE);
        innerStroke.setColor(CollectionUtils.getColorRes(R.color.white_40_transparent));
        innerStroke.setStrokeWidth(CollectionUtils.dpToPx(4.15f));
        this.innerStrokePaint = innerStroke;
        Paint mask = new Paint(1);
        mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.maskPaint = mask;
        this.outerHexPath = new Path();
        this.clipCirclePath = new Path();
        this.outerHexPathScaled = new Path();
        this.innerHexPathScaled = new Path();
        Resources resources = getResources();
        Bitmap customResourceBitmap = BitmapFactory.decodeResource(resources, R.drawable.png_main_circle_mask);
        this.maskBitmap = customResourceBitmap;
        this.clipRadius = CollectionUtils.getFloat(180);
        // Fills outerHexPath; onSizeChanged takes its bounds as the source rectangle for both
        // fits.
        CollectionUtils.parsePath(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), this.outerHexPath);
    }

    public static final void updateAlpha(TwoHexagonBorderView view, ValueAnimator animator) {
        Preconditions.requireNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        // The animated value must be a Float; the whole view's alpha follows it directly.
        view.setAlpha(((Float) animatedValue).floatValue());
    }

    public static final void updateRotation(TwoHexagonBorderView view, ValueAnimator animator) {
        Preconditions.requireNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // The fraction from 0 to 1 maps to four full turns, so 0.25 gives 360 degrees.
        view.rotation = 1440.0f * animator.getAnimatedFraction();
        view.postInvalidate();
    }

    public static final void updateRadius(TwoHexagonBorderView view, ValueAnimator animator) {
        Preconditions.requireNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view.clipRadius = ((Float) animatedValue).floatValue();
        // Alpha falls as the fraction rises, so 0.75 gives 0.25, while the clip radius follows the
        // animated value.
        view.setAlpha(1 - animator.getAnimatedFraction());
        view.postInvalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.requireNotNull(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (this.clipToCircle) {
            this.clipCirclePath.reset();
            this.clipCirclePath.addCircle(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, this.clipRadius, Path.Direction.CCW);
            // The clip is set before either layer is saved, so both rings are cut to the circle.
            canvas.clipPath(this.clipCirclePath);
        }
        // Flag 31 is Canvas.ALL_SAVE_FLAG; the layer keeps the DST_IN mask confined to this ring,
        // and its paint is applied when the layer is merged back.
        int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.innerStrokePaint, 31);
        canvas.drawPath(this.outerHexPathScaled, this.innerStrokePaint);
        canvas.save();
        // The 1.5× scale enlarges the mask about the centre; restore undoes the scale and rotation
        // before the layer is merged.
        canvas.scale(1.5f, 1.5f, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
        canvas.rotate(this.rotation, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
        // These offsets centre the mask bitmap in the view before the scale and rotation act on
        // it.
        canvas.drawBitmap(this.maskBitmap, (((float) getWidth()) - ((float) this.maskBitmap.getWidth())) / 2.0f, (((float) getHeight()) - ((float) this.maskBitmap.getHeight())) / 2.0f, this.maskPaint);
        canvas.restore();
        canvas.restoreToCount(saveLayer);
        int saveLayer2 = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.strokePaint, 31);
        canvas.drawPath(this.innerHexPathScaled, this.strokePaint);
        canvas.save();
        canvas.scale(1.5f, 1.5f, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
        // Negative rotation turns this ring's mask the opposite way to the first ring.
        canvas.rotate(-this.rotation, ((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f);
        canvas.drawBitmap(this.maskBitmap, (((float) getWidth()) - ((float) this.maskBitmap.getWidth())) / 2.0f, (((float) getHeight()) - ((float) this.maskBitmap.getHeight())) / 2.0f, this.maskPaint);
        canvas.restore();
        canvas.restoreToCount(saveLayer2);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        RectF orignRectF = new RectF();
        // Bounds of the source path serve as the source rectangle for both fits.
        this.outerHexPath.computeBounds(orignRectF, true);
        // The outer ring is inset 10.43 dp from each edge and the inner ring 42.9 dp, so the inner
        // hexagon sits within the outer one.
        RectF outerRectF = new RectF(CollectionUtils.dpToPx(10.43f), CollectionUtils.dpToPx(10.43f), ((float) w) - CollectionUtils.dpToPx(10.43f), ((float) h) - CollectionUtils.dpToPx(10.43f));
        RectF innerRectF = new RectF(CollectionUtils.dpToPx(42.9f), CollectionUtils.dpToPx(42.9f), ((float) w) - CollectionUtils.dpToPx(42.9f), ((float) h) - CollectionUtils.dpToPx(42.9f));
        Matrix matrix = new Matrix();
        // CENTER keeps the hexagon's aspect ratio and centres it in the target rectangle, so a
        // non-square view leaves a gap on the longer sides.
        matrix.setRectToRect(orignRectF, outerRectF, Matrix.ScaleToFit.CENTER);
        // Transforming into a separate destination leaves outerHexPath unchanged, so it can be
        // fitted again for the inner ring.
        this.outerHexPath.transform(matrix, this.outerHexPathScaled);
        matrix.setRectToRect(orignRectF, innerRectF, Matrix.ScaleToFit.CENTER);
        this.outerHexPath.transform(matrix, this.innerHexPathScaled);
    }
}
