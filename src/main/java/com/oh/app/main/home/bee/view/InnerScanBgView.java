/*
 * Draws the circular background of the inner scan button, layer by layer. The constructor resolves
 * colors, builds a cog outline as one path and configures the paints and a repeating rotation
 * animator. onSizeChanged fits the cog path to the view, sets the radii and creates the cached
 * sweep and radial shaders. onDraw then paints a filled disc, a white border, the cog, a glow
 * ring, a pulse disc and, while isSpinning is set, a rotating sweep ring. updateRotation feeds the
 * animator's angle into that last layer, and buttonScale lets InnerScanView shrink the glow and
 * pulse discs.
 */
package com.oh.app.main.home.bee.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.oh.app.R;

import java.util.LinkedHashMap;

import nc.renaelcrepus.tna.clean.CollectionUtils;
import nc.renaelcrepus.tna.clean.CommonUtils;
import nc.renaelcrepus.tna.clean.Preconditions;
import nc.renaelcrepus.tna.clean.XorDecoder;

/**
 * Background of the inner scan button: circles, a cog path and a rotating sweep ring.
 */
public final class InnerScanBgView extends View {

    /**
     * Used as the end color of the sweep gradient, through sweepColor.
     */
    public final int sweepStartWhiteColor;
    /**
     * Fill color of the inner disc drawn by fillPaint.
     */
    public final int innerHexagonColor;

    // Paints for the circle background and border
    public Paint fillPaint;
    public Paint strokePaint;

    // Cog's paint
    public Paint cogPaint;
    /**
     * Cog outline; onSizeChanged rescales it in place, so it always holds the fitted geometry for
     * the current size.
     */
    public Path hexagonPath;

    public Paint sweepPaint;
    /**
     * Read only when the sweep shader is first built; changing it after that has no visible effect
     * because the shader is cached.
     */
    public int sweepColor;

    /**
     * Radius of the outer disc and border, set in onSizeChanged; the sweep ring radius is derived
     * from it in onDraw.
     */
    public float ringRadius;

    /**
     * Sweep ring rotation in degrees, from 0 to 360, written by updateRotation.
     */
    public float rotationAngle;
    public ValueAnimator rotationAnimator;

    /**
     * Multiplier applied to the glow and pulse radii in onDraw; 1 draws them at full size.
     */
    public float buttonScale = 1f;

    public float centerX;
    /**
     * Vertical center of both radial gradients, one tenth of the height.
     */
    public float glowCenterY;
    public float pulseRadius;
    public float glowRadius;
    /**
     * Created once by getSweepShader and reused on later size changes.
     */
    public SweepGradient sweepShader;

    public Paint pulsePaint;
    public Paint glowPaint;

    public RadialGradient whiteGlowShader;
    public RadialGradient backgroundGlowShader;

    /**
     * Radius of both radial gradients, nine tenths of the width.
     */
    public float gradientRadius;

    public final int[] whiteGlowColors;

    public final int[] backgroundGlowColors;

    /**
     * Shared by both radial gradients, so each color array must also hold exactly three entries.
     */
    public final float[] glowStops;

    /**
     * Only while this is true does onDraw rotate the canvas and draw the sweep ring.
     */
    public boolean isSpinning;

    // Border colors without junk
    public final int hexagonColor0;
    public final int hexagonColor1;
    public final int hexagonColor2;

    // Border colors with junk
    public final int hexagonBgColor0;
    public final int hexagonBgColor1;
    public final int hexagonBgColor2;

    public final int cogColor;

    public InnerScanBgView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        new LinkedHashMap<>();

        // Border colors without junk
        hexagonColor0 = CollectionUtils.getColor(R.color.main_inner_border_hexagon_no_junk_background_0);
        hexagonColor1 = CollectionUtils.getColor(R.color.main_inner_border_hexagon_no_junk_background_1);
        hexagonColor2 = CollectionUtils.getColor(R.color.main_inner_border_hexagon_no_junk_background_2);

        // Border colors with junk
        hexagonBgColor0 = CollectionUtils.getColor(R.color.main_inner_border_hexagon_has_junk_background_0);
        hexagonBgColor1 = CollectionUtils.getColor(R.color.main_inner_border_hexagon_has_junk_background_1);
        hexagonBgColor2 = CollectionUtils.getColor(R.color.main_inner_border_hexagon_has_junk_background_2);

