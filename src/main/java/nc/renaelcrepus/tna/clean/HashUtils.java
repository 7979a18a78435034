package nc.renaelcrepus.tna.clean;

/** One step of a generated hashCode(): adds the value's hash (0 for null) and multiplies. */
public final class HashUtils {
    public static int combine(Object value, int result, int multiplier) {
        return ((value == null ? 0 : value.hashCode()) + result) * multiplier;
    }
}
