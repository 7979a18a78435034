/*
 * Combines the path nodes that come before it into one Path according to mergeData.mode.
 * collectChildren must run first: it moves those nodes out of the shared node list into children.
 * Three Path fields are reused, so getPath always returns the same resultPath object, which the
 * next call overwrites.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.TargetApi;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(19)
public class PathMerger implements PathContent, PathGroupable {

    public final String name;
    public final MergePathsData mergeData;

    public final Path tempPath = new Path();
    public final Path opPath = new Path();
    public final Path resultPath = new Path();

    public final List<PathContent> children = new ArrayList<>();

    public PathMerger(MergePathsData mergeData) {
        this.name = mergeData.name;
        this.mergeData = mergeData;

    }

    @Override
    public String getTitle() {
        return name;
    }

    /**
     * Needs at least one child, because children.get(0) is read unconditionally. The other
     * children are only appended into opPath, and the result is op(child 0, rest); with
     * REVERSE_DIFFERENCE that is the rest minus child 0. ShapeGroup2 paths use the group's
     * transform, or its reset identity matrix if it has none.
     */
    @TargetApi(19)
    public final void applyPathOp(Path.Op op) {
        opPath.reset();
        tempPath.reset();

        // For example, nodes [A, B, C, merger] give children [C, B, A], so this loop adds A then B
        // to opPath, and C becomes tempPath.
        for (int i = children.size() - 1; i >= 1; i--) {
            PathContent content = children.get(i);
            if (content instanceof ShapeGroup2) {
                ShapeGroup2 pathGroup = (ShapeGroup2) content;
                List<PathContent> paths = pathGroup.getPathList();
                for (int j = paths.size() - 1; j >= 0; j--) {
                    Path path = paths.get(j).getPath();
                    if (pathGroup.transform != null) {
                        path.transform(pathGroup.transform.getMatrix());
                    } else {
                        pathGroup.matrix.reset();
                        path.transform(pathGroup.matrix);
                    }
                    opPath.addPath(path);
                }
            } else {
                opPath.addPath(content.getPath());
            }
        }

        PathContent firstContent = children.get(0);
        if (firstContent instanceof ShapeGroup2) {
            ShapeGroup2 pathGroup = (ShapeGroup2) firstContent;
            List<PathContent> paths = pathGroup.getPathList();
            for (int i = 0; i < paths.size(); i++) {
                Path path = paths.get(i).getPath();
                if (pathGroup.transform != null) {
                    path.transform(pathGroup.transform.getMatrix());
                } else {
                    pathGroup.matrix.reset();
                    path.transform(pathGroup.matrix);
                }
                tempPath.addPath(path);
            }
        } else {
            tempPath.set(firstContent.getPath());
        }

        resultPath.op(tempPath, opPath, op);
    }

    @Override
    public void collectChildren(ListIterator<Node> children) {
        // Rewinds to this node, and previous() consumes it, so the next loop starts at the node
        // just before it; if this node is absent, the iterator ends at the start and nothing is
        // collected.
        while (children.hasPrevious() && children.previous() != this) {
            // Do nothing
        }
        while (children.hasPrevious()) {
            Node node = children.previous();
            if (node instanceof PathContent) {
                this.children.add((PathContent) node);
                // remove() deletes the node that previous() last returned, so merged children no
                // longer stand as separate siblings.
                children.remove();
            }
        }
    }

    @Override
    public Path getPath() {
        resultPath.reset();

        if (mergeData.hidden) {
            return resultPath;
        }

        // Ordinal 0 concatenates all children without a boolean op; an ordinal above 4 matches no
        // case and leaves the path empty.
        switch (mergeData.mode.ordinal()) {
            case 0:
                for (int i = 0; i < children.size(); i++) {
                    resultPath.addPath(children.get(i).getPath());
                }
                break;
            case 1:
                applyPathOp(Path.Op.UNION);
                break;
            case 2:
                applyPathOp(Path.Op.REVERSE_DIFFERENCE);
                break;
            case 3:
                applyPathOp(Path.Op.INTERSECT);
                break;
            case 4:
                applyPathOp(Path.Op.XOR);
                break;
        }
        return resultPath;
    }

    @Override
    public void collect(List<Node> added, List<Node> units) {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).collect(added, units);
        }
    }

}
