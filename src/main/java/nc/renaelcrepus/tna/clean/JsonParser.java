/*
 * Turns a JSON stream into plain Java values: objects become insertion-ordered maps, arrays become
 * lists, numbers Doubles, booleans Booleans, and JSON null the NoValue singleton. parse wraps the
 * stream in a JsonReader and calls readObject, which calls readValue for each member; readValue
 * recurses into readObject or itself for nested values. The top level must be an object, any
 * reading failure is logged and yields an empty map, and the reader is closed on both paths.
 */
package nc.renaelcrepus.tna.clean;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonParser {
    public static final JsonParser INSTANCE = new JsonParser();
    public static final String TAG = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    public final Object readValue(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        // Tokens with no entry in the mapping table read as 0 and, like a null peek, fall to the
        // default branch, which skips the value and yields null.
        switch (peek == null ? -1 : WhenMappings.$EnumSwitchMapping$0[peek.ordinal()]) {
            case 5:
                return readObject(jsonReader);
            case 6:
                // Example: [1, "a", null] becomes a list of 1.0, "a" and NoValue.INSTANCE; the
                // loop stops at END_ARRAY so endArray can consume it.
                ArrayList arrayList = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.peek() != JsonToken.END_ARRAY) {
                    arrayList.add(INSTANCE.readValue(jsonReader));
                }
                jsonReader.endArray();
                return arrayList;
            case 1:
                return jsonReader.nextString();
            case 2:
                return Double.valueOf(jsonReader.nextDouble());
            case 3:
                return Boolean.valueOf(jsonReader.nextBoolean());
            case 4:
                jsonReader.nextNull();
                return NoValue.INSTANCE;
            default:
                jsonReader.skipValue();
                return null;
        }
    }

    public final Map<String, Object> readObject(JsonReader jsonReader) throws IOException {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        jsonReader.beginObject();
        while (jsonReader.peek() == JsonToken.NAME) {
            String nextName = jsonReader.nextName();
            // Members with an empty name have their value skipped, not stored; for a repeated name
            // the later value replaces the earlier one but keeps the first position, so
            // {"a":1,"":2,"a":3} yields {a=3.0}.
            if (nextName != null && nextName.length() > 0) {
                linkedHashMap.put(nextName, INSTANCE.readValue(jsonReader));
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return linkedHashMap;
    }

    public final Map<String, Object> parse(InputStream inputStream) throws IOException {
        Preconditions.checkNotNullParameter(inputStream, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        JsonReader jsonReader = null;
        Map<String, Object> readObject;
        try {
            Charset charset = Charset.forName(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullExpressionValue(charset, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            jsonReader = new JsonReader(new InputStreamReader(inputStream, charset));
            readObject = INSTANCE.readObject(jsonReader);
        } catch (Throwable error) {
            try {
                Preconditions.logError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), error);
            } finally {
                if (jsonReader != null) {
                    jsonReader.close();
                }
            }
            return new LinkedHashMap<>();
        }
        jsonReader.close();
        return readObject;
    }

    /** Maps each token to its case in readValue. */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[JsonToken.values().length];
            mapping[JsonToken.STRING.ordinal()] = 1;
            mapping[JsonToken.NUMBER.ordinal()] = 2;
            mapping[JsonToken.BOOLEAN.ordinal()] = 3;
            mapping[JsonToken.NULL.ordinal()] = 4;
            mapping[JsonToken.BEGIN_OBJECT.ordinal()] = 5;
            mapping[JsonToken.BEGIN_ARRAY.ordinal()] = 6;
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
