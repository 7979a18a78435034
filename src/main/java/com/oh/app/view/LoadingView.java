/*
 * Draws a hexagonal ring with two gradient wedges sweeping around it as a looping loading spinner.
 * onSizeChanged must run before onDraw because it builds the three bitmaps onDraw reads: the
 * filled ring, an alpha-only copy of the ring used as a mask, and the two wedges. The constructor
 * reads the colours, then posts the start of an endless 0-to-1 animator. Each animator tick stores
 * a rotation angle and requests a redraw. onDraw composites the rotated wedges through the mask,
 * so the colour shows only inside the ring. Detaching from the window cancels the animator.
 */
package com.oh.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.common.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class LoadingView extends View {
    /**
     * Shared by onDraw, where its xfermode is switched on only for the wedge draw and cleared
     * again afterwards.
     */
    public final Paint paint;
    public final ValueAnimator animator;
    public final PorterDuffXfermode xfermode;
    /**
     * Each colour starts from a parsed default and can be overridden by the shape_color,
     * arc_start_color and arc_end_color XML attributes.
     */
    public int shapeColor;
    public int arcStartColor;
    public int arcEndColor;
    /**
     * Degrees from 0 to 360, written by updateRotation and read by onDraw.
     */
    public float rotationAngle;
    /**
     * Null until the first onSizeChanged; onDraw throws if any of these three bitmaps is still
     * unset.
     */
    public Bitmap shapeBitmap;
    public Bitmap maskBitmap;
    public Bitmap arcBitmap;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        Preconditions.checkParameterIsNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        new LinkedHashMap<>();
        shapeColor = Color.parseColor(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        arcStartColor = Color.parseColor(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        arcEndColor = Color.parseColor(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        paint = new Paint();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
            shapeColor = typedArray.getColor(R.styleable.LoadingView_shape_color, shapeColor);
            arcStartColor = typedArray.getColor(R.styleable.LoadingView_arc_start_color, arcStartColor);
            arcEndColor = typedArray.getColor(R.styleable.LoadingView_arc_end_color, arcEndColor);
            typedArray.recycle();
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        Preconditions.checkNotNull(valueAnimator,XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        animator = valueAnimator;
        // One full turn takes 1200 ms at constant speed, repeated forever.
        animator.setDuration(1200);
        CommonUtils.setLinearInterpolator(animator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> updateRotation(this, animation));
        // The start is posted to the view's message queue rather than run directly in the
        // constructor.
        post(() -> startAnimator(this));
    }

    public static final void startAnimator(LoadingView view) {
        Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        view.animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    /**
     * Maps the animated fraction linearly to degrees: 0.25 becomes 90 and 1.0 becomes 360, which
     * looks the same as 0, so the loop has no visible jump.
     */
    public static final void updateRotation(LoadingView view, ValueAnimator animation) {
        Preconditions.checkParameterIsNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        Object animatedValue = animation.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view.rotationAngle = ((Float) animatedValue) * 360f;
        view.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        Bitmap bitmap = shapeBitmap;
        if (bitmap == null) {
            Preconditions.throwNullError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        // The plain ring is drawn first, outside the layer, so the wedges are laid over it.
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        // The separate layer keeps SRC_IN from reaching the ring already on the canvas; inside it,
        // only the mask's alpha decides where the wedges show.
        int count = canvas.saveLayer(0f, 0f, getWidth(), getHeight(), paint, 31);
        Bitmap bitmap1 = maskBitmap;
        if (bitmap1 == null) {
            Preconditions.throwNullError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        canvas.drawBitmap(bitmap1, 0f, 0f, null);
        canvas.save();
        // Only the wedges rotate, around the view centre; the mask is drawn before this so the
        // ring stays still.
        canvas.rotate(rotationAngle, getWidth() / 2f, getHeight() / 2f);
        // With SRC_IN, wedge pixels survive only where the mask is opaque, which clips the wedges
        // to the ring.
        paint.setXfermode(xfermode);
        Bitmap bitmap2 = arcBitmap;
        if (bitmap2 == null) {
            Preconditions.throwNullError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        canvas.drawBitmap(bitmap2, 0f, 0f, paint);
        paint.setXfermode(null);
        canvas.restore();
        // Pops the rotation and then merges the layer back onto the ring.
        canvas.restoreToCount(count);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Path path = new Path();
        // Even-odd filling leaves the inner hexagon hollow, so the outer and inner contours
        // together form a ring.
        path.setFillType(Path.FillType.EVEN_ODD);
        // The outer contour is a hexagon with rounded corners inside a 72 by 72 design box,
        // centred near (36, 36).
        path.moveTo(36.312f, 6.089f);
        path.lineTo(61.63f, 20.706f);
        {
            path.cubicTo(61.835f, 20.825f, 61.962f, 21.043f, 61.962f, 21.28f);
            path.lineTo(61.962f, 50.515f);
            path.cubicTo(61.962f, 50.752f, 61.835f, 50.97f, 61.63f, 51.089f);
            path.lineTo(36.312f, 65.706f);
            path.cubicTo(36.107f, 65.825f, 35.855f, 65.825f, 35.65f, 65.706f);
            path.lineTo(10.331f, 51.089f);
            path.cubicTo(10.126f, 50.97f, 10.0f, 50.752f, 10.0f, 50.515f);
            path.lineTo(10.0f, 21.28f);
            path.cubicTo(10.0f, 21.043f, 10.126f, 20.825f, 10.331f, 20.706f);
            path.lineTo(35.65f, 6.089f);
            path.cubicTo(35.855f, 5.97f, 36.107f, 5.97f, 36.312f, 6.089f);
            path.close();
        }
        // The inner hexagon, with sharp corners, sets the ring's inner edge.
        path.moveTo(16.0f, 24.362f);
        path.lineTo(16.0f, 47.433f);
        path.lineTo(35.981f, 58.969f);
        path.lineTo(55.962f, 47.433f);
        path.lineTo(55.962f, 24.362f);
        path.lineTo(35.981f, 12.826f);
        path.lineTo(16.0f, 24.362f);
        path.close();
        Matrix matrix = new Matrix();
        // Fits the 72-unit box into the shorter side and centres it. Example: w=144 and h=100 give
        // a scale of about 1.389 and an offset of (22, 0).
        float scale = Math.min(w, h) / 72f;
        matrix.setScale(scale, scale);
        matrix.postTranslate(w / 2f - scale * 72f / 2f, h / 2f - scale * 72f / 2f);
        path.transform(matrix);
        // A 1 dp stroke combined with FILL_AND_STROKE widens both ring edges by about half a dp.
        float strokeWidth = getResources().getDisplayMetrics().density * 1f;
        Paint shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        shapePaint.setStrokeWidth(strokeWidth);
        shapePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        shapePaint.setColor(shapeColor);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Preconditions.checkNotNull(bitmap,XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        shapeBitmap = bitmap;
        Canvas canvas = new Canvas(shapeBitmap);
        canvas.drawPath(path, shapePaint);
        shapePaint.setColor(Color.parseColor(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
        // ALPHA_8 keeps only the alpha channel, so the paint colour set just above matters here
        // only through its alpha.
        Bitmap bitmap1 = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
        Preconditions.checkNotNull(bitmap1,XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        maskBitmap = bitmap1;
        Canvas canvas1 = new Canvas(maskBitmap);
        canvas1.drawPath(path, shapePaint);
        // Half the view's diagonal, so the wedges still cover every corner at any rotation.
        // Example: w=300 and h=400 give a radius of 250.
        float radius = (float) (Math.sqrt((double) h * h + w * w) / 2f);
        RectF rect = new RectF(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);

        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(Color.parseColor(XorDecoder.decodeXor(new byte[]{}, new byte[]{})));
        // The gradient goes from the top centre toward the middle of the right edge, so each wedge
        // shades from the start colour to the end colour.
        paint2.setShader(new LinearGradient(getWidth() / 2f, 0f, getWidth() / 1f, getHeight() / 2f, arcStartColor, arcEndColor, Shader.TileMode.CLAMP));
        Bitmap bitmap2 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Preconditions.checkNotNull(bitmap2,XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        arcBitmap = bitmap2;
        Canvas canvas2 = new Canvas(arcBitmap);
        // A pie wedge starting at 12 o'clock and sweeping 80 degrees clockwise; the copy rotated
        // 180 degrees gives a matching wedge on the opposite side.
        canvas2.drawArc(rect, -90f, 80f, true, paint2);
        canvas2.save();
        canvas2.rotate(180f, w / 2f, h / 2f);
        canvas2.drawArc(rect, -90f, 80f, true, paint2);
        canvas2.restore();
    }
}
