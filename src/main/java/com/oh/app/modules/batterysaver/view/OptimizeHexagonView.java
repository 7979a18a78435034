/*
 * Draws a white, round-capped stroke along part of a shape parsed into sourcePath, with the
 * visible part growing as progress grows, and draws a mirrored copy across the view's vertical
 * center line. onSizeChanged scales the shape to fit the view and creates pathMeasure, which
 * onDraw needs, so drawing depends on a size pass having run first. setProgress stores the value
 * and requests a redraw. onDraw then cuts the visible piece into segmentPath and draws it twice.
 */
package com.oh.app.modules.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class OptimizeHexagonView extends View {
    public final Paint paint;
    public final Path sourcePath;
    public final Path scaledPath;
    public final Path segmentPath;
    /**
     * Measures scaledPath. It stays null until onSizeChanged runs, and onDraw throws if it is
     * still null.
     */
    public PathMeasure pathMeasure;
    /**
     * Fraction that sets how much of the path is shown. It is not clamped here.
     */
    public float progress;
    public int width;
    public int height;

    public OptimizeHexagonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNullParameter(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        this.paint = CommonUtils.newPaint(1);
        this.sourcePath = new Path();
        this.scaledPath = new Path();
        this.segmentPath = new Path();
        
        Paint paint = this.paint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The stroke width equals the inset used in onSizeChanged, so the thick round stroke stays
        // inside the view.
        paint.setStrokeWidth(CollectionUtils.dpToPx(7.3f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        CollectionUtils.parsePathData(XorDecoder.decodeXor(new byte[]{} ,new byte[]{} ), this.sourcePath);
    }

    public static void getProgress$annotations() {
    }

    public final float getProgress() {
        return this.progress;
    }

    public final void setProgress(float f) {
        this.progress = f;
        // postInvalidate lets the progress be set from any thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkNotNullParameter(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        PathMeasure pathMeasure2 = this.pathMeasure;
        if (pathMeasure2 == null) {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        if (pathMeasure2 == null) {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        float length = pathMeasure2.getLength() * 0.49f;
        PathMeasure pathMeasure3 = this.pathMeasure;
        if (pathMeasure3 == null) {
            Preconditions.throwUninitializedPropertyAccessException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            throw null;
        }
        float length2 = pathMeasure3.getLength();
        float progress2 = getProgress();
        Path segment = this.segmentPath;
        // The end fraction runs from 0.49 at progress 0 to 0.99 at progress 1. For example,
        // progress 0.5 gives 0.74, so the segment covers 0.49 to 0.74 of the path length. At
        // progress 0 the start equals the end, so no visible piece is cut.
        float f2 = (progress2 * 0.5f) + 0.49f;
        // The reset is needed because getSegment appends to the destination path; without it,
        // earlier segments would build up across frames.
        segment.reset();
        pathMeasure2.getSegment(length, f2 * length2, segment, true);
        canvas.drawPath(this.segmentPath, this.paint);
        // save and restore limit the mirroring scale to the second draw.
        canvas.save();
        // Mirror horizontally around the view's center to draw the other half
        canvas.scale(-1.0f, 1.0f, ((float) this.width) / 2.0f, ((float) this.height) / 2.0f);
        canvas.drawPath(this.segmentPath, this.paint);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        RectF rectF = new RectF();
        this.sourcePath.computeBounds(rectF, true);
        // The target rectangle is the view inset by the stroke width on every side. CENTER keeps
        // the shape's aspect ratio and centers it in that rectangle.
        RectF rectF2 = new RectF(CollectionUtils.dpToPx(7.3f), CollectionUtils.dpToPx(7.3f), 
                ((float) w) - CollectionUtils.dpToPx(7.3f), ((float) h) - CollectionUtils.dpToPx(7.3f));
        Matrix matrix = new Matrix();
        matrix.setRectToRect(rectF, rectF2, Matrix.ScaleToFit.CENTER);
        this.sourcePath.transform(matrix, this.scaledPath);
        this.pathMeasure = new PathMeasure(this.scaledPath, false);
    }
}
