/*
 * Keyframe animation over shape data whose createAnimation builds a ShapeMorphAnimation from the
 * same keyframes, producing Path values.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation<ShapeData, Path> {

    public PathKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
        return new ShapeMorphAnimation(keyframes);
    }
}
