/*
 * Interpolates between two path-node arrays for an animator. It fills one cached array in place on
 * each call and returns that same array, so a caller that keeps a frame must copy it.
 */
package nc.renaelcrepus.tna.clean;

import android.animation.TypeEvaluator;

public class PathDataEvaluator implements TypeEvaluator<PathNode[]> {

    public PathNode[] cachedPathData;

    @Override
    public PathNode[] evaluate(float fraction, PathNode[] startPathData,
                               PathNode[] endPathData) {
        PathNode[] startNodeArray = startPathData;
        PathNode[] endNodeArray = endPathData;

        // The start and end arrays must be morphable into each other, or the evaluation throws.
        if (!PathCompat.NodeUtils.canMorph(startNodeArray, endNodeArray)) {
            throw new IllegalArgumentException(
                    "Can't interpolate between two incompatible pathData");
        }

        // The cache is rebuilt from a deep copy of the start nodes on the first call, when
        // cachedPathData is null, and whenever its shape no longer matches the start data.
        if (!PathCompat.NodeUtils.canMorph(cachedPathData, startNodeArray)) {
            cachedPathData = PathCompat.NodeUtils.deepCopyNodes(startNodeArray);
        }

        // Interpolate between two morphing pathData.
        for (int i = 0; i < startNodeArray.length; i++) {
            PathNode target = cachedPathData[i];
            PathNode startNode = startNodeArray[i];
            PathNode endNode = endNodeArray[i];
            if (target == null) {
                throw null;
            }
            target.type = startNode.type;
            for (int j = 0; j < startNode.params.length; j++) {
                // Linear blend per parameter: with fraction 0.25, a start of 0 and an end of 8,
                // the result is 8 * 0.25 + 0.75 * 0 = 2; the node type is always taken from the
                // start node.
                target.params[j] = endNode.params[j] * fraction + (1.0F - fraction) * startNode.params[j];
            }
        }

        return cachedPathData;
    }
}
