// Stand-in for Lottie's TransformKeyframeAnimation: the anchor point, position, rotation and opacity of a layer or group, from the ShapeContentModel copy (Lottie's AnimatableTransform).
package nc.renaelcrepus.tna.clean;

import android.graphics.Matrix;
import android.graphics.PointF;

public class TransformKeyframeAnimation {
    public final Matrix matrix = new Matrix();
    public final BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    public final BaseKeyframeAnimation<PointF, PointF> position;
    public final BaseKeyframeAnimation<Float, Float> rotation;
    public final BaseKeyframeAnimation<Integer, Integer> opacity;

    // The copy's fields in Lottie's AnimatableTransform order: name is the anchor point, cornerRadius the opacity.
    public TransformKeyframeAnimation(ShapeContentModel transform) {
        anchorPoint = transform.name == null ? null : transform.name.createAnimation();
        position = transform.position == null ? null : transform.position.createAnimation();
        rotation = transform.rotation == null ? null : transform.rotation.createAnimation();
        opacity = transform.cornerRadius == null ? null : transform.cornerRadius.createAnimation();
    }

    public void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(rotation);
        layer.addAnimation(opacity);
    }

    public void addListener(BaseKeyframeAnimation.ValueChangeListener listener) {
        for (BaseKeyframeAnimation<?, ?> animation : new BaseKeyframeAnimation<?, ?>[]{anchorPoint, position, rotation, opacity}) {
            if (animation != null) {
                animation.listeners.add(listener);
            }
        }
    }

    public Matrix getMatrix() {
        matrix.reset();
        if (position != null) {
            PointF positionValue = position.getValue();
            if (positionValue.x != 0 || positionValue.y != 0) {
                matrix.preTranslate(positionValue.x, positionValue.y);
            }
        }
        if (rotation != null) {
            float rotationValue = rotation.getValue();
            if (rotationValue != 0f) {
                matrix.preRotate(rotationValue);
            }
        }
        if (anchorPoint != null) {
            PointF anchorPointValue = anchorPoint.getValue();
            if (anchorPointValue.x != 0 || anchorPointValue.y != 0) {
                matrix.preTranslate(-anchorPointValue.x, -anchorPointValue.y);
            }
        }
        return matrix;
    }

    // The matrix of the given number of steps of this transform, for repeated copies.
    public Matrix getMatrixForRepeater(float amount) {
        matrix.reset();
        if (position != null) {
            PointF positionValue = position.getValue();
            matrix.preTranslate(positionValue.x * amount, positionValue.y * amount);
        }
        if (rotation != null) {
            PointF anchorPointValue = anchorPoint == null ? null : anchorPoint.getValue();
            matrix.preRotate(rotation.getValue() * amount, anchorPointValue == null ? 0f : anchorPointValue.x, anchorPointValue == null ? 0f : anchorPointValue.y);
        }
        return matrix;
    }

    @SuppressWarnings("unchecked")
    public <T> boolean applyValueCallback(T property, ValueCallback<T> callback) {
        if (property == Constants2.POINT_1 && anchorPoint != null) {
            anchorPoint.setValueCallback((ValueCallback<PointF>) callback);
        } else if (property == Constants2.POINT_2 && position != null) {
            position.setValueCallback((ValueCallback<PointF>) callback);
        } else if (property == Constants2.FLOAT_1 && rotation != null) {
            rotation.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == Constants2.INT_3 && opacity != null) {
            opacity.setValueCallback((ValueCallback<Integer>) callback);
        } else {
            return false;
        }
        return true;
    }
}
