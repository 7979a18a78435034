/*
 * Draws a fan bitmap clipped to a path-shaped scan area, spins it and lays a cover bitmap over it,
 * all driven by one AnimatorSet. onSizeChanged fits fanPath into the view with a 55dp inset and
 * stores the result in scanPath. onDraw then clips to a copy of scanPath each frame and draws both
 * bitmaps through the same rotation matrix. startAnimation plays five ValueAnimators together;
 * their update callbacks write rotation, coverScale, paint alpha and view scale.
 */
package com.oh.app.modules.junkclean.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.oh.app.R;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class FanScanView extends View {

    public Bitmap fanBitmap;
    public Bitmap coverBitmap;

    public Paint fanPaint = CommonUtils.newPaint(Paint.ANTI_ALIAS_FLAG);
    public Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * fanPath keeps the shape in its own coordinates and is not changed after setup; scanPath is a
     * copy fitted to the current size, and clipPath is a per-frame scratch copy that may be scaled
     * in place.
     */
    public final Path fanPath = new Path();
    public final Path scanPath = new Path();
    public final Path clipPath = new Path();

    public final Matrix rotateMatrix = new Matrix();
    public final Matrix scaleMatrix = new Matrix();

    public AnimatorSet animatorSet;

    /**
     * Rotation is in degrees and goes from 0 up to 720 as rotateFan runs; coverScale is the cover
     * clip's scale factor around the view center and is written by shrinkCover.
     */
    public float rotation;
    public float coverScale;

    public boolean coverVisible;

    public FanScanView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        Bitmap fan = BitmapFactory.decodeResource(this.getResources(), R.drawable.png_junk_clean_fan);
        Preconditions.checkNotNull(fan);
        this.fanBitmap = fan;
        Bitmap cover = BitmapFactory.decodeResource(this.getResources(), R.drawable.png_junk_clean_fan_cover);
        Preconditions.checkNotNull(cover);
        this.coverBitmap = cover;

        // onSizeChanged reads fanPath's bounds, so whatever this call leaves in fanPath is the
        // shape that later gets fitted to the view.
        CollectionUtils.bindPath(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), this.fanPath);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling stops update callbacks from writing fields and posting redraws after the view
        // is detached; the set is null if startAnimation never ran.
        AnimatorSet set = this.animatorSet;
        if (set != null) {
            set.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkParameterIsNotNull(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        super.onDraw(canvas);

        // clipPath is rebuilt from scanPath on every frame because the cover step transforms it in
        // place; without the reset, each frame's scale would pile onto the last.
        this.clipPath.reset();
        this.clipPath.addPath(this.scanPath);
        canvas.clipPath(this.clipPath);
        // Rotation pivots on the view center with a 1.5 degree offset; at rotation 360 the matrix
        // turns the bitmap 358.5 degrees.
        this.rotateMatrix.setRotate(this.rotation - 1.5f, this.getWidth() / 2.f, this.getHeight() / 2.f);
        canvas.drawBitmap(this.fanBitmap, this.rotateMatrix, this.fanPaint);

        if (this.coverVisible) {
            // 缩放覆盖层
            this.scaleMatrix.setScale(this.coverScale, this.coverScale, this.getWidth() / 2.f,
                    this.getHeight() / 2.f);
            // The second clip intersects the first, so the cover shows only inside the scaled
            // path; at coverScale 0.5 that is the scan shape shrunk to half size around the
            // center.
            this.clipPath.transform(this.scaleMatrix);
            canvas.clipPath(this.clipPath);
            canvas.drawBitmap(this.coverBitmap, this.rotateMatrix, this.coverPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 转换扇区域
        RectF oldRect = new RectF();
        fanPath.computeBounds(oldRect, true);
        // The target area is the view inset by 55dp on every side; for a 400x400 px view where
        // 55dp is 110 px, it is the square from 110 to 290.
        RectF newRect = new RectF(CollectionUtils.dpToPx(55), CollectionUtils.dpToPx(55),
                w - CollectionUtils.dpToPx(55), h - CollectionUtils.dpToPx(55));
        Matrix matrix = new Matrix();
        // CENTER keeps the aspect ratio and centers the path inside newRect, so a non-square view
        // leaves slack on its longer axis; writing into scanPath keeps fanPath as the source for
        // later resizes.
        matrix.setRectToRect(oldRect, newRect, Matrix.ScaleToFit.CENTER);
        this.fanPath.transform(matrix, this.scanPath);
    }

    /**
     * Builds the five phases as separate animators and plays them together in one set; each
     * phase's start point comes from its own duration and the arguments given to
     * CommonUtils.createAnimator, not from sequencing in the set.
     */
    public final void startAnimation() {
        final LinearInterpolator interpolator = new LinearInterpolator();

        // 扇出现
        final ValueAnimator scaleInAnimator = ValueAnimator.ofFloat(0.f, 1.f);
        scaleInAnimator.setDuration(200L);
        Preconditions.checkExpressionValueIsNotNull(scaleInAnimator, "");
        scaleInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

                // The view becomes visible only when the grow-in begins.
                FanScanView.this.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        // Grows the view scale and the fan alpha from zero over the first 200 ms.
        scaleInAnimator.addUpdateListener(animation -> FanScanView.scaleFanIn(FanScanView.this, animation));

        // 旋转
        final ValueAnimator rotateAnimator = ValueAnimator.ofFloat(0.f, 1.f);
        rotateAnimator.setInterpolator(interpolator);
        rotateAnimator.setDuration(3000L);
        rotateAnimator.addUpdateListener(animation -> FanScanView.rotateFan(FanScanView.this, animation));

        // 覆盖层淡入
        final ValueAnimator coverInAnimator = CommonUtils.createAnimator(new float[]{0.f, 1.f},
                interpolator, 3190L, 310L);
        Preconditions.checkExpressionValueIsNotNull(coverInAnimator, "");
        coverInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

                FanScanView.this.coverVisible = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Preconditions.checkParameterIsNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
        });
        coverInAnimator.addUpdateListener(animation -> FanScanView.fadeInCover(FanScanView.this, animation));

        // 覆盖层缩小
        final ValueAnimator coverOutAnimator = CommonUtils.createAnimator(new float[]{1.f, 0.f},
          interpolator, 3480L, 440L);
        coverOutAnimator.addUpdateListener(animation -> FanScanView.shrinkCover(FanScanView.this, animation));

        // 扇消失
        final ValueAnimator scaleOutAnimator = CommonUtils.createAnimator(new float[]{1.f, 0.f},
                interpolator, 3840L, 120L);
        scaleOutAnimator.addUpdateListener(animation -> FanScanView.scaleFanOut(FanScanView.this, animation));

        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(scaleInAnimator, rotateAnimator, coverInAnimator,
                coverOutAnimator, scaleOutAnimator);
        this.animatorSet.start();
    }

    public static final void rotateFan(FanScanView view, ValueAnimator animation) {
        Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        view.rotation = 720 * animation.getAnimatedFraction();
        view.postInvalidate();
    }

    public static final void scaleFanIn(FanScanView view, ValueAnimator animation) {
        Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        view.setScaleX(animation.getAnimatedFraction());
        view.setScaleY(animation.getAnimatedFraction());
        // Alpha peaks at 0.8 of 255, which truncates to 204 at fraction 1; at fraction 0.5 it is
        // 102.
        view.fanPaint.setAlpha((int) (0.8f * 255 * animation.getAnimatedFraction()));
    }

    public static final void fadeInCover(FanScanView view, ValueAnimator animation) {
        Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        view.coverPaint.setAlpha((int) (255 * animation.getAnimatedFraction()));
        view.postInvalidate();
    }

    public static final void shrinkCover(FanScanView view, ValueAnimator animation) {
        Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        // The animated value runs from 1 down to 0, so the cover clip shrinks toward the view
        // center.
        Object scale = animation.getAnimatedValue();
        if (scale == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view.coverScale = (Float) scale;
        view.postInvalidate();
    }

    public static final void scaleFanOut(FanScanView view, ValueAnimator animation) {
        Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        // Uses the animated value rather than the fraction because this animator runs from 1 down
        // to 0; a value of 0.5 gives half scale and alpha 102.
        Object scaleX = animation.getAnimatedValue();
        if (scaleX == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view.setScaleX((Float) scaleX);
        Object scaleY = animation.getAnimatedValue();
        if (scaleY == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view.setScaleY((Float) scaleY);
        Paint paint = view.fanPaint;
        // Matches the 204 peak reached by scaleFanIn, so the fade-out starts from the same alpha.
        float maxAlpha = 204;
        Object alphaFraction = animation.getAnimatedValue();
        if (alphaFraction == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        paint.setAlpha((int) ((Float) alphaFraction * maxAlpha));
        view.postInvalidate();
    }
}
