// Stand-in for androidx core's PathParser.PathDataNode under the copied PathDataEvaluator's name: one path command and its numbers.
package nc.renaelcrepus.tna.clean;

public class PathNode {
    public char type;
    public float[] params;

    public PathNode(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    public PathNode(PathNode other) {
        this(other.type, other.params.clone());
    }
}
