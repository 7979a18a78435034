// Stand-in for Lottie's ContentGroup: the contents a shape group creates, its transform, and the paths of its contents.
package nc.renaelcrepus.tna.clean;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeGroup2 implements PathContent, BaseKeyframeAnimation.ValueChangeListener {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final String name;
    public final boolean hidden;
    public final List<Node> contents = new ArrayList<>();
    public final LottieDrawable drawable;
    public final TransformKeyframeAnimation transform;
    public List<PathContent> pathContents;

    public ShapeGroup2(LottieDrawable drawable, BaseLayer layer, ShapeGroup shapeGroup) {
        this.drawable = drawable;
        this.name = shapeGroup.name;
        this.hidden = shapeGroup.hidden;
        ShapeContentModel transformModel = null;
        for (ContentFactory shape : shapeGroup.shapes) {
            Node content = shape.createContent(drawable, layer);
            if (content != null) {
                contents.add(content);
            }
            if (shape instanceof ShapeContentModel) {
                transformModel = (ShapeContentModel) shape;
            }
        }
        if (transformModel != null) {
            transform = new TransformKeyframeAnimation(transformModel);
            transform.addAnimationsToLayer(layer);
            transform.addListener(this);
        } else {
            transform = null;
        }
        // Greedy contents take the contents before them, last first.
        List<Node> greedyContents = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof PathGroupable) {
                greedyContents.add(contents.get(i));
            }
        }
        for (int i = greedyContents.size() - 1; i >= 0; i--) {
            ((PathGroupable) greedyContents.get(i)).collectChildren(contents.listIterator(contents.size()));
        }
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public void collect(List<Node> contentsBefore, List<Node> contentsAfter) {
        List<Node> myContentsBefore = new ArrayList<>(contentsBefore.size() + contents.size());
        myContentsBefore.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Node content = contents.get(i);
            content.collect(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    public List<PathContent> getPathList() {
        if (pathContents == null) {
            pathContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                if (contents.get(i) instanceof PathContent) {
                    pathContents.add((PathContent) contents.get(i));
                }
            }
        }
        return pathContents;
    }

    @Override
    public Path getPath() {
        matrix.reset();
        if (transform != null) {
            matrix.set(transform.getMatrix());
        }
        path.reset();
        if (hidden) {
            return path;
        }
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof PathContent) {
                path.addPath(((PathContent) contents.get(i)).getPath(), matrix);
            }
        }
        return path;
    }
}
