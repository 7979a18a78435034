// Stand-in for Lottie's ValueParser: reads one keyframe value from the JSON.
package nc.renaelcrepus.tna.clean;

public interface ValueParser<V> {
    V parse(JsonReader2 reader, float scale) throws ShapeParseException;
}
