/*
 * Draws a small translucent hexagon with a white outline and a white check mark, sized to the
 * view. The constructor builds the paints, loads a mask bitmap and parses the source hexagon path.
 * onSizeChanged then fits that path and the check mark to the current size, and onDraw paints
 * them; until a size is known the paths are empty and nothing appears.
 */
package com.oh.app.modules.donepage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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

public final class DoneHexagonSmallView extends View {

    public final Paint outlinePaint;
    public final Paint checkPaint;
    public final Paint fillPaint;
    public final Paint maskPaint;
    /**
     * The untransformed outline parsed in the constructor; it is only read as input when fitting
     * hexagonPath to a new size.
     */
    public final Path sourceHexagon;
    public final Path hexagonPath;
    public final Path checkPath;
    public final Bitmap maskBitmap;

    /**
     * The check mark is scaled by this factor around the view centre at draw time. At 1.0 it is
     * drawn at its laid-out size.
     */
    public float scale;

    public DoneHexagonSmallView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Preconditions.checkParameterNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkParameterNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

        this.outlinePaint = CommonUtils.newPaint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setColor(Color.WHITE);
        this.outlinePaint.setStrokeWidth(CollectionUtils.dpToPx(3.5F));

        this.checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.checkPaint.setStyle(Paint.Style.STROKE);
        this.checkPaint.setColor(Color.WHITE);
        this.checkPaint.setStrokeWidth(CollectionUtils.dpToPxInt(5));

        // FILL_AND_STROKE with the same 3.5 dp width as the outline lets the fill reach the outer
        // edge of the outline stroke.
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.fillPaint.setColor(CollectionUtils.getColor(R.color.white_20_transparent));
        this.fillPaint.setStrokeWidth(CollectionUtils.dpToPx(3.5F));

        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the pixels already in the layer only where the mask bitmap is opaque, so
        // the mask trims the outline rather than painting over it.
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        this.sourceHexagon = new Path();
        this.hexagonPath = new Path();
        this.checkPath = new Path();

        this.maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.png_main_circle_mask);

        this.scale = 1.0F;

        CollectionUtils.parsePath(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), this.sourceHexagon);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Preconditions.checkParameterNotNull(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Draw the fill color
        canvas.drawPath(this.hexagonPath, this.fillPaint);
        // Draw the outline
        int saveCount = canvas.saveLayer(0.0F, 0.0F, (float)getWidth(), (float)getHeight(), this.outlinePaint, 31);
        // The outline goes into its own layer so that the mask drawn next applies to the outline
        // alone.
        canvas.drawPath(this.hexagonPath, this.outlinePaint);
        // Draw the mask
        canvas.drawBitmap(
                this.maskBitmap,
                (float) (getWidth() - this.maskBitmap.getWidth()) / 2.0F,
                (float) (getHeight() - this.maskBitmap.getHeight()) / 2.0F,
                this.maskPaint
        );

        canvas.restoreToCount(saveCount);
        // The scale is applied in a separate save, so it affects only the check mark and is undone
        // by restore.
        canvas.save();
        canvas.scale(this.scale, this.scale, (float)getWidth() / 2.0F, (float)getHeight() / 2.0F);
        canvas.drawPath(this.checkPath, this.checkPaint);
        canvas.restore();
    }

    // Fits the hexagon into the view with a margin and lays out the check mark
    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Works from the bounds of the parsed path, so the path's own coordinate units do not
        // matter.
        RectF sourceBounds = new RectF();
        this.sourceHexagon.computeBounds(sourceBounds, true);
        RectF targetBounds = new RectF(
                CollectionUtils.dpToPx(10.43f),
                CollectionUtils.dpToPx(10.43f),
                (float) (width - CollectionUtils.dpToPx(10.43f)),
                (float) (height - CollectionUtils.dpToPx(10.43f))
        );
        Matrix matrix = new Matrix();
        // CENTER keeps the hexagon's aspect ratio and centres it inside the inset box, leaving a
        // 10.43 dp margin on the constrained sides.
        matrix.setRectToRect(sourceBounds, targetBounds, Matrix.ScaleToFit.CENTER);
        this.sourceHexagon.transform(matrix, this.hexagonPath);

        this.checkPath.reset();
        // The check-mark points are fractions of the view size. In a 200 × 200 px view the stroke
        // runs from (65, 102) to (90, 120) to (129, 76).
        this.checkPath.moveTo((float) getWidth() * 0.325f, (float) getHeight() * 0.51f);
        this.checkPath.lineTo((float) getWidth() * 0.45f, (float) getHeight() * 0.6f);
        this.checkPath.lineTo((float) getWidth() * 0.645f, (float) getHeight() * 0.38f);
    }
}
