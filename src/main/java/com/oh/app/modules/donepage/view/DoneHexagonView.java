/*
 * Draws a completion badge made of up to three layers: a translucent filled hexagon, an optional
 * white hexagon ring seen through a rotating circular mask, and an optional white check mark that
 * is drawn progressively and scaled about the centre. The constructor parses the hexagon outline
 * once into hexPath. onSizeChanged fits that outline to the view as scaledHexPath and rebuilds
 * checkPath and its PathMeasure, so the view draws nothing until it has been sized. The static
 * callbacks copy animator progress into shared fields (ring alpha, scale, rotation, check segment)
 * that onDraw reads, while drawMask and drawCheck choose which of the optional layers are painted.
 */
package com.oh.app.modules.donepage.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * View for draw Hex
 */
public final class DoneHexagonView extends View {

    /**
     * Stroke for the hexagon ring. onHexagonDrawUpdate sets its alpha, and onDraw also uses it to
     * composite the masked layer.
     */
    public final Paint ringPaint;
    public final Paint checkPaint;
    public final Paint fillPaint;
    public final Paint maskPaint;

    /**
     * Outline in its parsed coordinates. Only scaledHexPath, its copy fitted to the view, is ever
     * drawn.
     */
    public final Path hexPath;
    public final Path scaledHexPath;
    public final Path checkPath;
    /**
     * Leading part of checkPath, rebuilt on every check update; onDraw strokes this path rather
     * than checkPath.
     */
    public final Path checkSegmentPath;
    public final PathMeasure checkMeasure;
    public final Bitmap maskBitmap;

    public AnimatorSet animatorSet;

    /**
     * Angle in degrees that turns the mask bitmap about the view centre.
     */
    public float rotation;
    /**
     * Multiplier for the check mark only; the default of 1 draws it at its laid-out size.
     */
    public float scale;

    /**
     * Both flags start false, so by default only the translucent fill is painted.
     */
    public boolean drawMask;
    public boolean drawCheck;

