/*
 * An immutable shape spec holding a name, two float animations, a ShapeContentModel and a hidden
 * flag. As a ContentFactory, it turns itself into a FillContent2 for a given drawable and layer.
 */
package nc.renaelcrepus.tna.clean;

public class ShapeContentSpec implements ContentFactory {

    public final String name;

    public final FloatPropertyAnimation startValue;

    public final FloatPropertyAnimation endValue;

    public final ShapeContentModel transform;

    public final boolean hidden;

    public ShapeContentSpec(String name, FloatPropertyAnimation startValue, FloatPropertyAnimation endValue, ShapeContentModel transform, boolean hidden) {
        this.name = name;
        this.startValue = startValue;
        this.endValue = endValue;
        this.transform = transform;
        this.hidden = hidden;
    }

    /**
     * Each call creates a new FillContent2 that receives this spec, so one spec can serve many
     * drawables.
     */
    @Override
    public Node createContent(LottieDrawable drawable, BaseLayer layer) {
        return new FillContent2(drawable, layer, this);
    }
}
