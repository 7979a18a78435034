package nc.renaelcrepus.tna.clean;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class PathKeyframeSet {
  public final List<MaskSpec> keyframes;
  public final List<AnimatedValue<ShapeSpec, Path>> points;
  public final List<AnimatedValue<Integer, Integer>> ranges;

  public PathKeyframeSet(List<MaskSpec> masks) {
    this.keyframes = masks;
    this.points = new ArrayList<>(masks.size());
    this.ranges = new ArrayList<>(masks.size());

    for (int i = 0; i < masks.size(); ++i) {
      this.points.add(masks.get(i).shape.createAnimation());
      this.ranges.add(masks.get(i).opacity.createAnimation());
    }
  }
}
