/*
 * Reads the fields of one JSON object into a ShapeContentSpec. The index from selectName picks a
 * name string, two animatable floats, nested shape data or a hidden flag. Unknown fields are
 * skipped, and fields never seen stay null or false.
 */
package nc.renaelcrepus.tna.clean;

public class ShapeGroupParser {
  public static JsonReader2.JsonNames NAMES = 
      JsonReader2.JsonNames.of("", "", "", "", "");

  public static ShapeContentSpec parse(JsonReader2 reader, ParseContext context)
      throws ShapeParseException {
    String name = null;
    FloatPropertyAnimation firstValue = null;
    FloatPropertyAnimation secondValue = null;
    ShapeContentModel contentModel = null;
    boolean hidden = false;
    while (reader.hasNext()) {
      // The index is a position in NAMES; any value outside 0..4 goes to skipValue, so the reader
      // stays aligned on the next field.
      int selectName = reader.selectName(NAMES);
      if (selectName == 0) {
        name = reader.nextString();
      } else if (selectName == 1) {
        firstValue = CollectionUtils.parseAnimatable(reader, context, false);
      } else if (selectName == 2) {
        secondValue = CollectionUtils.parseAnimatable(reader, context, false);
      } else if (selectName == 3) {
        contentModel = ShapeDataParser.parse(reader, context);
      } else if (selectName != 4) {
        reader.skipValue();
      } else {
        hidden = reader.nextBoolean();
      }
    }
    return new ShapeContentSpec(name, firstValue, secondValue, contentModel, hidden);
  }
}
