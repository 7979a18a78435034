/*
 * Draws a filled layer whose paint colour follows a keyframed colour animation and, optionally, a
 * colour filter supplied through a value callback. The constructor passes the opacity, width and
 * line settings to BaseFillLayer, and keeps the colour animation itself, registered with this
 * object as listener and with the host layer. On each draw the paint colour is recomputed, the
 * filter applied if one is set, and the base class does the drawing. addValueCallback routes the
 * COLOR and COLOR_FILTER keys to these two animations after the base class handles its own keys.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

/**
 * 色彩填充图层。
 */
public class ColorFillLayer extends BaseFillLayer {
    /**
     * 颜色滤镜。
     */
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterLayer;

    /**
     * 基础图层。
     */
    public final BaseLayer layerHost;

    /**
     * 图层名称。
     */
    public final String layerName;

    /**
     * 是否隐藏。
     */
    public final boolean hidden;

    /**
     * 色彩动画渐变器。
     */
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;

    /**
     * 构造方法。
     */
    public ColorFillLayer(LottieDrawable drawable, BaseLayer layer, StrokeStyle path) {
        // The superclass receives the opacity and width animations plus the stroke line settings;
        // only the colour is handled in this class.
        super(drawable, layer, path.opacity.createAnimation(), path.width.createAnimation(), path.lineCap, path.lineJoin, path.miterLimit, path.dashPattern, path.dashOffset);
        this.layerHost = layer;
        this.layerName = path.name;
        this.hidden = path.hidden;
        this.colorAnimation = path.color.createAnimation();
        // The colour animation is paired with this listener and the host layer's animation list,
        // the same pairing used below for the filter animation.
        this.colorAnimation.listeners.add(this);

        layer.addAnimation(this.colorAnimation);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden layer returns before touching the paint, so the base class draws nothing
        // either.
        if (this.hidden) {
            return;
        }

        // The cast requires path.color to create a ColorKeyframeAnimation; any other animation
        // type throws ClassCastException here.
        ColorKeyframeAnimation colorKeyframes = (ColorKeyframeAnimation) this.colorAnimation;
        // The colour is recomputed on every draw from the current keyframe and the interpolated
        // progress, so the paint always matches the animation's present position.
        this.fillPaint.setColor(colorKeyframes.getIntValue(colorKeyframes.getCurrentKeyframe(), colorKeyframes.getInterpolatedProgress()));

        if (this.colorFilterLayer != null) {
            this.fillPaint.setColorFilter(this.colorFilterLayer.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        // The base class sees every property first; only the two keys below get extra handling.
        super.addValueCallback(property, callback);

        // Keys are compared by reference against the Constants2 objects, not with equals.
        if (property == Constants2.COLOR) {
            this.colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == Constants2.COLOR_FILTER) {
            // The previous filter animation is taken out of the host layer's list before it is
            // replaced, so the host no longer holds it.
            if (this.colorFilterLayer != null) {
                this.layerHost.animations.remove(this.colorFilterLayer);
            }

            // A null callback removes the filter animation and leaves colorFilterLayer null, so
            // draw skips setColorFilter.
            if (callback == null) {
                this.colorFilterLayer = null;
            } else {
                // The callback is wrapped in a ValueCallbackKeyframeAnimation, then given this
                // listener and added to the host layer like the colour animation.
                this.colorFilterLayer = new ValueCallbackKeyframeAnimation<>(callback, null);
                this.colorFilterLayer.listeners.add(this);

                this.layerHost.addAnimation(this.colorFilterLayer);
            }
        }
    }

    @Override
    public String getName() {
        return this.layerName;
    }
}