        whiteGlowColors = new int[]{
                CollectionUtils.getColor(R.color.white_92_transparent),
                CollectionUtils.getColor(R.color.white_95_transparent),
                CollectionUtils.getColor(R.color.main_inner_hexagon_no_junk_background)
        };
        CollectionUtils.getColor(R.color.white_92_transparent);
        CollectionUtils.getColor(R.color.white_95_transparent);
        CollectionUtils.getColor(R.color.main_inner_hexagon_has_junk_background);

        // The background glow reuses the three no-junk border colors.
        backgroundGlowColors = new int[]{hexagonColor0, hexagonColor1, hexagonColor2};
        // The second stop is at one third, so the first color blends into the second over the
        // inner third of the radius.
        glowStops = new float[]{0f, 0.33333334f, 1f};

        sweepStartWhiteColor = CollectionUtils.getColor(R.color.main_scan_no_junk_start_color);
        CollectionUtils.getColor(R.color.main_scan_has_junk_start_color);

        innerHexagonColor = CollectionUtils.getColor(R.color.main_no_garbage_color_dark);
        CollectionUtils.getColor(R.color.main_has_garbage_color_dark);

        // Starts as the no-junk start color; it is the only value written here before the shader
        // is built.
        sweepColor = sweepStartWhiteColor;

        cogColor = CollectionUtils.getColor(R.color.cog_no_junk_color);
        CollectionUtils.getColor(R.color.cog_has_junk_color);

        fillPaint = new Paint();
        strokePaint = new Paint();
        cogPaint = new Paint();

        // Path coordinates span roughly 0 to 690 on both axes in their own units; the absolute
        // scale does not matter because onSizeChanged maps the bounds onto the view.
        Path cogPath = new Path();
        cogPath.moveTo(474.7f, 460.3f);
        cogPath.lineTo(590.100f, 588.5f);
        cogPath.lineTo(558.4f, 617.1f);
        cogPath.lineTo(445.7f, 491.8f);
        cogPath.lineTo(524.6f, 640.2f);
        cogPath.lineTo(486.9f, 660.2f);
        cogPath.lineTo(407.9f, 511.5f);
        cogPath.lineTo(448.6f, 674.7f);
        cogPath.lineTo(407.2f, 685.0f);
        cogPath.lineTo(366.5f, 521.7f);
        cogPath.lineTo(366.5f, 689.9f);
        cogPath.lineTo(323.8f, 689.9f);
        cogPath.lineTo(323.8f, 521.7f);
        cogPath.lineTo(283.1f, 685.0f);
        cogPath.lineTo(241.7f, 674.7f);
        cogPath.lineTo(282.400f, 511.5f);
        cogPath.lineTo(203.4f, 660.2f);
        cogPath.lineTo(165.7f, 640.2f);
        cogPath.lineTo(244.600f, 491.8f);
        cogPath.lineTo(131.6f, 617.1f);
        cogPath.lineTo(99.9f, 588.5f);
        cogPath.lineTo(215.3f, 460.3f);
        cogPath.lineTo(246.3f, 488.2f);
        cogPath.lineTo(246.400f, 487.9f);
        cogPath.lineTo(283.2f, 507.5f);
        cogPath.lineTo(283.2f, 507.400f);
        cogPath.lineTo(323.8f, 517.5f);
        cogPath.lineTo(366.1f, 517.5f);
        cogPath.lineTo(406.7f, 507.400f);
        cogPath.lineTo(406.7f, 507.500f);
        cogPath.lineTo(443.5f, 487.9f);
        cogPath.lineTo(443.6f, 488.2f);
        cogPath.lineTo(474.7f, 460.3f);
        cogPath.close();

