/*
 * Parses the fields of one JSON object into RectangleShapeData, mapping each field name to its
 * index in defaultNames and skipping names that match none. The reverse flag starts from the
 * caller's mode and can be replaced by a field in the data.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

/**
 * 矩形解析器。
 */
public class RectangleShapeParser {
    public static JsonNames defaultNames = JsonNames.of("", "", "", "", "");

    public static RectangleShapeData parse(JsonReader2 reader, ParseContext context, int trimPathMode) throws ShapeParseException {
        // reverse is true only for mode 3; for example mode 3 gives true, mode 1 gives false.
        boolean reverse = trimPathMode == 3;
        String name = null;
        KeyframeSource<PointF, PointF> position = null;
        AnimatableFloat radius = null;
        boolean hidden = false;

        // The loop reads fields until the reader reports no more; this method neither opens nor
        // closes the object.
        while (reader.hasNext()) {
            switch (reader.selectName(defaultNames)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    position = PointParser.parse(reader, context);
                    break;
                case 2:
                    radius = CollectionUtils.parseAnimatableFloat(reader, context);
                    break;
                case 3:
                    hidden = reader.nextBoolean();
                    break;
                case 4:
                    // A field at index 4 overrides the mode argument: value 3 sets reverse to
                    // true, and any other value, such as 1, sets it to false.
                    reverse = reader.nextInt() == 3;
                    break;
                default:
                    // An unmatched field has both its name and its value consumed so the next loop
                    // step starts at the following field.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        // Absent fields stay null or false, and a repeated field keeps its last value.
        return new RectangleShapeData(name, position, radius, reverse, hidden);
    }
}
