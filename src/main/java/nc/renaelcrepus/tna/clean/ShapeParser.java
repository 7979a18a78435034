/*
 * Reads one rectangle shape object from a JSON stream and builds a RectangleShape from it. Each
 * key is matched by position against five option names, collecting a string name, a point keyframe
 * source, an animatable float, a float animation and a boolean flag.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

public class ShapeParser {
    /**
     * The order of these names fixes the index selectName returns: 0 fills the name, 1 the
     * position and so on up to 4, so reordering them reassigns the fields.
     */
    public static JsonReader2.JsonNames defaultOptions = JsonReader2.JsonNames.of("", "", "", "", "");

    public static RectangleShape parse(JsonReader2 reader, ParseContext context)
            throws ShapeParseException {
        String name = null;
        KeyframeSource<PointF, PointF> position = null;
        AnimatableFloat rectangleCornerRadius = null;
        FloatPropertyAnimation sizeAnimatable = null;
        boolean reverseDirection = false;

        // No beginObject or endObject is called here, so the caller must already be inside the
        // object and must close it afterwards.
        while (reader.hasNext()) {
            switch (reader.selectName(defaultOptions)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    position = PointParser.parse(reader,context);
                    break;
                case 2:
                    rectangleCornerRadius =
                            CollectionUtils.parseAnimatableFloat(
                                    reader, context);
                    break;
                case 3:
                    sizeAnimatable = CollectionUtils.parseFloatAnimation(reader, context);
                    break;
                case 4:
                    reverseDirection = reader.nextBoolean();
                    break;
                // Keys that match none of the five names have their values skipped, so unknown
                // fields are ignored.
                default:
                    reader.skipValue();
            }
        }
        // Keys absent from the JSON leave their fields null, or false for the flag, and those
        // values go to the constructor as they are.
        return new RectangleShape(name, position, rectangleCornerRadius, sizeAnimatable,
                reverseDirection);
    }
}
