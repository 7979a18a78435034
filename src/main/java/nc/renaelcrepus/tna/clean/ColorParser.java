/*
 * Reads three or four numbers, optionally wrapped in an array, and packs them into an ARGB color
 * int; alpha defaults to fully opaque.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Color;

public class ColorParser implements ValueParser {

    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Object parse(JsonReader2 reader, float scale) throws ShapeParseException {
        boolean isArray = reader.peek() == JsonReader2.JsonToken2.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a = 1.0;
        // Alpha is optional and is read only if another number follows.
        if (reader.peek() == JsonReader2.JsonToken2.NUMBER) {
            a = reader.nextDouble();
        }

        if (isArray) {
            reader.endArray();
        }

        // Components given in the 0..1 range are scaled to 0..255
        if (r <= 1 && g <= 1 && b <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            // Alpha is scaled only together with r, g and b. Example: [1,0.5,0] gives 255, 127.5
            // and 0 with alpha 255, and the int cast truncates 127.5 to 127.
            if (a <= 1) {
                a *= 255;
            }
        }

        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
