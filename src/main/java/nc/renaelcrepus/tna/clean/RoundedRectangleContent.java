/*
 * Produces the outline of a rectangle centred on an animated position, with animated size and
 * corner radius, and caches it in path. The constructor registers the three animations with the
 * layer and itself as their listener. onValueChanged marks the cache stale and asks the drawable
 * to redraw, and getPath rebuilds the outline lazily. Trim paths gathered by collect cut the
 * finished outline. addValueCallback sends SIZE, POSITION and CORNER_RADIUS overrides to the
 * matching animation.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public class RoundedRectangleContent implements BaseKeyframeAnimation.ValueChangeListener, AnimationCallbacks, PathContent {
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final String name;
    public final boolean hidden;
    public final LottieDrawable callback;
    public final BaseKeyframeAnimation<?, PointF> positionAnimation;
    public final BaseKeyframeAnimation<?, PointF> sizeAnimation;
    public final BaseKeyframeAnimation<?, Float> cornerRadiusAnimation;
    /**
     * Cleared by onValueChanged and set by getPath; while true, getPath returns path unchanged.
     */
    public boolean pathValid;
    public PathOperationGroup trimPaths = new PathOperationGroup();

    public RoundedRectangleContent(LottieDrawable drawable, BaseLayer layer, RectangleShape rectShape) {
        name = rectShape.name;
        hidden = rectShape.hidden;
        callback = drawable;
        positionAnimation = rectShape.position.createAnimation();
        sizeAnimation = rectShape.size.createAnimation();
        cornerRadiusAnimation = rectShape.cornerRadius.createAnimation();

        layer.addAnimation(positionAnimation);
        layer.addAnimation(sizeAnimation);
        layer.addAnimation(cornerRadiusAnimation);

        positionAnimation.listeners.add(this);
        sizeAnimation.listeners.add(this);
        cornerRadiusAnimation.listeners.add(this);
    }

    @Override
    public void onValueChanged() {
        pathValid = false;
        callback.invalidateSelf();
    }

    @Override
    public void collect(List<Node> content, List<Node> contentsBefore) {
        // Only trim paths in SIMULTANEOUSLY mode are kept. The listener registration makes changes
        // to the trim also invalidate the cached path.
        for (int i = 0; i < content.size(); i++) {
            Node c = content.get(i);
            if (c instanceof AnimatedKeyframeGroup) {
                AnimatedKeyframeGroup trimPath = (AnimatedKeyframeGroup) c;
                if (trimPath.type == MergeEnums.MergeMode.SIMULTANEOUSLY) {
                    trimPaths.operations.add(trimPath);
                    trimPath.listeners.add(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }

        path.reset();

        // A hidden shape yields an empty path, which is cached like any other.
        if (hidden) {
            pathValid = true;
            return path;
        }

        PointF size = sizeAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;

        // The radius is capped at half the shorter side. For size 100×40 with radius 30: halfWidth
        // 50, halfHeight 20, so the radius becomes 20 and the short sides become full semicircles.
        float radius = cornerRadiusAnimation == null ? 0f : ((FloatKeyframeAnimation) cornerRadiusAnimation).getFloatValue();
        float maxRadius = Math.min(halfWidth, halfHeight);
        if (radius > maxRadius) {
            radius = maxRadius;
        }

        PointF position = positionAnimation.getValue();
        // The path starts on the right edge just below the top-right corner and runs clockwise in
        // screen coordinates (y down): right edge, bottom, left edge, top.
        path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
        path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
        if (radius > 0) {
            // Each corner arc sits in a 2r square in that corner. For position (0,0), size 100×40
            // and r 10, this square is (30,0)-(50,20), and the arc runs from (50,10) at 0° to
            // (40,20) at 90°.
            rect.set(position.x + halfWidth - 2 * radius,
                    position.y + halfHeight - 2 * radius,
                    position.x + halfWidth,
                    position.y + halfHeight);
            // forceMoveTo false joins the arc to the current point, which already lies at the
            // arc's start, so the outline stays one contour.
            path.arcTo(rect, 0, 90, false);
        }
        path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
        if (radius > 0) {
            rect.set(position.x - halfWidth,
                    position.y + halfHeight - 2 * radius,
                    position.x - halfWidth + 2 * radius,
                    position.y + halfHeight);
            path.arcTo(rect, 90, 90, false);
        }
        path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
        if (radius > 0) {
            rect.set(position.x - halfWidth,
                    position.y - halfHeight,
                    position.x - halfWidth + 2 * radius,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 180, 90, false);
        }
        path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
        if (radius > 0) {
            rect.set(position.x + halfWidth - 2 * radius,
                    position.y - halfHeight,
                    position.x + halfWidth,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 270, 90, false);
        }
        path.close();

        // Trims are applied after close so they act on the complete outline.
        trimPaths.applyTo(path);
        pathValid = true;
        return path;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public void resolve(
            KeyPath keyPath, int depth,
            List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MathUtils2.addVisibleChild(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    /**
     * Other properties are ignored, and a given property replaces the value callback on its
     * animation.
     */
    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        BaseKeyframeAnimation animation;
        if (property == Constants2.SIZE) {
            animation = sizeAnimation;
        } else if (property == Constants2.POSITION) {
            animation = positionAnimation;
        } else {
            if (property != Constants2.CORNER_RADIUS) {
                return;
            }
            animation = cornerRadiusAnimation;
        }
        animation.setValueCallback(callback);
    }
}
