/*
 * Draws a hexagonal border ring filled with a radial gradient, an optional rotating scan highlight
 * and an inset hexagon on top. The outline is built once in the constructor. onSizeChanged scales
 * it into a full-size borderPath and an innerPath inset by 8.3 dp, and rebuilds the gradient from
 * the view's size. onDraw paints borderPath with the gradient, then, when maskEnabled is true, a
 * scan-colored copy cut by a rotating mask bitmap, and last the inset path with the same gradient.
 * The static helpers change the rotation angle, the scan alpha, the palette or a blended palette,
 * and only some of them ask for a redraw.
 */
package com.oh.app.main.home.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

public final class HexagonInnerBorderView extends View {
   public final int noJunkColor0;
   public final int noJunkColor1;
   public final int noJunkColor2;
   public final int hasJunkColor0;
   public final int hasJunkColor1;
   public final int hasJunkColor2;
   /**
    * This is the scan color at blend fraction 0, and updateGradientColors moves scanPaint from it
    * toward opaque white.
    */
   public final int scanStartColor;
   public final int[] noJunkGradientColors;
   public final int[] hasJunkGradientColors;
   public final float[] gradientPositions;
   public final Paint borderPaint = new Paint(1);
   public final Paint fillPaint = new Paint(1);
   public final Paint scanPaint = new Paint(1);
   /**
    * DST_IN keeps the pixels already in the layer only where the mask bitmap is opaque, scaled by
    * the mask's alpha.
    */
   public final Paint maskPaint = new Paint();
   public final Path sourcePath = new Path();
   public final Path borderPath = new Path();
   public final Path innerPath = new Path();
   /**
    * The mask is loaded when the view is constructed, and onDraw centers it in the view and
    * rotates it about the view's center.
    */
   public final Bitmap maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.png_main_circle_mask);
   public final ValueAnimator progressAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
   /**
    * This flag starts false, and onDraw runs the scan pass only while it is true.
    */
   public boolean maskEnabled;
   public Shader shader;
   public float centerX;
   public float centerY;
   public float radius;
   /**
    * The angle is in degrees, and updateRotation keeps it between 0 and -360.
    */
   public float rotationAngle;

   public HexagonInnerBorderView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      new LinkedHashMap();
      this.noJunkColor0 = CollectionUtils.getColor(R.color.main_inner_border_hexagon_no_junk_background_0);
      this.noJunkColor1 = CollectionUtils.getColor(R.color.main_inner_border_hexagon_no_junk_background_1);
      this.noJunkColor2 = CollectionUtils.getColor(R.color.main_inner_border_hexagon_no_junk_background_2);
      this.hasJunkColor0 = CollectionUtils.getColor(R.color.main_inner_border_hexagon_has_junk_background_0);
      this.hasJunkColor1 = CollectionUtils.getColor(R.color.main_inner_border_hexagon_has_junk_background_1);
      this.hasJunkColor2 = CollectionUtils.getColor(R.color.main_inner_border_hexagon_has_junk_background_2);
      this.scanStartColor = CollectionUtils.getColor(R.color.main_hexagon_scan_start_color);
      this.noJunkGradientColors = new int[]{this.noJunkColor0, this.noJunkColor1, this.noJunkColor2};
      this.hasJunkGradientColors = new int[]{this.hasJunkColor0, this.hasJunkColor1, this.hasJunkColor2};
      this.gradientPositions = new float[]{0.0F, 0.33333334F, 1.0F};
      this.borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.borderPaint.setStrokeWidth(1.0F);
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.fillPaint.setStrokeWidth(1.0F);
      this.scanPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.scanPaint.setColor(this.scanStartColor);
      this.scanPaint.setStrokeWidth(1.0F);
      this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
      // The outline comes from a decoded string passed with sourcePath to
      // CollectionUtils.parsePath, and both fitted paths are scaled from what that call leaves in
      // sourcePath.
      String pathData = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      CollectionUtils.parsePath(pathData, this.sourcePath);
   }

   @Override
   public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      RectF src = new RectF();
      this.sourcePath.computeBounds(src, true);
      // borderPath fills the view with a 1 px inset on each side, while innerPath uses an 8.3 dp
      // inset. For example, in a square 300 px view where 8.3 dp is 16.6 px, the outlines are
      // about 298 px and 266.8 px wide, leaving a band of roughly 15.6 px on each side.
      RectF dst = new RectF((float)1, (float)1, (float)width - 1.0F, (float)height - 1.0F);
      Matrix matrix = new Matrix();
      matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
      this.sourcePath.transform(matrix, this.borderPath);
      matrix.setRectToRect(src, new RectF(CollectionUtils.dpToPx(8.3F), CollectionUtils.dpToPx(8.3F), (float)width - CollectionUtils.dpToPx(8.3F), (float)height - CollectionUtils.dpToPx(8.3F)), Matrix.ScaleToFit.CENTER);
      this.sourcePath.transform(matrix, this.innerPath);
      this.centerX = (float)width / (float)2;
      this.centerY = (float)height / 10.0F;
      this.radius = (float)(width * 9) / 10.0F;
      // This gradient is rebuilt on every size change, so after a resize it always uses the
      // has-junk palette and drops any palette set by updateShader or updateGradientColors.
      this.shader = new RadialGradient(this.centerX, this.centerY, this.radius, this.hasJunkGradientColors, this.gradientPositions, Shader.TileMode.CLAMP);
   }

   @Override
   public void onDraw(Canvas canvas) {
      Preconditions.checkNotNull(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      Paint outerPaint = this.borderPaint;
      Shader currentShader = this.shader;
      // shader is set only in onSizeChanged or the static helpers, so a draw before either of them
      // ends in an exception.
      if (currentShader == null) {
         Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         throw null;
      }

      outerPaint.setShader(currentShader);
      // Both paints share one shader, so the ring and the inset fill read as a single gradient.
      Paint innerPaint = this.fillPaint;
      currentShader = this.shader;
      if (currentShader == null) {
         Preconditions.throwUninitialized(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         throw null;
      }

      innerPaint.setShader(currentShader);
      canvas.drawPath(this.borderPath, this.borderPaint);
      if (this.maskEnabled) {
         // Draw the scan layer and cut it with the rotating circular mask.
         int layerCount = canvas.saveLayer((float)0, (float)0, (float)this.getWidth(), (float)this.getHeight(), this.scanPaint, 31);
         int save = layerCount;
         // scanPaint is also passed to saveLayer, so its alpha applies a second time when
         // restoreToCount composites the layer back.
         canvas.drawPath(this.borderPath, this.scanPaint);
         // Only the mask bitmap is drawn after the rotation, so only the mask turns. It is
         // centered by offsetting it by half the size difference; for example, a 300 px view and a
         // 200 px bitmap give an offset of 50.
         canvas.rotate(this.rotationAngle, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F);
         canvas.drawBitmap(this.maskBitmap, ((float)this.getWidth() - (float)this.maskBitmap.getWidth()) / 2.0F, ((float)this.getHeight() - (float)this.maskBitmap.getHeight()) / 2.0F, this.maskPaint);
         // Restoring merges the masked scan into the canvas and undoes the rotation before the
         // inset fill is drawn.
         canvas.restoreToCount(save);
      }

      // The inset fill is drawn last with the gradient and covers the scan inside it, so the scan
      // stays visible only in the band between the two paths.
      canvas.drawPath(this.innerPath, this.fillPaint);
   }

   public static final void updateRotation(HexagonInnerBorderView view, ValueAnimator animator) {
      Preconditions.checkNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      // A fraction of 0.25 gives -90 degrees, so the mask turns counterclockwise and makes one
      // full turn per animation cycle.
      view.rotationAngle = animator.getAnimatedFraction() * (float)(-360);
      view.postInvalidate();
   }

   public static final void updateScanAlpha(HexagonInnerBorderView view, ValueAnimator animator) {
      Preconditions.checkNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      Paint paint = view.scanPaint;
      Object animatedValue = animator.getAnimatedValue();
      if (animatedValue == null) {
         throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      } else {
         // The animator must produce Integer values, and Paint.setAlpha takes 0 to 255. No redraw
         // is requested here, so the change appears on the next one, such as the one
         // updateRotation triggers.
         paint.setAlpha(((Integer)animatedValue).intValue());
      }
   }

   // Switches the gradient between the junk and no-junk palettes.
   public static final void updateShader(boolean hasJunk, HexagonInnerBorderView view) {
      Preconditions.checkNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      RadialGradient gradient;
      // This replaces the shader built in onSizeChanged using the stored geometry, and the
      // invalidate below has to run on the UI thread.
      if (hasJunk) {
         gradient = new RadialGradient(view.centerX, view.centerY, view.radius, view.hasJunkGradientColors, view.gradientPositions, Shader.TileMode.CLAMP);
         view.shader = gradient;
      } else {
         gradient = new RadialGradient(view.centerX, view.centerY, view.radius, view.noJunkGradientColors, view.gradientPositions, Shader.TileMode.CLAMP);
         view.shader = gradient;
      }

      view.invalidate();
   }

   // Animates all gradient colors and the scan color towards their junk state.
   public static final void updateGradientColors(int[] colors, ArgbEvaluator evaluator, HexagonInnerBorderView view, ValueAnimator animator) {
      Preconditions.checkNotNull(colors, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      Preconditions.checkNotNull(evaluator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      Preconditions.checkNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      // All three slots of the caller's array are overwritten, each moving from its no-junk color
      // to its has-junk color. Fraction 0 reproduces noJunkGradientColors and fraction 1
      // reproduces hasJunkGradientColors.
      float fraction = animator.getAnimatedFraction();
      Object evaluated = evaluator.evaluate(fraction, view.noJunkColor0, view.hasJunkColor0);
      if (evaluated == null) {
         throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      } else {
         colors[0] = ((Integer)evaluated).intValue();
         evaluated = evaluator.evaluate(fraction, view.noJunkColor1, view.hasJunkColor1);
         if (evaluated == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
         } else {
            colors[1] = ((Integer)evaluated).intValue();
            evaluated = evaluator.evaluate(fraction, view.noJunkColor2, view.hasJunkColor2);
            if (evaluated == null) {
               throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            } else {
               colors[2] = ((Integer)evaluated).intValue();
               // Nothing here calls invalidate, so the new shader and scan color appear only on
               // the next draw.
               view.shader = new RadialGradient(view.centerX, view.centerY, view.radius, colors, view.gradientPositions, Shader.TileMode.CLAMP);
               Paint paint = view.scanPaint;
               // As an ARGB int, -1 has every channel at 255, so the scan color ends at opaque
               // white.
               Object scanColor = evaluator.evaluate(fraction, view.scanStartColor, -1);
               if (scanColor == null) {
                  throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
               } else {
                  paint.setColor(((Integer)scanColor).intValue());
               }
            }
         }
      }
   }
}
