/*
 * Holds nine animatable properties for a shape, any of which may be null. The no-argument
 * constructor leaves all of them null. createContent returns null, so the model adds no drawable
 * content node to a layer.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

public class ShapeContentModel implements ContentFactory {

    /**
     * All fields are final and are set once by the constructor.
     */
    public final AnimatablePointValue name;
    public final KeyframeSource<PointF, PointF> position;
    public final FillOptions size;
    public final FloatPropertyAnimation rotation;
    public final AnimatableShape cornerRadius;
    public final FloatPropertyAnimation opacity;
    public final FloatPropertyAnimation trimStart;
    public final FloatPropertyAnimation trimEnd;
    public final FloatPropertyAnimation offset;

    public ShapeContentModel() {
        // Every property is null, so callers reading these fields must handle null.
        this(null, null, null, null, null, null, null, null, null);
    }
    public ShapeContentModel(AnimatablePointValue name,
                              KeyframeSource<PointF, PointF> position,
                              FillOptions size,
                              FloatPropertyAnimation rotation,
                              AnimatableShape cornerRadius,
                              FloatPropertyAnimation opacity,
                              FloatPropertyAnimation trimStart,
                              FloatPropertyAnimation trimEnd,
                              FloatPropertyAnimation offset) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.rotation = rotation;
        this.cornerRadius = cornerRadius;
        this.opacity = opacity;
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
        this.offset = offset;
    }

    @Override
    public Node createContent(LottieDrawable drawable, BaseLayer layer) {
        // This model produces no content node of its own.
        return null;
    }
}
