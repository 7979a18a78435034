/*
 * Node that turns a keyframe path animation into a drawable Path and applies the simultaneous trim
 * operations found before it. The constructor registers the animation with the layer and listens
 * to it, and collect adds trim groups and listens to them too. A value change from either clears
 * the cached-path flag and invalidates the drawable, and the next getPath rebuilds the path.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Path;

import java.util.List;

//返回该标识元素的形状路径内容
public class ShapePathContent implements PathContent, BaseKeyframeAnimation.ValueChangeListener {
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final BaseKeyframeAnimation<?, Path> animation;
    public final Path path = new Path();
    //对路径内容轨迹预处理
    public PathOperationGroup trimPaths = new PathOperationGroup();
    /**
     * When true, getPath returns the stored path unchanged; onValueChanged sets it back to false.
     */
    public boolean pathDirty;

    public ShapePathContent(LottieDrawable lottieDrawable, BaseLayer baseLayer, ShapePath shapePath) {
        this.name = shapePath.name;
        this.hidden = shapePath.hidden;
        this.drawable = lottieDrawable;
        this.animation = shapePath.data.createAnimation();
        baseLayer.addAnimation(this.animation);
        // Listening here is what lets animation progress reach onValueChanged and trigger a
        // rebuild.
        this.animation.listeners.add(this);
    }

    @Override
    public void onValueChanged() {
        this.pathDirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public void collect(List<Node> contentsBefore, List<Node> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            final Node content = contentsBefore.get(i);
            if (content instanceof AnimatedKeyframeGroup) {
                final AnimatedKeyframeGroup trimPath = (AnimatedKeyframeGroup) content;
                // Only groups in SIMULTANEOUSLY mode are taken; groups in other modes are ignored
                // by this node.
                if (trimPath.type == MergeEnums.MergeMode.SIMULTANEOUSLY) {
                    trimPaths.operations.add(trimPath);
                    trimPath.listeners.add(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        if (this.pathDirty) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path, still marked as built, so it is not reset again
        // until a value change.
        if (this.hidden) {
            this.pathDirty = true;
            return this.path;
        }
        // Copies the animation's current Path, so the trim work that follows changes only this
        // node's copy.
        this.path.set(this.animation.getValue());
        this.path.setFillType(Path.FillType.EVEN_ODD);
        this.trimPaths.applyTo(this.path);
        this.pathDirty = true;
        return this.path;
    }

    @Override
    public String getTitle() {
        return this.name;
    }
}
