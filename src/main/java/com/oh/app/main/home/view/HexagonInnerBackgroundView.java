/*
 * Fills a hexagon outline with a radial gradient whose outer color shows whether junk was found.
 * The constructor builds the outline once from decoded path data. onSizeChanged fits the outline
 * to the view and fixes the gradient's center and radius, and onDraw fills the fitted path with
 * the current shader. The static helpers replace that shader from outside, either by switching
 * between the two palettes or by blending the outermost color. They read centerX, centerY and
 * radius, so their gradient matches the view only after the first size change.
 */
package com.oh.app.main.home.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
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

public final class HexagonInnerBackgroundView extends View {
   /**
    * These are the end points of the blend in applyColorAnimation, and each is also the last entry
    * of its matching gradient array below.
    */
   public final int noJunkColor;
   public final int hasJunkColor;
   public final int[] noJunkGradientColors;
   public final int[] hasJunkGradientColors;
   /**
    * These are the stops for the three gradient colors: the first at the center, the second a
    * third of the way out and the last at the radius.
    */
   public final float[] gradientPositions;
   public final Paint paint = new Paint(1);
   public final Path hexagonPath = new Path();
   public final Path scaledPath = new Path();
   public Shader shader;
   public float centerX;
   public float centerY;
   public float radius;

   public HexagonInnerBackgroundView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      new LinkedHashMap();
      this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
      this.paint.setStrokeWidth(1.0F);
      this.noJunkColor = CollectionUtils.getColor(R.color.main_inner_hexagon_no_junk_background);
      this.hasJunkColor = CollectionUtils.getColor(R.color.main_inner_hexagon_has_junk_background);
      this.noJunkGradientColors = new int[]{CollectionUtils.getColor(R.color.white_92_transparent), CollectionUtils.getColor(R.color.white_95_transparent), CollectionUtils.getColor(R.color.main_inner_hexagon_no_junk_background)};
      this.hasJunkGradientColors = new int[]{CollectionUtils.getColor(R.color.white_92_transparent), CollectionUtils.getColor(R.color.white_95_transparent), CollectionUtils.getColor(R.color.main_inner_hexagon_has_junk_background)};
      this.gradientPositions = new float[]{0.0F, 0.33333334F, 1.0F};
      // The outline comes from a decoded string that is passed with hexagonPath to
      // CollectionUtils.parsePath. onSizeChanged later measures and scales whatever that call
      // leaves in hexagonPath.
      String pathData = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
      CollectionUtils.parsePath(pathData, this.hexagonPath);
   }

   @Override
   public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      // The outline is fitted into the view with a 1-pixel inset on each side, which leaves room
      // for the 1-pixel stroke. CENTER keeps the aspect ratio and centers the shape.
      RectF src = new RectF();
      this.hexagonPath.computeBounds(src, true);
      RectF dst = new RectF((float)1, (float)1, (float)width - 1.0F, (float)height - 1.0F);
      Matrix matrix = new Matrix();
      matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
      // hexagonPath keeps its parsed size and only scaledPath is replaced, so each resize scales
      // from the same source.
      hexagonPath.transform(matrix, this.scaledPath);
      // The gradient origin sits at the horizontal center, a tenth of the way down. For example, a
      // 300 x 200 view gives a center of (150, 20) and a radius of 270.
      this.centerX = (float)width / 2.0F;
      this.centerY = (float)height / 10.0F;
      this.radius = (float)(width * 9) / 10.0F;
      // Only the first size change builds the default has-junk gradient. Later size changes keep
      // whatever shader is already set, with its earlier center and radius.
      if (this.shader == null) {
         this.shader = new RadialGradient(this.centerX, this.centerY, this.radius, this.hasJunkGradientColors, this.gradientPositions, Shader.TileMode.CLAMP);
      }

   }

   @Override
   public void onDraw(Canvas canvas) {
      Preconditions.checkNotNull(canvas, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      // The shader is set on every draw, so a shader replaced by the static helpers takes effect
      // on the next frame.
      this.paint.setShader(this.shader);
      canvas.drawPath(this.scaledPath, this.paint);
   }

   // Switches the gradient between the junk and no-junk palettes.
   public static final void updateGradient(boolean hasJunk, HexagonInnerBackgroundView view) {
      Preconditions.checkNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      RadialGradient gradient;
      // Each call builds a new gradient from the stored geometry, and the invalidate below has to
      // run on the UI thread.
      if (hasJunk) {
         gradient = new RadialGradient(view.centerX, view.centerY, view.radius, view.hasJunkGradientColors, view.gradientPositions, Shader.TileMode.CLAMP);
         view.shader = gradient;
      } else {
         gradient = new RadialGradient(view.centerX, view.centerY, view.radius, view.noJunkGradientColors, view.gradientPositions, Shader.TileMode.CLAMP);
         view.shader = gradient;
      }

      view.invalidate();
   }

   // Animates the outer gradient color from the no-junk to the junk color.
   public static final void applyColorAnimation(int[] colors, ArgbEvaluator evaluator, HexagonInnerBackgroundView view, ValueAnimator animator) {
      Preconditions.checkNotNull(colors, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      Preconditions.checkNotNull(evaluator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      Preconditions.checkNotNull(view, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      // The two outer colors are blended one ARGB channel at a time. At fraction 0.5, each channel
      // lies halfway between noJunkColor and hasJunkColor.
      float fraction = animator.getAnimatedFraction();
      Object evaluated = evaluator.evaluate(fraction, view.noJunkColor, view.hasJunkColor);
      // The result is unboxed as an Integer, so the evaluator must return Integer values for these
      // int arguments.
      if (evaluated == null) {
         throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
      } else {
         // Only the outer slot of the caller's array is written, and slots 0 and 1 keep what the
         // caller put there. postInvalidate lets this run off the UI thread.
         colors[2] = ((Integer)evaluated).intValue();
         view.shader = new RadialGradient(view.centerX, view.centerY, view.radius, colors, view.gradientPositions, Shader.TileMode.CLAMP);
         view.postInvalidate();
      }
   }
}
