// Stand-in for Lottie's AnimatablePathValueParser: a position as one animated path value or as split x and y values.
package nc.renaelcrepus.tna.clean;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class PointParser {
    public static final JsonReader2.JsonNames NAMES = JsonReader2.JsonNames.of("", "", "");

    public static PointValueSource parsePath(JsonReader2 reader, ParseContext composition) throws ShapeParseException {
        List<KeyframeEntry<PointF>> keyframes = new ArrayList<>();
        if (reader.peek() == JsonReader2.JsonToken2.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                boolean animated = reader.peek() == JsonReader2.JsonToken2.BEGIN_OBJECT;
                Keyframe<PointF> keyframe = KeyframeParser.parseKeyframe(reader, composition, CurveUtils.getScale(), PointFParser::parse, animated, false);
                keyframes.add(new PathKeyframe(composition, keyframe));
            }
            reader.endArray();
            KeyframeParser2.linkKeyframes(keyframes);
        } else {
            keyframes.add(new KeyframeEntry<>(PointFParser.parse(reader, CurveUtils.getScale())));
        }
        return new PointValueSource(keyframes);
    }

    public static KeyframeSource<PointF, PointF> parse(JsonReader2 reader, ParseContext composition) throws ShapeParseException {
        PointValueSource pathAnimation = null;
        FloatPropertyAnimation xAnimation = null;
        FloatPropertyAnimation yAnimation = null;
        boolean hasExpressions = false;
        reader.beginObject();
        while (reader.peek() != JsonReader2.JsonToken2.END_OBJECT) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    pathAnimation = parsePath(reader, composition);
                    break;
                case 1:
                    if (reader.peek() == JsonReader2.JsonToken2.STRING) {
                        hasExpressions = true;
                        reader.skipValue();
                    } else {
                        xAnimation = CollectionUtils.parseAnimatable(reader, composition);
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader2.JsonToken2.STRING) {
                        hasExpressions = true;
                        reader.skipValue();
                    } else {
                        yAnimation = CollectionUtils.parseAnimatable(reader, composition);
                    }
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (hasExpressions) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        if (pathAnimation != null) {
            return pathAnimation;
        }
        return new AnimatableSplitDimensionPathValue(xAnimation, yAnimation);
    }
}
