/*
 * Reads one animated property from a Lottie JSON object into a list of keyframes, then links
 * neighbours so each keyframe ends where the next one starts. A string in place of the object is
 * an expression, which only adds a warning and yields an empty list. Each single value goes to
 * KeyframeParser.parseKeyframe.
 */
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.List;

public class KeyframeParser2 {
    /**
     * Only the key at index 0 of these names is read; every other key is skipped.
     */
    public static JsonReader2.JsonNames NAMES = JsonReader2.JsonNames.of("");

    public static <T> List<Keyframe<T>> parseKeyframes(JsonReader2 reader, ParseContext parseContext, float scale, ValueParser<T> valueParser, boolean multiDimensional) throws ShapeParseException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        if (reader.peek() == JsonReader2.JsonToken2.STRING) {
            parseContext.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(NAMES) != 0) {
                reader.skipValue();
            } else if (reader.peek() == JsonReader2.JsonToken2.BEGIN_ARRAY) {
                reader.beginArray();
                // An array opening with a number is one multi-component value parsed whole;
                // otherwise the array holds keyframe objects, each parsed with the flag set to
                // true.
                if (reader.peek() == JsonReader2.JsonToken2.NUMBER) {
                    keyframes.add(KeyframeParser.parseKeyframe(reader, parseContext, scale, valueParser, false, multiDimensional));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(KeyframeParser.parseKeyframe(reader, parseContext, scale, valueParser, true, multiDimensional));
                    }
                }
                reader.endArray();
            } else {
                keyframes.add(KeyframeParser.parseKeyframe(reader, parseContext, scale, valueParser, false, multiDimensional));
            }
        }
        reader.endObject();
        linkKeyframes(keyframes);
        return keyframes;
    }

    /**
     * For start frames 0, 10 and 20 the end frames become 10 and 20, and the last keeps its own; a
     * missing end value is taken from the next start value, and a PathKeyframe rebuilds its path
     * once it has one.
     */
    public static <T> void linkKeyframes(List<? extends Keyframe<T>> keyframes) {
        if (keyframes.isEmpty()) return;
        int i;
        for (int i2 = 0; i2 < keyframes.size() - 1; i2 = i) {
            Keyframe<T> keyframe = (Keyframe) keyframes.get(i2);
            i = i2 + 1;
            Keyframe<T> nextKeyframe = (Keyframe) keyframes.get(i);
            keyframe.endFrame = nextKeyframe.startFrame;
            if (keyframe.endValue == null && nextKeyframe.startValue != null) {
                keyframe.endValue = nextKeyframe.startValue;
                if (keyframe instanceof PathKeyframe) {
                    ((PathKeyframe) keyframe).createPath();
                }
            }
        }
        Keyframe<T> lastKeyframe = (Keyframe) keyframes.get(keyframes.size() - 1);
        // A last keyframe lacking a start or end value is dropped unless it is the only one.
        if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
            keyframes.remove(lastKeyframe);
        }
    }
}
