// Stand-in for Lottie's RepeaterContent: takes the contents before it and repeats their paths a number of copies, each moved by the repeater's transform.
package nc.renaelcrepus.tna.clean;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class FillContent2 implements PathContent, PathGroupable, BaseKeyframeAnimation.ValueChangeListener {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final LottieDrawable drawable;
    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final BaseKeyframeAnimation<Float, Float> copies;
    public final BaseKeyframeAnimation<Float, Float> offset;
    public final TransformKeyframeAnimation transform;
    public final List<Node> contents = new ArrayList<>();
    public boolean absorbed;

    public FillContent2(LottieDrawable drawable, BaseLayer layer, ShapeContentSpec repeater) {
        this.drawable = drawable;
        this.layer = layer;
        this.name = repeater.name;
        this.hidden = repeater.hidden;
        this.copies = repeater.startValue.createAnimation();
        layer.addAnimation(copies);
        copies.listeners.add(this);
        this.offset = repeater.endValue.createAnimation();
        layer.addAnimation(offset);
        offset.listeners.add(this);
        if (repeater.transform != null) {
            transform = new TransformKeyframeAnimation(repeater.transform);
            transform.addAnimationsToLayer(layer);
            transform.addListener(this);
        } else {
            transform = null;
        }
    }

    @Override
    public void collectChildren(ListIterator<Node> contentsIter) {
        // A repeater takes its contents once.
        if (absorbed) {
            return;
        }
        absorbed = true;
        // Move to the end of the list of contents, then take every content before this one.
        while (contentsIter.hasPrevious()) {
            if (contentsIter.previous() == this) {
                break;
            }
        }
        List<Node> taken = new ArrayList<>();
        while (contentsIter.hasPrevious()) {
            taken.add(contentsIter.previous());
            contentsIter.remove();
        }
        Collections.reverse(taken);
        contents.addAll(taken);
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
        List<Node> myContentsBefore = new ArrayList<>(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            Node content = contents.get(i);
            content.collect(myContentsBefore, contents.subList(0, i));
            myContentsBefore.add(content);
        }
    }

    @Override
    public Path getPath() {
        path.reset();
        if (hidden) {
            return path;
        }
        Path contentPath = new Path();
        for (int i = contents.size() - 1; i >= 0; i--) {
            if (contents.get(i) instanceof PathContent) {
                contentPath.addPath(((PathContent) contents.get(i)).getPath());
            }
        }
        float copiesValue = copies.getValue();
        float offsetValue = offset.getValue();
        for (int i = (int) copiesValue - 1; i >= 0; i--) {
            if (transform == null) {
                matrix.reset();
            } else {
                matrix.set(transform.getMatrixForRepeater(i + offsetValue));
            }
            path.addPath(contentPath, matrix);
        }
        return path;
    }
}
