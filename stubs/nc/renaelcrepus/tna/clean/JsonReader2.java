// Stand-in for Lottie's JsonReader (its moshi copy) in the copies' form: hands on to the served com.airbnb.lottie.parser.moshi.JsonReader, its IO errors given as ShapeParseException.
package nc.renaelcrepus.tna.clean;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.Closeable;
import java.io.IOException;

public class JsonReader2 implements Closeable {
    public final JsonReader reader;

    public JsonReader2(JsonReader reader) {
        this.reader = reader;
    }

    public static class JsonNames {
        public final JsonReader.Options options;

        public JsonNames(JsonReader.Options options) {
            this.options = options;
        }

        public static JsonNames of(String... names) {
            return new JsonNames(JsonReader.Options.of(names));
        }
    }

    public enum JsonToken2 {
        BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
    }

    public static ShapeParseException parseError(IOException e) {
        if (e instanceof ShapeParseException) {
            return (ShapeParseException) e;
        }
        ShapeParseException error = new ShapeParseException(e.getMessage());
        error.initCause(e);
        return error;
    }

    public void beginArray() throws ShapeParseException {
        try {
            reader.beginArray();
        } catch (IOException e) {
            throw parseError(e);
        }
    }

    public void endArray() throws ShapeParseException {
        try {
            reader.endArray();
        } catch (IOException e) {
            throw parseError(e);
        }
    }

    public void beginObject() throws ShapeParseException {
        try {
            reader.beginObject();
        } catch (IOException e) {
            throw parseError(e);
        }
    }

    public void endObject() throws ShapeParseException {
        try {
            reader.endObject();
        } catch (IOException e) {
            throw parseError(e);
        }
    }

    public boolean hasNext() throws ShapeParseException {
        try {
            return reader.hasNext();
        } catch (IOException e) {
            throw parseError(e);
        }
    }

    public JsonToken2 peek() throws ShapeParseException {
        try {
            return JsonToken2.valueOf(reader.peek().name());
        } catch (IOException e) {
            throw parseError(e);
        }
    }

    public int selectName(JsonNames names) throws ShapeParseException {
        try {
            return reader.selectName(names.options);
        } catch (IOException e) {
            throw parseError(e);
        }
    }

    public void skipName() throws ShapeParseException {
        try {
            reader.skipName();
        } catch (IOException e) {
            throw parseError(e);
        }
    }

    public String nextString() throws ShapeParseException {
        try {
            return reader.nextString();
        } catch (IOException e) {
            throw parseError(e);
        }
    }

    public boolean nextBoolean() throws ShapeParseException {
        try {
            return reader.nextBoolean();
        } catch (IOException e) {
            throw parseError(e);
        }
    }

    public double nextDouble() throws ShapeParseException {
        try {
            return reader.nextDouble();
        } catch (IOException e) {
            throw parseError(e);
        }
    }

    public int nextInt() throws ShapeParseException {
        try {
            return reader.nextInt();
        } catch (IOException e) {
            throw parseError(e);
        }
    }

    public void skipValue() throws ShapeParseException {
        try {
            reader.skipValue();
        } catch (IOException e) {
            throw parseError(e);
        }
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
