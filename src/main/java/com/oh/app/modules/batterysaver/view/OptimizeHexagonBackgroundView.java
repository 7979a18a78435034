/*
 * Draws one outlined shape, parsed once from path data into basePath and fitted to the view's
 * size. On each size change, the base path's bounds are mapped, centred with aspect ratio kept,
 * into the view inset by 7.3 units, and the result is written to transformedPath. onDraw strokes
 * only transformedPath, using a translucent white paint with round caps and joins.
 */
package com.oh.app.modules.batterysaver.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;


public final class OptimizeHexagonBackgroundView extends View {
	
	public final Paint strokePaint;
	
	public final Path basePath;
	
	public final Path transformedPath;
	
	public OptimizeHexagonBackgroundView(final Context context, final AttributeSet attrs) {
		super(context, attrs, 0);
		
		Preconditions.checkNotNull(context, XorDecoder.decode(new byte[]{}, new byte[]{}));
		Preconditions.checkNotNull(context, XorDecoder.decode(new byte[]{}, new byte[]{}));
		
		final Paint hexagonStrokePaint = CommonUtils.newPaint(Paint.ANTI_ALIAS_FLAG);
		hexagonStrokePaint.setStyle(Paint.Style.STROKE);
		hexagonStrokePaint.setColor(Color.WHITE);
		hexagonStrokePaint.setStrokeWidth(CollectionUtils.toPixels(7.3f));
		// Alpha 46 out of 255 leaves the white stroke about 18% opaque.
		hexagonStrokePaint.setAlpha(46 );
		hexagonStrokePaint.setStrokeCap(Paint.Cap.ROUND);
		hexagonStrokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint = hexagonStrokePaint;
		
		basePath = new Path();
		transformedPath = new Path();
		
		// Parsed once; basePath is never drawn itself and serves only as the source for each
		// resize.
		CollectionUtils.parsePath(XorDecoder.decode(new byte[]{}, new byte[]{}), basePath);
	}
	
	@Override
	public void onDraw(final Canvas canvas) {
		Preconditions.checkNotNull(canvas, XorDecoder.decode(new byte[]{}, new byte[]{}));
		
		// transformedPath stays empty until the first onSizeChanged, so nothing is drawn before
		// layout.
		canvas.drawPath(transformedPath, strokePaint);
	}
	
	@Override
	public void onSizeChanged(final int newWidth, final int newHeight, final int oldWidth, final int oldHeight) {
		final RectF basePathBounds = new RectF();
		basePath.computeBounds(basePathBounds, true );
		
		// Insets every side by the stroke width, so the stroke drawn on the path's outer edge is
		// not clipped by the view bounds.
		final RectF destRect = new RectF(CollectionUtils.toPixels(7.3f), CollectionUtils.toPixels(7.3f), newWidth - CollectionUtils.toPixels(7.3f),
				newHeight - CollectionUtils.toPixels(7.3f) );
		
		final Matrix transformMatrix = new Matrix();
		// CENTER scales uniformly; for example, 100x100 bounds fitted into a 300x200 rect scale by
		// 2 and are centred horizontally.
		transformMatrix.setRectToRect(basePathBounds, destRect, Matrix.ScaleToFit.CENTER);
		
		// Writes into transformedPath and leaves basePath unchanged, so each resize starts from
		// the original geometry.
		basePath.transform(transformMatrix, transformedPath);
	}
}
