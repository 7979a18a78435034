/*
 * Builds two animation lists from a list of masks and keeps them parallel to it, so index i of
 * keyframes, points and ranges all belong to the same mask.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathKeyframeSet {
  public final List<Mask> keyframes;
  public final List<BaseKeyframeAnimation<ShapeData, Path>> points;
  public final List<BaseKeyframeAnimation<Integer, Integer>> ranges;

  public PathKeyframeSet(List<Mask> masks) {
    this.keyframes = masks;
    // These set capacity only; the lists start empty and the loop fills them.
    this.points = new ArrayList<>(masks.size());
    this.ranges = new ArrayList<>(masks.size());

    for (int i = 0; i < masks.size(); ++i) {
      // The Mask copy names the mask path opacity and the opacity shape.
      this.points.add(masks.get(i).opacity.createAnimation());
      this.ranges.add(masks.get(i).shape.createAnimation());
    }
  }
}
