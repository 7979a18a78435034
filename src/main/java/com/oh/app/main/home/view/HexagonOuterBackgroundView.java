package com.oh.app.main.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

// The large hexagon behind the scan button while scanning; fades out when the scan stops.
public final class HexagonOuterBackgroundView extends View {
    public final Paint fillPaint = new Paint(1);
    public final Path hexagonPath = new Path();
    public final Path scaledPath = new Path();

    public HexagonOuterBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(CollectionUtils.getColor(R.color.main_outer_large_hexagon_has_junk_background));
        String pathData = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        CollectionUtils.parsePath(pathData, this.hexagonPath);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        RectF src = new RectF();
        this.hexagonPath.computeBounds(src, true);
        float inset = CollectionUtils.dpToPxFloat(20.0F);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(src, new RectF(inset, inset, width - inset, height - inset), Matrix.ScaleToFit.CENTER);
        this.hexagonPath.transform(matrix, this.scaledPath);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNull(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        canvas.drawPath(this.scaledPath, this.fillPaint);
    }

    // Shows the background again at full strength (a new scan starts).
    public final void resetAlpha() {
        this.fillPaint.setAlpha(255);
        this.invalidate();
    }

    public static final void updateBackgroundAlpha(HexagonOuterBackgroundView view, ValueAnimator animator) {
        Preconditions.checkNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Object animatedValue = animator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        view.fillPaint.setAlpha((Integer) animatedValue);
        view.invalidate();
    }
}
