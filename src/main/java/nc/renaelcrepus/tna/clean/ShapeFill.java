/*
 * Immutable description of an animated shape fill: name, enable flag, path fill type, colour
 * keyframes, opacity and hidden flag. createContent turns it into the FillContent3 that a
 * LottieDrawable draws for a given layer.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Path;

public class ShapeFill implements ContentFactory {
    public final String name;
    public final boolean fillEnabled;
    public final Path.FillType fillType;
    public final IntegerKeyframeList colorAnimation;
    public final AnimatableShape opacity;
    public final boolean hidden;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType,
                     IntegerKeyframeList colorAnimation, AnimatableShape opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.colorAnimation = colorAnimation;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Override
    public String toString() {
        // Only fillEnabled is printed; the color label carries no value.
        return CommonUtils.newBuilder("ShapeFill{color=, fillEnabled=").append(fillEnabled).append('}').toString();
    }

    @Override
    public Node createContent(LottieDrawable drawable, BaseLayer layer) {
        // Each call builds a new FillContent3 that receives this object and reads its fields.
        return new FillContent3(drawable, layer, this);
    }
}
