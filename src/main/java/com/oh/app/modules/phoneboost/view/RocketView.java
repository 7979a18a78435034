/*
 * Draws a rocket bitmap, a flame bitmap under its base and a translucent trail that tapers from
 * the bottom corners of the view up to the rocket. The static update methods serve as animator
 * callbacks. Each one reads the animator's current Float, writes it into one of the shared fields
 * (progress, translateY, scaleX or the flame scales) and posts an invalidate so that onDraw uses
 * the new value. onDraw rebuilds the trail path on every frame from the view size and progress.
 * The animatorSet field is read here only to cancel it when the view detaches.
 */
package com.oh.app.modules.phoneboost.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import nc.renaelcrepus.tna.clean.BitmapUtil;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.NullChecks;
import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * 功能：火箭动画
 */
public final class RocketView extends View {

    /**
     * Reused on every frame: onDraw resets and rebuilds it before drawing.
     */
    public final Path bodyPath;
    public final Paint pathPaint;
    public final Paint bitmapPaint;
    public Bitmap rocketBitmap;
    public Bitmap fireBitmap;
    /**
     * Moves the rocket base, at fixed = height - dp(350) - (height - dp(130)) * progress; with
     * dp(1) = 1 px and height 1000, progress 0 gives 650, 0.5 gives 215 and 1 gives -220, which is
     * above the top edge.
     */
    public float progress;
    public float translateY;
    /**
     * Horizontal scale of the trail only; updateProgress sets it to 1 - progress, so the trail
     * narrows to nothing as progress reaches 1.
     */
    public float scaleX;
    /**
     * These starting scales equal what updateFireScale produces for an animated value of 0.
     */
    public float fireScaleX;
    public float fireScaleY;
    public AnimatorSet animatorSet;

