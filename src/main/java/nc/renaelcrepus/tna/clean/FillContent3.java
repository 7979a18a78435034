/*
 * Fills the union of collected shape paths with an animated color and opacity, acting as one fill
 * item inside an animated vector layer. The constructor builds color and opacity animations from
 * the fill description, registers them with the layer and listens to them, so any value change
 * invalidates the drawable. collect gathers the PathContent nodes to fill. drawOnCanvas and
 * drawBounds then rebuild one shared path from those nodes under the given matrix.
 * addValueCallback lets callers override color or opacity, or attach a color filter animation that
 * is applied when drawing.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class FillContent3 implements Renderable, BaseKeyframeAnimation.ValueChangeListener, AnimationCallbacks {
    public final boolean hidden;
    public final String name;
    public final BaseLayer layer;
    public final LottieDrawable lottieDrawable;
    /**
     * Shared scratch path used by both drawOnCanvas and drawBounds. Each of them resets it and
     * re-adds every collected path, so it only holds the most recent combination.
     */
    public final Path path = new Path();
    public final Paint paint = new PorterDuffPaint(1);
    public final List<PathContent> paths = new ArrayList();
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    /**
     * Stays null until a color filter callback is attached through addValueCallback.
     */
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public FillContent3(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapeFill shapeFill) {
        this.layer = baseLayer;
        this.name = shapeFill.name;
        this.hidden = shapeFill.hidden;
        this.lottieDrawable = lottieDrawable;
        // When either color or opacity is missing, no animations are created or registered, and
        // the fill type is not applied to the path.
        if (shapeFill.colorAnimation == null || shapeFill.opacity == null) {
            this.colorAnimation = null;
            this.opacityAnimation = null;
            return;
        }
        this.path.setFillType(shapeFill.fillType);
        BaseKeyframeAnimation<Integer, Integer> createAnimation = shapeFill.colorAnimation.createAnimation();
        this.colorAnimation = createAnimation;
        createAnimation.listeners.add(this);
        baseLayer.addAnimation(createAnimation);
        BaseKeyframeAnimation<Integer, Integer> createAnimation2 = shapeFill.opacity.createAnimation();
        this.opacityAnimation = createAnimation2;
        createAnimation2.listeners.add(this);
        baseLayer.addAnimation(createAnimation2);
    }

    @Override
    public void drawOnCanvas(Canvas canvas, Matrix matrix, int i) {
        if (this.hidden) {
            return;
        }
        Paint paint = this.paint;
        IntegerKeyframeAnimation integerKeyframeAnimation = (IntegerKeyframeAnimation) this.colorAnimation;
        paint.setColor(integerKeyframeAnimation.getIntValue(integerKeyframeAnimation.getCurrentKeyframe(), integerKeyframeAnimation.getInterpolatedProgress()));
        // Combines the parent alpha (0 to 255) with the opacity (0 to 100). For alpha 255 and
        // opacity 50, (1.0 × 50 / 100) × 255 = 127.5, which truncates to 127 and is then clamped
        // to 0..255.
        this.paint.setAlpha(MathUtils2.clampInt((int) ((((i / 255.0f) * this.opacityAnimation.getValue().intValue()) / 100.0f) * 255.0f), 0, 255));
        BaseKeyframeAnimation<ColorFilter, ColorFilter> baseKeyframeAnimation = this.colorFilterAnimation;
        if (baseKeyframeAnimation != null) {
            this.paint.setColorFilter(baseKeyframeAnimation.getValue());
        }
        this.path.reset();
        for (int i2 = 0; i2 < this.paths.size(); i2++) {
            // Each path is transformed by the matrix as it is appended, so the combined path is
            // already in canvas coordinates.
            this.path.addPath(this.paths.get(i2).getPath(), matrix);
        }
        canvas.drawPath(this.path, this.paint);
        AnimationLog.log("");
    }

    @Override
    public <T> void addValueCallback(T t, ValueCallback<T> valueCallback) {
        BaseKeyframeAnimation baseKeyframeAnimation;
        // Property keys are compared by reference. Keys other than color, opacity and color filter
        // fall through and change nothing.
        if (t == Constants2.COLOR) {
            baseKeyframeAnimation = this.colorAnimation;
        } else {
            if (t != Constants2.OPACITY) {
                if (t == Constants2.COLOR_FILTER) {
                    BaseKeyframeAnimation<ColorFilter, ColorFilter> baseKeyframeAnimation2 = this.colorFilterAnimation;
                    if (baseKeyframeAnimation2 != null) {
                        // The previous filter animation is taken off the layer first, so replacing
                        // or clearing it leaves at most one registered there.
                        this.layer.animations.remove(baseKeyframeAnimation2);
                    }
                    if (valueCallback == null) {
                        this.colorFilterAnimation = null;
                        return;
                    }
                    // Wraps the callback as an animation, listens to it and registers it with the
                    // layer, so its changes trigger a redraw just like the built-in animations.
                    ValueCallbackKeyframeAnimation valueCallbackKeyframeAnimation = new ValueCallbackKeyframeAnimation(valueCallback, null);
                    this.colorFilterAnimation = valueCallbackKeyframeAnimation;
                    valueCallbackKeyframeAnimation.listeners.add(this);
                    this.layer.addAnimation(this.colorFilterAnimation);
                    return;
                }
                return;
            }
            baseKeyframeAnimation = this.opacityAnimation;
        }
        baseKeyframeAnimation.setValueCallback(valueCallback);
    }

    @Override
    public void onValueChanged() {
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public void collect(List<Node> list, List<Node> list2) {
        // Only the second list is scanned; the first is not read. Every PathContent is appended in
        // order with no duplicate check, so calling collect twice adds the same paths twice.
        for (int i = 0; i < list2.size(); i++) {
            Node content = list2.get(i);
            if (content instanceof PathContent) {
                this.paths.add((PathContent) content);
            }
        }
    }

    @Override
    public void resolve(KeyPath keyPath, int i, List<KeyPath> list, KeyPath keyPath2) {
        MathUtils2.addVisibleChild(keyPath, i, list, keyPath2, this);
    }

    @Override
    public void drawBounds(RectF rectF, Matrix matrix, boolean z) {
        this.path.reset();
        for (int i = 0; i < this.paths.size(); i++) {
            this.path.addPath(this.paths.get(i).getPath(), matrix);
        }
        this.path.computeBounds(rectF, false);
        float f = 1.0f;
        // Widens the computed bounds by one unit on each side. For bounds 0, 0, 10, 10 the result
        // is -1, -1, 11, 11.
        rectF.set(rectF.left - f, rectF.top - f, rectF.right + f, rectF.bottom + f);
    }

    @Override
    public String getTitle() {
        return this.name;
    }
}
