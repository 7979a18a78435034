package nc.renaelcrepus.tna.clean;

/** Another name for the Intrinsics copy; every member hands on to {@link Preconditions}. */
public final class Checks {

    public static <T> T checkNotNull(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }

    public static <T> T verify(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static <T> T checkNotNullParameter(T value, String message) {
        return Preconditions.checkNotNullParameter(value, message);
    }

    public static <T> T checkParameterIsNotNull(T value, String message) {
        return Preconditions.checkParameterIsNotNull(value, message);
    }

    public static <T> T checkNotNullExpressionValue(T value, String message) {
        return Preconditions.checkNotNullExpressionValue(value, message);
    }

    public static <T> T checkNotNullValue(T value, String message) {
        return Preconditions.checkNotNullValue(value, message);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Preconditions.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Preconditions.areEqual(first, second);
    }

    public static String stringPlus(String self, Object other) {
        return Preconditions.stringPlus(self, other);
    }
}
