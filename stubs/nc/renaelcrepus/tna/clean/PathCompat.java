// Stand-in for androidx core's PathParser under the copied PathDataEvaluator's name: the node checks and copies it calls.
package nc.renaelcrepus.tna.clean;

public final class PathCompat {
    private PathCompat() {
    }

    public static final class NodeUtils {
        private NodeUtils() {
        }

        /** True when both paths have the same commands with the same number of parameters. */
        public static boolean canMorph(PathNode[] from, PathNode[] to) {
            if (from == null || to == null || from.length != to.length) {
                return false;
            }
            for (int i = 0; i < from.length; i++) {
                if (from[i].type != to[i].type || from[i].params.length != to[i].params.length) {
                    return false;
                }
            }
            return true;
        }

        public static PathNode[] deepCopyNodes(PathNode[] source) {
            if (source == null) {
                return null;
            }
            PathNode[] copy = new PathNode[source.length];
            for (int i = 0; i < source.length; i++) {
                copy[i] = new PathNode(source[i]);
            }
            return copy;
        }
    }
}
