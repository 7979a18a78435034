package nc.renaelcrepus.tna.clean;

/** Another name for the Intrinsics copy; every member hands on to {@link Preconditions}. */
public final class Intrinsics {

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }

    public static <T> T checkNotNullParameter(T value, String message) {
        return Preconditions.checkNotNullParameter(value, message);
    }

    public static <T> T checkNotNullExpressionValue(T value, String message) {
        return Preconditions.checkNotNullExpressionValue(value, message);
    }

    /** Obfuscated checkNotNullParameter (FileDetailItem: method parameters). */
    public static <T> T 㬼(T value, String message) {
        return Preconditions.checkNotNullParameter(value, message);
    }

    /** Obfuscated checkNotNullExpressionValue (FileDetailItem: findViewById results, extension). */
    public static <T> T ࠁ(T value, String message) {
        return Preconditions.checkNotNullExpressionValue(value, message);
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
