package nc.renaelcrepus.tna.clean;

/** Another name for the Intrinsics copy; every member hands on to {@link Preconditions}. */
public final class NullChecks {

    public static <T> T checkNotNull(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static <T> T checkNotNullParameter(T value, String message) {
        return Preconditions.checkNotNullParameter(value, message);
    }

    public static <T> T checkParameterIsNotNull(T value, String message) {
        return Preconditions.checkParameterIsNotNull(value, message);
    }

    public static <T> T checkParameterNotNull(T value, String message) {
        return Preconditions.checkParameterNotNull(value, message);
    }

    public static <T> T checkNotNullParam(T value, String message) {
        return Preconditions.checkNotNullParam(value, message);
    }

    public static <T> T checkExpressionValueIsNotNull(T value, String message) {
        return Preconditions.checkExpressionValueIsNotNull(value, message);
    }

    public static <T> T checkNotNullExpressionValue(T value, String message) {
        return Preconditions.checkNotNullExpressionValue(value, message);
    }

    public static <T> T checkExpressionNotNull(T value, String message) {
        return Preconditions.checkExpressionNotNull(value, message);
    }

    public static <T> T requireNonNull(T value, String message) {
        return Preconditions.requireNonNull(value, message);
    }

    public static void throwUninitialized(String propertyName) {
        Preconditions.throwUninitialized(propertyName);
    }
}
