/*
 * Holds a name, a list of child content factories and a hidden flag. createContent wraps this
 * description in a ShapeGroup2 bound to the given drawable and layer.
 */
package nc.renaelcrepus.tna.clean;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ContentFactory {
  public final String name;
  public final List<ContentFactory> shapes;
  public final boolean hidden;

  public ShapeGroup(String name, List<ContentFactory> shapes, boolean hidden) {
    this.name = name;
    this.shapes = shapes;
    this.hidden = hidden;
  }

  @Override public Node createContent(LottieDrawable drawable, BaseLayer layer) {
    return new ShapeGroup2(drawable, layer, this);
  }

  @Override public String toString() {
    // Prints the name followed by each child's own toString, via Arrays.toString.
    return CommonUtils.newBuilder("ShapeGroup{name='").append(name).append("' Shapes: ")
        .append(Arrays.toString(shapes.toArray())).append('}').toString();
  }

}
