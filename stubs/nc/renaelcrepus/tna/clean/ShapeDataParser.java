// Stand-in for Lottie's AnimatableTransformParser: reads a transform's anchor point, position, rotation, opacities and skew into the ShapeContentModel copy (Lottie's AnimatableTransform).
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

public class ShapeDataParser {
    public static final JsonReader2.JsonNames NAMES = JsonReader2.JsonNames.of("", "", "", "", "", "", "", "", "", "");
    public static final JsonReader2.JsonNames ANIMATABLE_NAMES = JsonReader2.JsonNames.of("");

    public static final ValueParser<Integer> INTEGER = (reader, scale) -> Math.round(PointFParser.parseFloat(reader) * scale);

    public static ShapeContentModel parse(JsonReader2 reader, ParseContext composition) throws ShapeParseException {
        AnimatablePointValue anchorPoint = null;
        KeyframeSource<PointF, PointF> position = null;
        FloatPropertyAnimation rotation = null;
        AnimatableShape opacity = null;
        FloatPropertyAnimation startOpacity = null;
        FloatPropertyAnimation endOpacity = null;
        FloatPropertyAnimation skew = null;
        FloatPropertyAnimation skewAngle = null;

        boolean isObject = reader.peek() == JsonReader2.JsonToken2.BEGIN_OBJECT;
        if (isObject) {
            reader.beginObject();
        }
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if (reader.selectName(ANIMATABLE_NAMES) == 0) {
                            anchorPoint = CollectionUtils.parseAnimatableFloat(reader, composition);
                        } else {
                            reader.skipName();
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case 1:
                    position = PointParser.parse(reader, composition);
                    break;
                case 2:
                    // The scale has no place in the copy's model (its field is the FillOptions config type).
                    reader.skipValue();
                    break;
                case 3:
                    composition.addWarning("Lottie doesn't support 3D layers.");
                    // fall through: a 3D rotation is read as the rotation
                case 4:
                    rotation = CollectionUtils.parseAnimatable(reader, composition, false);
                    break;
                case 5:
                    opacity = new AnimatableShape(KeyframeParser2.parseKeyframes(reader, composition, 1f, INTEGER, false));
                    break;
                case 6:
                    startOpacity = CollectionUtils.parseAnimatable(reader, composition, false);
                    break;
                case 7:
                    endOpacity = CollectionUtils.parseAnimatable(reader, composition, false);
                    break;
                case 8:
                    skew = CollectionUtils.parseAnimatable(reader, composition, false);
                    break;
                case 9:
                    skewAngle = CollectionUtils.parseAnimatable(reader, composition, false);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        if (isObject) {
            reader.endObject();
        }
        return new ShapeContentModel(anchorPoint, position, null, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
    }
}
