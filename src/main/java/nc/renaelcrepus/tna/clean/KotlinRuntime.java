package nc.renaelcrepus.tna.clean;

/** Another name for the Intrinsics copy; every member hands on to {@link Preconditions}. */
public final class KotlinRuntime {

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static <T> T checkParameterNotNull(T value, String message) {
        return Preconditions.checkParameterNotNull(value, message);
    }

    public static <T> T checkExpressionNotNull(T value, String message) {
        return Preconditions.checkExpressionNotNull(value, message);
    }

    public static String concat(String self, Object other) {
        return Preconditions.concat(self, other);
    }
}