        // Second closed subpath, spanning x from about 475 to 690, the right-hand teeth.
        cogPath.moveTo(616.3f, 131.1f);
        cogPath.lineTo(640.8f, 166.1f);
        cogPath.lineTo(502.8f, 262.700f);
        cogPath.lineTo(659.7f, 202.500f);
        cogPath.lineTo(675.0f, 242.400f);
        cogPath.lineTo(517.800f, 302.7f);
        cogPath.lineTo(684.700f, 282.200f);
        cogPath.lineTo(689.900f, 324.600f);
        cogPath.lineTo(523.0f, 345.0f);
        cogPath.lineTo(690.000f, 365.5f);
        cogPath.lineTo(684.8f, 407.9f);
        cogPath.lineTo(517.9f, 387.4f);
        cogPath.lineTo(675.0f, 447.7f);
        cogPath.lineTo(659.700f, 487.6f);
        cogPath.lineTo(502.8f, 427.4f);
        cogPath.lineTo(640.8f, 524.0f);
        cogPath.lineTo(616.3f, 559.0f);
        cogPath.lineTo(475.0f, 460.0f);
        cogPath.lineTo(498.9f, 425.8f);
        cogPath.lineTo(498.700f, 425.7f);
        cogPath.lineTo(513.600f, 386.8f);
        cogPath.lineTo(513.600f, 386.8f);
        cogPath.lineTo(518.7f, 344.9f);
        cogPath.lineTo(513.600f, 303.0f);
        cogPath.lineTo(513.600f, 303.0f);
        cogPath.lineTo(498.700f, 264.100f);
        cogPath.lineTo(498.900f, 264.000f);
        cogPath.lineTo(475.0f, 230.000f);
        cogPath.lineTo(616.3f, 131.1f);
        cogPath.close();

        // Third closed subpath, spanning x from 0 to about 215, the left-hand teeth.
        cogPath.moveTo(73.7f, 131.1f);
        cogPath.lineTo(215.000f, 230.000f);
        cogPath.lineTo(191.1f, 264.200f);
        cogPath.lineTo(191.3f, 264.3f);
        cogPath.lineTo(176.400f, 303.200f);
        cogPath.lineTo(176.400f, 303.200f);
        cogPath.lineTo(171.3f, 345.100f);
        cogPath.lineTo(176.400f, 387.0f);
        cogPath.lineTo(176.400f, 387.000f);
        cogPath.lineTo(191.300f, 425.900f);
        cogPath.lineTo(191.100f, 426.000f);
        cogPath.lineTo(215.000f, 460.0f);
        cogPath.lineTo(73.700f, 558.900f);
        cogPath.lineTo(49.2f, 523.9f);
        cogPath.lineTo(187.200f, 427.3f);
        cogPath.lineTo(30.3f, 487.6f);
        cogPath.lineTo(15.0f, 447.7f);
        cogPath.lineTo(172.200f, 387.4f);
        cogPath.lineTo(5.200f, 407.9f);
        cogPath.lineTo(0.0f, 365.5f);
        cogPath.lineTo(167.0f, 345.0f);
        cogPath.lineTo(0.0f, 324.5f);
        cogPath.lineTo(5.2f, 282.1f);
        cogPath.lineTo(172.100f, 302.6f);
        cogPath.lineTo(15.0f, 242.300f);
        cogPath.lineTo(30.3f, 202.400f);
        cogPath.lineTo(187.200f, 262.6f);
        cogPath.lineTo(49.200f, 166.0f);
        cogPath.lineTo(73.7f, 131.1f);
        cogPath.close();

        // Fourth closed subpath, spanning y from 0 to about 230, the top teeth.
        cogPath.moveTo(283.2f, 182.600f);
        cogPath.lineTo(283.2f, 182.500f);
        cogPath.lineTo(246.4f, 202.100f);
        cogPath.lineTo(246.300f, 201.800f);
        cogPath.lineTo(215.300f, 229.700f);
        cogPath.lineTo(99.900f, 101.500f);
        cogPath.lineTo(131.6f, 72.900f);
        cogPath.lineTo(244.300f, 198.100f);
        cogPath.lineTo(165.400f, 49.800f);
        cogPath.lineTo(203.100f, 29.800f);
        cogPath.lineTo(282.100f, 178.500f);
        cogPath.lineTo(241.5f, 15.200f);
        cogPath.lineTo(282.900f, 4.900f);
        cogPath.lineTo(323.600f, 168.2f);
        cogPath.lineTo(323.600f, 0.0f);
        cogPath.lineTo(366.3f, 0.0f);
        cogPath.lineTo(366.300f, 168.2f);
        cogPath.lineTo(407.100f, 4.900f);
        cogPath.lineTo(448.5f, 15.200f);
        cogPath.lineTo(407.800f, 178.400f);
        cogPath.lineTo(486.800f, 29.700f);
        cogPath.lineTo(524.500f, 49.7f);
        cogPath.lineTo(445.600f, 198.100f);
        cogPath.lineTo(558.400f, 72.900f);
        cogPath.lineTo(590.100f, 101.5f);
        cogPath.lineTo(474.700f, 229.7f);
        cogPath.lineTo(443.7f, 201.8f);
        cogPath.lineTo(443.600f, 202.100f);
        cogPath.lineTo(406.8f, 182.5f);
        cogPath.lineTo(406.800f, 182.600f);
        cogPath.lineTo(366.2f, 172.5f);
        cogPath.lineTo(323.9f, 172.5f);
        cogPath.lineTo(283.200f, 182.600f);
        cogPath.close();
        hexagonPath = cogPath;

