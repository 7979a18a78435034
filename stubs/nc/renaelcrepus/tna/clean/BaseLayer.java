// Stand-in for Lottie's BaseLayer in the copies' form (its animations take the copies' BaseKeyframeAnimation): a layer's model, transform, animations and bounds, and the drawLayer each kind draws in.
package nc.renaelcrepus.tna.clean;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLayer implements BaseKeyframeAnimation.ValueChangeListener {
    public final Matrix boundsMatrix = new Matrix();
    public final LottieDrawable lottieDrawable;
    public final LayerModel layerModel;
    public final TransformKeyframeAnimation transform;
    public final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();

    public BaseLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
        this.lottieDrawable = lottieDrawable;
        this.layerModel = layerModel;
        this.transform = new TransformKeyframeAnimation(layerModel.transform == null ? new ShapeContentModel() : layerModel.transform);
        transform.addListener(this);
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    public void addAnimation(BaseKeyframeAnimation<?, ?> newAnimation) {
        if (newAnimation == null) {
            return;
        }
        animations.add(newAnimation);
    }

    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        outBounds.set(0, 0, 0, 0);
        boundsMatrix.set(parentMatrix);
        boundsMatrix.preConcat(transform.getMatrix());
    }

    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha);

    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        transform.applyValueCallback(property, callback);
    }
}
