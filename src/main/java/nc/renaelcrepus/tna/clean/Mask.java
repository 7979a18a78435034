/*
 * One layer mask: how it combines with others, an animated opacity, an animatable shape, and
 * whether it is inverted, all fixed at construction.
 */
package nc.renaelcrepus.tna.clean;

public class Mask {
    public final MaskMode mode;
    public final PathKeyframeAnimation opacity;
    public final AnimatableShape shape;
    public final boolean inverted;

    public Mask(MaskMode mode, PathKeyframeAnimation opacity, AnimatableShape shape, boolean inverted) {
        this.mode = mode;
        this.opacity = opacity;
        this.shape = shape;
        this.inverted = inverted;
    }

    public enum MaskMode {
        MASK_MODE_ADD,
        MASK_MODE_SUBTRACT,
        MASK_MODE_INTERSECT,
        MASK_MODE_NONE
    }
}
