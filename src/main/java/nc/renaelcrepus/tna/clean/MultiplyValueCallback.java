/*
 * Reads a float from the JSON reader and scales it by the multiplier, using one shared stateless
 * instance.
 */
package nc.renaelcrepus.tna.clean;

public class MultiplyValueCallback implements ValueParser<Float> {
  public static final MultiplyValueCallback INSTANCE = new MultiplyValueCallback();

  @Override public Float parse(JsonReader2 value, float multiplier)
      throws ShapeParseException {
    return PointFParser.parseFloat(value) * multiplier;
  }
}
