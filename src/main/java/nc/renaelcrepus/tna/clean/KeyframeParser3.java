/*
 * Parses a polystar shape from a JSON object. Each name is matched against NAMES by index, and its
 * value is read into the field for that index. Scalar fields are read from the reader directly.
 * Animated fields go through CollectionUtils.parseAnimatable, and position through PointParser. No
 * beginObject or endObject call is made here; the loop stops when reader.hasNext() is false.
 * Fields that never appear stay null, and hidden stays false.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

public class KeyframeParser3 {

  /**
   * Each name's position in this list is its case number in parse's switch, so reordering the list
   * remaps fields.
   */
  public static final JsonReader2.JsonNames NAMES = JsonReader2.JsonNames.of("","","","","","","","","","");

  public static PolystarShape parse(
     JsonReader2 reader, ParseContext composition) throws ShapeParseException {
    String name = null;
    PolystarShape.Type type = null;
    FloatPropertyAnimation points = null;
    KeyframeSource<PointF, PointF> position = null;
    FloatPropertyAnimation rotation = null;
    FloatPropertyAnimation innerRadius = null;
    FloatPropertyAnimation outerRadius = null;
    FloatPropertyAnimation innerRoundedness = null;
    FloatPropertyAnimation outerRoundedness = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          // The int is matched against each Type's value field. An unknown number leaves type null
          // rather than throwing.
          int typeInt = reader.nextInt();
          type = null;
          for (PolystarShape.Type t : PolystarShape.Type.values()) {
            if (t.value == typeInt) {
              type = t;
              break;
            }
          }
          break;
        case 2:
          points = CollectionUtils.parseAnimatable(reader, composition, false);
          break;
        case 3:
          position = PointParser.parse(reader, composition);
          break;
        case 4:
          rotation = CollectionUtils.parseAnimatable(reader, composition, false);
          break;
        case 5:
          // Both radii use the two-argument parseAnimatable overload; every other animated field
          // passes false explicitly.
          outerRadius = CollectionUtils.parseAnimatable(reader, composition);
          break;
        case 6:
          outerRoundedness = CollectionUtils.parseAnimatable(reader, composition, false);
          break;
        case 7:
          innerRadius = CollectionUtils.parseAnimatable(reader, composition);
          break;
        case 8:
          innerRoundedness = CollectionUtils.parseAnimatable(reader, composition, false);
          break;
        case 9:
          hidden = reader.nextBoolean();
          break;
        default:
          // Both the name and its value are skipped so the reader stays aligned on the next name.
          reader.skipName();
          reader.skipValue();
      }
    }

    return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
        innerRoundedness, outerRoundedness, hidden);
  }
}
