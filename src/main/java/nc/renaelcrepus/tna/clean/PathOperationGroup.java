/*
 * Holds a list of keyframe groups and applies each one to a Path through CurveUtils.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathOperationGroup {

    public List<AnimatedKeyframeGroup> operations;

    {
        operations = new ArrayList<>();
    }

    public void applyTo(Path path) {
        // An empty list leaves the path unchanged.
        final int keyframes = operations.size();

        // Applied in reverse order of insertion
        for (int index = keyframes - 1; index >= 0; index--) {
            CurveUtils.apply(path, operations.get(index));
        }
    }
}
