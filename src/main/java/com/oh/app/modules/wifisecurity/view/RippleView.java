/*
 * Draws a pulsing ring shaped like a rounded hexagon. onSizeChanged builds the outline once per
 * size into basePath, fitted and centered in the view, and derives ringOffset from the width. Each
 * tick of the ValueAnimator calls updateRipple. It sets the fill alpha from the animated value and
 * rebuilds ripplePath as two copies of the outline scaled about the view center, one slightly
 * smaller, so that onDraw fills only the ring between them. The constructor configures the
 * animator but does not start it, and nothing is drawn while alpha is zero.
 */
package com.oh.app.modules.wifisecurity.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.BitmapConverter;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class RippleView extends View {

    public final Path basePath = new Path();
    public final Paint paint = new Paint();
    /**
     * Peak fill alpha on the 0-255 scale, about 40 percent opacity; updateRipple ramps alpha up to
     * it and back down to zero.
     */
    public final int maxAlpha = 102;
    public int alpha;
    public ValueAnimator animator;
    public final Path innerPath = new Path();
    public final Matrix matrix = new Matrix();
    /**
     * Difference between the outer and inner scale factors; the 0.01 default only holds until
     * onSizeChanged recomputes it from the width.
     */
    public float ringOffset = 0.01F;
    public final Path ripplePath = new Path();
    /**
     * Scale bounds passed to CommonUtils.scaledOffset together with the animated fraction to get
     * the outline's scale for each frame.
     */
    public final float startScale = 0.7714286F;
    public final float endScale = 2.0357141F;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        new LinkedHashMap<>();

        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.WHITE);
        this.paint.setAlpha(0);
        this.paint.setStyle(Paint.Style.FILL);

        // The integer values 0 to 5900 are a timeline for the alpha envelope, not pixels. With
        // linear interpolation over 1520 ms the value advances about 3.9 per millisecond, so the
        // fade-in peak at 2400 arrives near 618 ms.
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 5900);
        Preconditions.checkNotNullExpressionValue(ofInt, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.animator = ofInt;
        this.animator.setDuration(1520L);
        CommonUtils.setLinearInterpolator(this.animator);
        this.animator.addUpdateListener(animation -> RippleView.updateRipple(RippleView.this, (ValueAnimator) animation));
    }

    public static final void updateRipple(RippleView view, ValueAnimator animation) {
        Preconditions.checkNotNullParameter(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animation.getAnimatedValue();
        // A null animated value skips all updates and reaches the NullPointerException at the end.
        if (animatedValue != null) {
            int value = (Integer) animatedValue;
            // Fade in up to 2400, then fade out over the remaining 3500
            if (value <= 2400) {
                // Example: value 1200 gives 1200 / 2400 * 102 = 51.
                view.alpha = (int) ((((float) value) / 2400.0f) * ((float) view.maxAlpha));
            } else {
                // Example: value 4150 gives 102 * (1 - 1750 / 3500) = 51; at 5900 alpha reaches 0,
                // so onDraw stops drawing.
                view.alpha = (int) (((float) view.maxAlpha) * (1.0f - (((float) (value - 2400)) / 3500.0f)));
            }
            float fraction = animation.getAnimatedFraction();
            Path path = view.ripplePath;
            float scale = CommonUtils.scaledOffset(view.endScale, view.startScale, fraction, view.startScale);
            // Scaling about the view center makes the outline grow in place. Transforming into
            // ripplePath replaces its previous contents, so rings from earlier frames do not pile
            // up.
            view.matrix.setScale(scale, scale, ((float) view.getWidth()) / 2.0f, ((float) view.getHeight()) / 2.0f);
            view.basePath.transform(view.matrix, path);
            view.matrix.setScale(scale - view.ringOffset, scale - view.ringOffset, ((float) view.getWidth()) / 2.0f, ((float) view.getHeight()) / 2.0f);
            view.basePath.transform(view.matrix, view.innerPath);
            // Even-odd fill leaves only the thin ring between the outer and inner outline
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addPath(view.innerPath);
            view.invalidate();
            return;
        }
        throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rounded hexagon outline in a 792-unit design space, scaled and centered below
        Path path = this.basePath;
        path.reset();
        path.moveTo(410.3F, 62.2F);
        path.lineTo(410.0F, 62.0F);
        path.cubicTo(401.2F, 57.2F, 390.4F, 57.2F, 381.7F, 62.2F);
        path.lineTo(114.1F, 216.6F);
        path.cubicTo(105.3F, 221.7F, 99.8F, 231.2F, 99.8F, 241.5F);
        path.lineTo(99.8F, 550.4F);
        path.cubicTo(99.8F, 560.7F, 105.3F, 570.2F, 114.1F, 575.3F);
        path.lineTo(381.6F, 729.8F);
        path.cubicTo(390.4F, 734.9F, 401.5F, 734.9F, 410.3F, 729.8F);
        path.lineTo(677.8F, 575.3F);
        path.cubicTo(686.6F, 570.2F, 692.1F, 560.7F, 692.1F, 550.4F);
        path.lineTo(692.1F, 241.5F);
        path.cubicTo(692.1F, 231.2F, 686.6F, 221.7F, 677.8F, 216.6F);
        path.lineTo(410.3F, 62.2F);
        path.close();
        Matrix scaleMatrix = new Matrix();
        // Example: w = 1080 gives s2 = 1080 / 792 * 0.703 * 1.2 ≈ 1.150, so the 792-unit box
        // becomes about 911 px wide. It is then shifted by 540 - 455.5 ≈ 84.5 px to center it
        // horizontally, and h is used the same way vertically.
        float s2 = (((float) w) / 792.0F) * 0.703F * 1.2F;
        scaleMatrix.setScale(s2, s2);
        scaleMatrix.postTranslate((((float) w) / 2.0f) - ((792.0F * s2) / 2.0f), (((float) h) / 2.0f) - ((792.0F * s2) / 2.0f));
        path.transform(scaleMatrix);
        // Turns the converted 1.7 into a scale difference relative to half the view width;
        // updateRipple subtracts this value from the outer scale to get the inner outline.
        this.ringOffset = BitmapConverter.convert(1.7F) / (((float) w) / 2.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas != null) {
            // Skipping at zero alpha means nothing is drawn before the first tick or after the
            // fade-out finishes.
            if (this.alpha > 0) {
                this.paint.setAlpha(this.alpha);
                canvas.drawPath(this.ripplePath, this.paint);
            }
        }
    }
}
