/*
 * Reads one JSON object from a JsonReader2 into a FontKey holding a character, size, width, style,
 * font family and the shape groups listed under data's shapes key. Names are matched by their
 * position in ATTR_KEYS, unknown names are skipped with their values, and missing fields keep 0 or
 * null.
 */
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.List;

public class ShapeParser2 {
    /**
     * The order of these names must match the switch cases in parseShape: character, size, width,
     * style, fFamily, data.
     */
    public static final JsonReader2.JsonNames ATTR_KEYS   = JsonReader2.JsonNames.of("", "size", "", "style", "fFamily", "data");
    public static final JsonReader2.JsonNames SHAPES_KEY  = JsonReader2.JsonNames.of("shapes");

    public static FontKey parseShape(JsonReader2 jr, ParseContext ctx) throws ShapeParseException {
        List<ShapeGroup> shapes = new ArrayList<>();
        double width = 0; double size = 0;
        String fFamily = null;
        String style = null;
        char c = 0;

        jr.beginObject();
        while (jr.hasNext()) {
            switch (jr.selectName(ATTR_KEYS)) {
                // Only the first character is kept, and an empty string throws
                // StringIndexOutOfBoundsException.
                case 0: c = jr.nextString().charAt(0); break;
                case 1: size = jr.nextDouble(); break;
                case 2: width = jr.nextDouble(); break;
                case 3: style = jr.nextString(); break;
                case 4: fFamily = jr.nextString(); break;
                case 5:
                    jr.beginObject();
                    while (jr.hasNext()) {
                        // Inside data, every key other than shapes is skipped together with its
                        // value.
                        if (jr.selectName(SHAPES_KEY) != 0) {
                            jr.skipName();
                            jr.skipValue();
                        } else {
                            jr.beginArray();
                            while (jr.hasNext()) shapes.add((ShapeGroup) ContentParser.parse(jr, ctx));
                            jr.endArray();
                        }
                    }
                    jr.endObject();
                    break;
                default:
                    jr.skipName(); jr.skipValue();
            }
        }
        jr.endObject();

        return new FontKey(shapes, c, size, width, style, fFamily);
    }
}