    public DoneHexagonView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));

        this.ringPaint = CommonUtils.newPaint(1);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(CollectionUtils.dpToPx(7.0f));

        this.checkPaint = new Paint(1);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setColor(Color.WHITE);
        checkPaint.setStrokeWidth(CollectionUtils.toPixels(10));

        this.fillPaint = new Paint(1);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(CollectionUtils.getColor(R.color.white_20_transparent));
        fillPaint.setStrokeWidth(CollectionUtils.dpToPx(7.0f));

        this.maskPaint = new Paint(1);
        // DST_IN keeps the pixels already in the layer only where the mask bitmap is opaque,
        // weighted by the mask's alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        this.hexPath = new Path();
        this.scaledHexPath = new Path();
        this.checkPath = new Path();
        this.checkSegmentPath = new Path();
        this.checkMeasure = new PathMeasure();
        // Decoded once and drawn at its own pixel size, centred, so its size does not follow the
        // view.
        this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.png_main_circle_mask);

        this.scale = 1.0f;

        // The parsed coordinates can have any scale or origin, because onSizeChanged maps their
        // bounds onto the view.
        CollectionUtils.parsePath(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), hexPath);
    }

    /**
     * Copies the animator's value into scale. A null value throws, and a value that is not a Float
     * fails the cast.
     */
    public static final void onScaleUpUpdate(DoneHexagonView doneHexagonView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(doneHexagonView, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();

        if (animatedValue != null) {
            doneHexagonView.scale = ((Float) animatedValue).floatValue();
        } else {
            throw new NullPointerException(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    public static final void onCheckUpdate(DoneHexagonView doneHexagonView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(doneHexagonView, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        // getSegment appends to its destination, so without this reset every frame would stack
        // onto the previous ones.
        doneHexagonView.checkSegmentPath.reset();
        PathMeasure measure = doneHexagonView.checkMeasure;
        float length = measure.getLength();
        // Draws the mark from its start point; for example, a fraction of 0.5 on a path of length
        // L keeps the first L/2.
        measure.getSegment(0.0f, valueAnimator.getAnimatedFraction() * length, doneHexagonView.checkSegmentPath, true);
    }

    /**
     * Same as onScaleUpUpdate; both write the same scale field.
     */
    public static final void onScaleDownUpdate(DoneHexagonView doneHexagonView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(doneHexagonView, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();

        if (animatedValue != null) {
            doneHexagonView.scale = ((Float) animatedValue).floatValue();
        } else {
            throw new NullPointerException(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    public static final void onRotateUpdate(DoneHexagonView doneHexagonView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(doneHexagonView, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        Object animatedValue = valueAnimator.getAnimatedValue();

        if (animatedValue != null) {
            doneHexagonView.rotation = ((Float) animatedValue).floatValue();
            // Of these callbacks, only this one requests a redraw itself.
            doneHexagonView.postInvalidate();
        } else {
            throw new NullPointerException(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    public static final void onFadeInUpdate(DoneHexagonView doneHexagonView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(doneHexagonView, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        // Uses the fraction instead of the animated value, so the view grows from 0 to full size
        // whatever range the animator has.
        doneHexagonView.setScaleX(valueAnimator.getAnimatedFraction());
        doneHexagonView.setScaleY(valueAnimator.getAnimatedFraction());
    }

    public static final void onHexagonDrawUpdate(DoneHexagonView doneHexagonView, ValueAnimator valueAnimator) {
        Preconditions.checkNotNull(doneHexagonView, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        // The fraction maps to an alpha of 0–255; for example, 0.5 gives 127.5, which is truncated
        // to 127.
        float alpha = (float) ((int) (valueAnimator.getAnimatedFraction() * 255));
        doneHexagonView.ringPaint.setAlpha((int) alpha);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the animations so their callbacks no longer touch a detached view.
        if (this.animatorSet != null) {
            AnimatorSet set = this.animatorSet;
            set.cancel();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        // The fill is drawn first so that the ring and the check sit on top of it.
        canvas.drawPath(this.scaledHexPath, this.fillPaint);

        if (this.drawMask) {
            // The ring and the mask go into an offscreen layer so that DST_IN cuts only the ring
            // and not the fill below. On restore, the layer is composited with ringPaint.
            int saveLayerCount = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.ringPaint, 31);
            canvas.drawPath(this.scaledHexPath, this.ringPaint);
            // The ring is already drawn, so this rotation turns only the mask; restoreToCount
            // undoes it afterwards.
            canvas.rotate(this.rotation, (float) getWidth() / 2.0f, (float) getHeight() / 2.0f);
            // Centres the mask; for example, a view 300 px wide with a mask 200 px wide puts its
            // left edge at 50.
            canvas.drawBitmap(this.maskBitmap, ((float) getWidth() - (float) this.maskBitmap.getWidth()) / 2.0f, ((float) getHeight() - (float) this.maskBitmap.getHeight()) / 2.0f, this.maskPaint);
            canvas.restoreToCount(saveLayerCount);
        }

        if (this.drawCheck) {
            canvas.save();
            // Scales about the centre, so a scale below 1 shrinks the check toward the middle of
            // the hexagon.
            canvas.scale(this.scale, this.scale, (float) getWidth() / 2.0f, (float) getHeight() / 2.0f);
            canvas.drawPath(this.checkSegmentPath, this.checkPaint);
            canvas.restore();
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        RectF srcF = new RectF();
        this.hexPath.computeBounds(srcF, true);
        // Insets the target by 5.215 dp on each side. CENTER keeps the outline's aspect ratio and
        // centres it in the inset rectangle.
        RectF dstF = new RectF(CollectionUtils.dpToPx(5.215f), CollectionUtils.dpToPx(5.215f), (float) w - CollectionUtils.dpToPx(5.215f), (float) h - CollectionUtils.dpToPx(5.215f));
        Matrix matrix = new Matrix();
        matrix.setRectToRect(srcF, dstF, Matrix.ScaleToFit.CENTER);
        this.hexPath.transform(matrix, this.scaledHexPath);
        // Rebuild the check mark for the new size instead of appending to the old one
        this.checkPath.reset();
        // The check is placed by fractions of the size; for example, at 200×200 it runs from (65,
        // 102) to (90, 120) to (129, 76).
        this.checkPath.moveTo((float) this.getWidth() * 0.325f, (float) this.getHeight() * 0.51f);
        this.checkPath.lineTo((float) this.getWidth() * 0.45f, (float) this.getHeight() * 0.6f);
        this.checkPath.lineTo((float) this.getWidth() * 0.645f, (float) this.getHeight() * 0.38f);
        // forceClosed is false, so the length covers only the two strokes and not a closing line
        // back to the start.
        this.checkMeasure.setPath(this.checkPath, false);
    }

}