        sweepPaint = new Paint();
        pulsePaint = new Paint();
        glowPaint = new Paint();

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE); // Set style to STROKE
        // The 8 here matches the 8 subtracted for the border in onSizeChanged and onDraw.
        strokePaint.setStrokeWidth(8f); // Set border width
        strokePaint.setColor(Color.WHITE); // Set border color

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL); // Set style to FILL
        fillPaint.setColor(innerHexagonColor); // Set fill color

        cogPaint.setAntiAlias(true);
        cogPaint.setColor(cogColor);

        sweepPaint.setAntiAlias(true);
        sweepPaint.setStyle(Paint.Style.STROKE);
        // This 80 is the dotWidth in onSizeChanged; onDraw subtracts half of it, 40, so the band
        // sits inside the border.
        sweepPaint.setStrokeWidth(80f);

        // Repeats forever from 0 to 360 over 1200 ms, giving one full turn per cycle.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
        Preconditions.checkNotNull(animator, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        rotationAnimator = animator;
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        CommonUtils.setLinearInterpolator(rotationAnimator);
        rotationAnimator.setDuration(1200L); // 旋转动画的时间
        // Each frame stores the angle and invalidates, which drives onDraw's rotation.
        rotationAnimator.addUpdateListener(valueAnimator -> updateRotation(this, valueAnimator));

        pulsePaint.setAntiAlias(true);
        // FILL_AND_STROKE with width 1 makes the pulse disc half a pixel larger than its radius on
        // each side.
        pulsePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pulsePaint.setStrokeWidth(1f);

        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(8f);
    }


    /**
     * Builds the shader only on the first call; the same center is used for x and y, matching
     * onDraw, which centers every circle at half the width on both axes. The colors run from
     * transparent black (0) to sweepColor around the circle.
     */
    private SweepGradient getSweepShader(float center) {
        if (sweepShader == null) {
            sweepShader = new SweepGradient(center, center, 0, sweepColor);
        }
        return sweepShader;
    }

    /**
     * On first build, also installs the shader on pulsePaint; later calls return the cached
     * shader, so its center and radius stay those of the first size.
     */
    private RadialGradient getWhiteGlowShader(float cx, float cy, float radius) {
        if (whiteGlowShader == null) {
            RadialGradient radialGradient = new RadialGradient(cx, cy, radius, whiteGlowColors, glowStops, Shader.TileMode.CLAMP);
            whiteGlowShader = radialGradient;
            pulsePaint.setShader(radialGradient);
        }
        return whiteGlowShader;
    }

    /**
     * Same caching as getWhiteGlowShader, but the shader is installed on glowPaint.
     */
    private RadialGradient getBackgroundGlowShader(float cx, float cy, float radius) {
        if (backgroundGlowShader == null) {
            RadialGradient radialGradient = new RadialGradient(cx, cy, radius, backgroundGlowColors, glowStops, Shader.TileMode.CLAMP);
            backgroundGlowShader = radialGradient;
            glowPaint.setShader(radialGradient);
        }
        return backgroundGlowShader;
    }

    public final float getButtonScale() {
        return this.buttonScale;
    }

    /**
     * Does not invalidate; applyScaleAnimation calls invalidate after setting it.
     */
    public final void setButtonScale(float buttonScale) {
        this.buttonScale = buttonScale;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example for a 400 by 400 view: centerX 200, glowCenterY 40, gradientRadius 360 and
        // ringRadius (400 - 8) / 2 = 196.
        centerX = (float) w / 2f;
        glowCenterY = (float) h / 10f;
        gradientRadius = (w * 9) / 10f;
        ringRadius = ((float) w - 8f) / 2f;
        Matrix matrix = new Matrix();
        RectF pathBounds = new RectF();
        // Insets the cog by 16 on the left and top and by 16 on the right and bottom; for w = 400
        // the box is 16..384.
        RectF targetBounds = new RectF(16f, 16f, ((float) w - 8f) - 8f, ((float) h - 8f) - 8f);
        // Bounds are measured on the already-fitted path, so each size change rescales from the
        // previous fit rather than from the raw coordinates.
        this.hexagonPath.computeBounds(pathBounds, true);
        matrix.setRectToRect(pathBounds, targetBounds, Matrix.ScaleToFit.CENTER);
        // Transforms the path into itself; the raw coordinates are not kept.
        this.hexagonPath.transform(matrix, this.hexagonPath);
        // On a later size change this reuses the first shader, so its center is not updated.
        sweepShader = getSweepShader(centerX);
        sweepPaint.setShader(sweepShader);

        float bordeWidth = 8f;
        float dotWidth = 80f;
        float borderMargin = 8f;
        // Strips the border, the 80 px sweep band and a second border from the half-width; for
        // centerX 200 this gives 104, so pulseRadius is 96 and glowRadius is 100.
        float ddx = centerX - bordeWidth - dotWidth - bordeWidth;
        pulseRadius = ddx - borderMargin;
        glowRadius = ddx - 4f;
        // Both calls store the shader in its field and install it on its paint the first time;
        // after that they return the stored shader.
        whiteGlowShader = getWhiteGlowShader(centerX, glowCenterY, gradientRadius);
        backgroundGlowShader = getBackgroundGlowShader(centerX, glowCenterY, gradientRadius);
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            // The y coordinate is also half the width, so every layer sits centered on a square at
            // the top of the view.
            canvas.drawCircle(getWidth() / 2f, (float) getWidth() / 2f, ringRadius, fillPaint);
        }
        if (canvas != null) {
            canvas.drawCircle(getWidth() / 2f, (float) getWidth() / 2f, ringRadius, strokePaint);
        }
        if (canvas != null) {
            // Drawn after the fill and border so the cog appears on top of them.
            canvas.drawPath(hexagonPath, cogPaint);
        }
        if (canvas != null) {
            // Scaled by buttonScale; at 0.94 and glowRadius 100 the glow ring has radius 94.
            canvas.drawCircle(
                    getWidth() / 2f,
                    (float) getWidth() / 2f,
                    glowRadius * buttonScale,
                    glowPaint
            );
        }
        if (canvas != null) {
            // Drawn after the glow ring, so the 4 px difference between the radii leaves a visible
            // glow edge around the pulse disc.
            canvas.drawCircle(
                    getWidth() / 2f,
                    (float) getWidth() / 2f,
                    pulseRadius * buttonScale,
                    pulsePaint
            );
        }
        // Runs last because canvas.rotate affects everything drawn after it; the layers above stay
        // still.
        if (isSpinning) {
            if (canvas != null) {
                canvas.rotate(rotationAngle, getWidth() / 2f, getWidth() / 2f);
            }
            if (canvas != null) {
                // Radius is ringRadius - 48; for ringRadius 196 this is 148, and the 80 px stroke
                // fills the band from 108 to 188, just inside the border.
                canvas.drawCircle(
                        getWidth() / 2f,
                        (float) getWidth() / 2f,
                        ((ringRadius - 40f) - 4f) - 4f,
                        sweepPaint
                );
            }
        }
    }

    /**
     * Expects an integer animator with values from 0 to 255 for Paint.setAlpha; a Float value
     * would throw ClassCastException on the cast.
     */
    public static final void updateSweepAlpha(InnerScanBgView innerScanBgView, ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        innerScanBgView.sweepPaint.setAlpha((Integer) animatedValue);
    }

    /**
     * Needs a Float value, which the ofFloat rotation animator supplies; it stores the angle and
     * invalidates so onDraw repaints the sweep ring.
     */
    public static final void updateRotation(InnerScanBgView innerScanBgView, ValueAnimator valueAnimator) {
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        innerScanBgView.rotationAngle = (Float) animatedValue;
        innerScanBgView.invalidate();
    }

}
