// Stand-in for Lottie's ShapeTrimPath model: the start, end and offset of a trim path and whether it trims the paths together or one by one.
package nc.renaelcrepus.tna.clean;

public class MergeEnums implements ContentFactory {
    public enum MergeMode {
        SIMULTANEOUSLY,
        INDIVIDUALLY
    }

    public final String name;
    public final MergeMode type;
    public final FloatPropertyAnimation xAnimation;
    public final FloatPropertyAnimation yAnimation;
    public final FloatPropertyAnimation rotationAnimation;
    public final boolean hidden;

    public MergeEnums(String name, MergeMode type, FloatPropertyAnimation start, FloatPropertyAnimation end, FloatPropertyAnimation offset, boolean hidden) {
        this.name = name;
        this.type = type;
        this.xAnimation = start;
        this.yAnimation = end;
        this.rotationAnimation = offset;
        this.hidden = hidden;
    }

    @Override
    public Node createContent(LottieDrawable drawable, BaseLayer layer) {
        return new AnimatedKeyframeGroup(layer, this);
    }
}
