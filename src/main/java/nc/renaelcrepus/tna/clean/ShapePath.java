/*
 * Immutable shape description holding a name, an index, animated path data and a hidden flag.
 * createContent turns it into a ShapePathContent for a given drawable and layer, and toString
 * shows only the name and index.
 */
package nc.renaelcrepus.tna.clean;

public class ShapePath implements ContentFactory {
  public final String name;
  public final int index;
  public final PathKeyframeAnimation data;
  public final boolean hidden;

  public ShapePath(String name, int index, PathKeyframeAnimation data, boolean hidden) {
    this.name = name;
    this.index = index;
    this.data = data;
    this.hidden = hidden;
  }

  @Override
  public String toString() {
    return CommonUtils.newBuilder("ShapePath{name=").append(name).append(", index=").append(index).append('}').toString();
  }

  @Override
  public Node createContent(LottieDrawable drawable, BaseLayer layer) {
    return new ShapePathContent(drawable, layer, this);
  }
}
