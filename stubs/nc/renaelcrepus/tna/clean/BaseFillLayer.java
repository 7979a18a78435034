// Stand-in for Lottie's BaseStrokeContent: strokes the paths after it (trimmed one by one where a trim path says so) with the opacity, width and dash pattern of a stroke.
package nc.renaelcrepus.tna.clean;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFillLayer implements Renderable, BaseKeyframeAnimation.ValueChangeListener, AnimationCallbacks {
    public static final class PathGroup {
        public final List<PathContent> paths = new ArrayList<>();
        public final AnimatedKeyframeGroup trimPath;

        public PathGroup(AnimatedKeyframeGroup trimPath) {
            this.trimPath = trimPath;
        }
    }

    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final LottieDrawable lottieDrawable;
    public final BaseLayer layer;
    public final List<PathGroup> pathGroups = new ArrayList<>();
    public final float[] dashPatternValues;
    public final Paint fillPaint = new PorterDuffPaint(Paint.ANTI_ALIAS_FLAG);
    public final BaseKeyframeAnimation<?, Integer> opacityAnimation;
    public final BaseKeyframeAnimation<?, Float> widthAnimation;
    public final List<BaseKeyframeAnimation<?, Float>> dashPatternAnimations;
    public final BaseKeyframeAnimation<?, Float> dashPatternOffsetAnimation;
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public BaseFillLayer(LottieDrawable lottieDrawable, BaseLayer layer, BaseKeyframeAnimation<?, Integer> opacityAnimation,
                         BaseKeyframeAnimation<?, Float> widthAnimation, StrokeStyle.CapType cap, StrokeStyle.JoinType join,
                         float miterLimit, List<FloatPropertyAnimation> dashPattern, FloatPropertyAnimation offset) {
        this.lottieDrawable = lottieDrawable;
        this.layer = layer;
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeCap(cap.toPaintCap());
        fillPaint.setStrokeJoin(join.toPaintJoin());
        fillPaint.setStrokeMiter(miterLimit);
        this.opacityAnimation = opacityAnimation;
        this.widthAnimation = widthAnimation;
        dashPatternOffsetAnimation = offset == null ? null : offset.createAnimation();
        dashPatternAnimations = new ArrayList<>(dashPattern.size());
        dashPatternValues = new float[dashPattern.size()];
        for (int i = 0; i < dashPattern.size(); i++) {
            dashPatternAnimations.add(dashPattern.get(i).createAnimation());
        }
        layer.addAnimation(opacityAnimation);
        layer.addAnimation(widthAnimation);
        for (int i = 0; i < dashPatternAnimations.size(); i++) {
            layer.addAnimation(dashPatternAnimations.get(i));
        }
        layer.addAnimation(dashPatternOffsetAnimation);
        opacityAnimation.listeners.add(this);
        widthAnimation.listeners.add(this);
        for (int i = 0; i < dashPatternAnimations.size(); i++) {
            dashPatternAnimations.get(i).listeners.add(this);
        }
        if (dashPatternOffsetAnimation != null) {
            dashPatternOffsetAnimation.listeners.add(this);
        }
    }

    public abstract String getName();

    @Override
    public String getTitle() {
        return getName();
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void collect(List<Node> contentsBefore, List<Node> contentsAfter) {
        AnimatedKeyframeGroup trimPathBefore = null;
        for (int i = contentsBefore.size() - 1; i >= 0; i--) {
            Node content = contentsBefore.get(i);
            if (content instanceof AnimatedKeyframeGroup && ((AnimatedKeyframeGroup) content).type == MergeEnums.MergeMode.INDIVIDUALLY) {
                trimPathBefore = (AnimatedKeyframeGroup) content;
            }
        }
        if (trimPathBefore != null) {
            trimPathBefore.listeners.add(this);
        }
        PathGroup currentPathGroup = null;
        for (int i = contentsAfter.size() - 1; i >= 0; i--) {
            Node content = contentsAfter.get(i);
            if (content instanceof AnimatedKeyframeGroup && ((AnimatedKeyframeGroup) content).type == MergeEnums.MergeMode.INDIVIDUALLY) {
                if (currentPathGroup != null) {
                    pathGroups.add(currentPathGroup);
                }
                currentPathGroup = new PathGroup((AnimatedKeyframeGroup) content);
                ((AnimatedKeyframeGroup) content).listeners.add(this);
            } else if (content instanceof PathContent) {
                if (currentPathGroup == null) {
                    currentPathGroup = new PathGroup(trimPathBefore);
                }
                currentPathGroup.paths.add((PathContent) content);
            }
        }
        if (currentPathGroup != null) {
            pathGroups.add(currentPathGroup);
        }
    }

    @Override
    public void drawOnCanvas(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        draw(canvas, parentMatrix, parentAlpha);
    }

    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (Utils.hasZeroScaleAxis(parentMatrix)) {
            return;
        }
        int alpha = (int) ((parentAlpha / 255f * opacityAnimation.getValue() / 100f) * 255);
        fillPaint.setAlpha(MathUtils2.clampInt(alpha, 0, 255));
        fillPaint.setStrokeWidth(widthAnimation.getValue() * Utils.getScale(parentMatrix));
        if (fillPaint.getStrokeWidth() <= 0) {
            return;
        }
        applyDashPattern(parentMatrix);
        if (colorFilterAnimation != null) {
            fillPaint.setColorFilter(colorFilterAnimation.getValue());
        }
        for (int i = 0; i < pathGroups.size(); i++) {
            PathGroup pathGroup = pathGroups.get(i);
            path.reset();
            for (int j = pathGroup.paths.size() - 1; j >= 0; j--) {
                path.addPath(pathGroup.paths.get(j).getPath(), parentMatrix);
            }
            CurveUtils.apply(path, pathGroup.trimPath);
            canvas.drawPath(path, fillPaint);
        }
    }

    public void applyDashPattern(Matrix parentMatrix) {
        if (dashPatternAnimations.isEmpty()) {
            return;
        }
        float scale = Utils.getScale(parentMatrix);
        for (int i = 0; i < dashPatternAnimations.size(); i++) {
            dashPatternValues[i] = dashPatternAnimations.get(i).getValue();
            // A zero length dash or gap would not draw.
            if (i % 2 == 0) {
                if (dashPatternValues[i] < 1f) {
                    dashPatternValues[i] = 1f;
                }
            } else if (dashPatternValues[i] < 0.1f) {
                dashPatternValues[i] = 0.1f;
            }
            dashPatternValues[i] *= scale;
        }
        float offset = dashPatternOffsetAnimation == null ? 0f : dashPatternOffsetAnimation.getValue() * scale;
        fillPaint.setPathEffect(new DashPathEffect(dashPatternValues, offset));
    }

    @Override
    public void drawBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < pathGroups.size(); i++) {
            PathGroup pathGroup = pathGroups.get(i);
            for (int j = 0; j < pathGroup.paths.size(); j++) {
                path.addPath(pathGroup.paths.get(j).getPath(), parentMatrix);
            }
        }
        path.computeBounds(rect, false);
        float width = widthAnimation.getValue();
        rect.set(rect.left - width / 2f, rect.top - width / 2f, rect.right + width / 2f, rect.bottom + width / 2f);
        outBounds.set(rect);
        // Add padding to account for rounding errors.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public void resolve(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MathUtils2.addVisibleChild(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        if (property == Constants2.OPACITY) {
            ((BaseKeyframeAnimation<?, Integer>) opacityAnimation).setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == Constants2.FLOAT_2) {
            ((BaseKeyframeAnimation<?, Float>) widthAnimation).setValueCallback((ValueCallback<Float>) callback);
        } else if (property == Constants2.COLOR_FILTER) {
            if (colorFilterAnimation != null) {
                layer.animations.remove(colorFilterAnimation);
            }
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>(callback, null);
                colorFilterAnimation.listeners.add(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }
}
