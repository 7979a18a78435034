/*
 * Keeps the immutable settings of an animated stroked shape and turns them into drawable content.
 * createContent builds a fresh StrokeContent for a drawable and layer and passes this spec in, so
 * the content reads its values from this object.
 */
package nc.renaelcrepus.tna.clean;

import java.util.List;

public class ShapeStroke implements ContentFactory {
  public final String name;
  public final ShapeType shapeData;
  public final GradientKeyframeAnimation position;
  public final AnimatableShape size;
  public final AnimatableFloat opacity, rotation;
  public final FloatPropertyAnimation strokeWidth, dashOffset;
  public final boolean hidden;
  public final StrokeStyle.CapType capType;
  public final StrokeStyle.JoinType joinType;
  public final float miterLimit;
  /**
   * The dash list is stored as given, so later changes by the caller show through here.
   */
  public final List<FloatPropertyAnimation> lineDashes;



  public ShapeStroke(String name, ShapeType shapeData, GradientKeyframeAnimation position, 
                     AnimatableShape size, AnimatableFloat opacity, AnimatableFloat rotation, 
                     FloatPropertyAnimation strokeWidth, StrokeStyle.CapType capType, 
                     StrokeStyle.JoinType joinType, float miterLimit, 
                     List<FloatPropertyAnimation> lineDashes, 
                     FloatPropertyAnimation dashOffset, boolean hidden) {
    this.name = name;
    this.shapeData = shapeData;
    this.position = position;
    this.size = size;
    this.opacity = opacity;
    this.rotation = rotation;
    this.strokeWidth = strokeWidth;
    this.capType = capType;
    this.joinType = joinType;
    this.miterLimit = miterLimit;
    this.lineDashes = lineDashes;
    this.dashOffset = dashOffset;
    this.hidden = hidden;
  }

  @Override
  public Node createContent(LottieDrawable drawable, BaseLayer layer) {
    // Makes a new StrokeContent on each call; this spec keeps no per-layer state.
    return new StrokeContent(drawable, layer, this);
  }
}