    public RocketView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        NullChecks.checkNotNull(context, XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
        NullChecks.checkNotNull(context, XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
        Paint pnt = CommonUtils.newPaint(Paint.ANTI_ALIAS_FLAG);
        pnt.setStyle(Paint.Style.FILL);
        pnt.setColor(CollectionUtils.getColor(R.color.white_45_transparent));
        this.pathPaint = pnt;
        Paint bnt = new Paint(Paint.ANTI_ALIAS_FLAG);
        bnt.setStyle(Paint.Style.FILL);
        bnt.setColor(Color.WHITE);
        this.bitmapPaint = bnt;
        this.bodyPath = new Path();
        // checkNotNull makes construction fail if the resource cannot be decoded, instead of
        // letting onDraw fail later.
        Bitmap decodeResource = BitmapFactory.decodeResource(this.getResources(), R.drawable.png_phone_boost_rocket);
        NullChecks.checkNotNull(decodeResource);
        this.rocketBitmap = decodeResource;
        // The flame is loaded through BitmapUtil rather than BitmapFactory, and it is checked the
        // same way.
        Bitmap fireBmp = BitmapUtil.loadBitmap(context, R.drawable.svg_phone_boost_rocket_fire);
        NullChecks.checkNotNull(fireBmp);
        this.fireBitmap = fireBmp;
        this.scaleX = 1f;
        this.fireScaleX = 0.767f;
        this.fireScaleY = 0.966f;
    }

    /**
     * The animated value must be a Float: null throws NullPointerException and any other type
     * throws ClassCastException. For example, a value of 1 gives fireScaleX 0.958 and fireScaleY
     * 0.773, so the flame gets wider and shorter as the value grows.
     */
    public static final void updateFireScale(RocketView view, ValueAnimator anim) {
        NullChecks.checkNotNull(view, XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
        Object value = anim.getAnimatedValue();
        if (value != null) {
            view.fireScaleX = 0.767F + 0.191F * (Float) value;
        } else
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
        value = anim.getAnimatedValue();
        if (value != null) {
            view.fireScaleY = 0.966F - 0.193F * (Float) value;
            // The invalidate is posted only after both scales are written, so a frame never sees
            // one scale updated without the other.
            view.postInvalidate();
        } else
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
    }

    /**
     * This method and the four offset updaters below have the same body: each sets translateY,
     * which shifts the whole drawing vertically.
     */
    public static final void updateTranslateY(RocketView view, ValueAnimator anim) {
        NullChecks.checkNotNull(view, XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
        Object value = anim.getAnimatedValue();
        if (value != null) {
            view.translateY = (Float) value;
            view.postInvalidate();
        } else
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
    }

    /**
     * One animated value drives two fields: it moves the rocket up through progress and narrows
     * the trail through scaleX.
     */
    public static final void updateProgress(RocketView view, ValueAnimator anim) {
        Object value;
        NullChecks.checkNotNull(view, XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
        value = anim.getAnimatedValue();
        if (value != null) {
            view.progress = (Float) value;
        } else
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
        value = anim.getAnimatedValue();
        if (value != null) {
            // For example, a value of 0.25 leaves the trail at 0.75 of its full width.
            view.scaleX = 1f - (Float) value;
            view.postInvalidate();
        } else
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
    }

    public static final void updateLiftOffset(RocketView view, ValueAnimator anim) {
        NullChecks.checkNotNull(view, XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
        Object value = anim.getAnimatedValue();
        if (value != null) {
            view.translateY = (Float) value;
            view.postInvalidate();
        } else
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
    }

    public static final void updateHoverOffset(RocketView view, ValueAnimator anim) {
        NullChecks.checkNotNull(view, XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
        Object value = anim.getAnimatedValue();
        if (value != null) {
            view.translateY = (Float) value;
            view.postInvalidate();
        } else
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
    }

    public static final void updateLaunchOffset(RocketView view, ValueAnimator anim) {
        NullChecks.checkNotNull(view, XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
        Object value = anim.getAnimatedValue();
        if (value != null) {
            view.translateY = (Float) value;
            view.postInvalidate();
        } else
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
    }

    public static final void updateSettleOffset(RocketView view, ValueAnimator anim) {
        NullChecks.checkNotNull(view, XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
        Object value = anim.getAnimatedValue();
        if (value != null) {
            view.translateY = (Float) value;
            view.postInvalidate();
        } else
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops a running set from calling the updaters and posting
        // invalidates for a view that is off screen.
        AnimatorSet animatorSet = this.animatorSet;
        if(animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        NullChecks.checkNotNull(canvas, XorDecoder.decodeXor(new byte[]{} , new byte[]{}));
        super.onDraw(canvas);
        // The translation is never restored, so it shifts the rocket, the flame and the trail
        // alike.
        canvas.translate(0.0F, this.translateY);
        float fixed = getHeight() - CollectionUtils.dp(350) - (getHeight() - CollectionUtils.dp(130)) * progress;

        // a is the bottom edge and b is the horizontal centre; the trail is built symmetrically
        // around b.
        float a = getHeight();
        float b = (float) getWidth() / 2;

        this.bodyPath.reset();
        // The trail starts at the bottom-left corner and curves in to dp(5) left of centre at the
        // rocket base. It then crosses to dp(5) right of centre and mirrors back down to the
        // bottom-right corner, and close() joins it to the start.
        this.bodyPath.moveTo(0.0F, a);
        this.bodyPath.cubicTo(b - (float) CollectionUtils.dp(10), (float) getHeight() - (float) CollectionUtils.dp(30),
                b - (float) CollectionUtils.dp(5), a - (float) CollectionUtils.dp(250),
                b - (float) CollectionUtils.dp(5), fixed);

        this.bodyPath.lineTo((float) (getWidth() / 2) + (float) CollectionUtils.dp(5), fixed);
        this.bodyPath.cubicTo(
                b + (float) CollectionUtils.dp(5), a - (float) CollectionUtils.dp(250),
                b + (float) CollectionUtils.dp(10), a - (float) CollectionUtils.dp(30),
                (float) getWidth(), a);
        this.bodyPath.close();

        // Centres the rocket horizontally with its bottom edge on fixed, so it rides on the tip of
        // the trail.
        canvas.drawBitmap(this.rocketBitmap, b - this.rocketBitmap.getWidth() / 2, fixed - this.rocketBitmap.getHeight(), this.bitmapPaint);
        // save and restore keep the flame scaling from reaching the trail. The pivot sits at the
        // top centre of the flame, so the flame grows and shrinks from the rocket base.
        canvas.save();
        canvas.scale(this.fireScaleX, this.fireScaleY, b, fixed - (float) CollectionUtils.dp(5));
        canvas.drawBitmap(this.fireBitmap, b - this.fireBitmap.getWidth() / 2, fixed - (float) CollectionUtils.dp(5), this.bitmapPaint);
        canvas.restore();
        // Applied after restore and pivoted on the centre line, so only the trail narrows, evenly
        // on both sides; it is drawn last and lies over the flame.
        canvas.scale(scaleX , 1.0F, b, 0.0F);
        canvas.drawPath(this.bodyPath, this.pathPaint);
    }
}
