/*
 * Describes a rectangle by name, position, size, corner radius and hidden flag, and as a
 * ContentFactory builds the RoundedRectangleContent that draws it for a layer.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

/**
 * 矩形。
 */
public class RectangleShape implements ContentFactory {
    public final String name;
    public final KeyframeSource<PointF, PointF> position;
    public final KeyframeSource<PointF, PointF> size;
    public final FloatPropertyAnimation cornerRadius;
    public final boolean hidden;

    public RectangleShape(String name, KeyframeSource<PointF, PointF> position, KeyframeSource<PointF, PointF> size, FloatPropertyAnimation cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    @Override
    public String toString() {
        // Only position and size appear in the text; name, corner radius and hidden are left out.
        return CommonUtils.newBuilder("RectangleShape{position=").append(position).append(", size=").append(size).append('}').toString();
    }

    @Override
    public DrawContent createContent(LottieDrawable drawable, BaseLayer layer) {
        // A new content object is made on each call and given this shape, from which it can read
        // its properties.
        return new RoundedRectangleContent(drawable, layer, this);
    }
}
