// Stand-in for Lottie's MergePaths model: how the paths before it are merged.
package nc.renaelcrepus.tna.clean;

public class MergePathsData implements ContentFactory {
    public enum MergePathsMode {
        MERGE,
        ADD,
        SUBTRACT,
        INTERSECT,
        EXCLUDE_INTERSECTIONS
    }

    public final String name;
    public final MergePathsMode mode;
    public final boolean hidden;

    public MergePathsData(String name, MergePathsMode mode, boolean hidden) {
        this.name = name;
        this.mode = mode;
        this.hidden = hidden;
    }

    @Override
    public Node createContent(LottieDrawable drawable, BaseLayer layer) {
        return new PathMerger(this);
    }
}
