package nc.renaelcrepus.tna.clean;

import java.util.Objects;

/**
 * Renamed copy of kotlin.jvm.internal.Intrinsics plus a few small helpers. The code calls the same
 * check under many names; each group below has one real method and one-line forms that hand on to it.
 * Messages are hidden strings (""), so no check looks at them beyond passing them on.
 */
public final class Preconditions {

    // ---- null checks: throw NullPointerException when the value is null, else return it ----

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    // CrashHandler passes (message, element) the other way round.
    public static StackTraceElement checkNotNull(String message, StackTraceElement value) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullParameter(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkParameterIsNotNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkParameterNotNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullParam(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkParamNotNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkParameter(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkExpressionValueIsNotNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullExpressionValue(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkExpressionNotNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullExpression(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkExpression(T value, String message) {
        return checkNotNull(value, message);
    }

    // JunkCleanAutoCleanActivity passes (hiddenString, value); the hidden string is never null.
    public static <T> T checkNotNullValue(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullValue(T value) {
        return checkNotNull(value);
    }

    public static <T> T checkValueNotNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullView(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullList(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullMessage(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullWithMessage(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullField(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkResultNotNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkResultNotNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T requireNonNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T requireNotNull(T value, String message) {
        return checkNotNull(value, message);
    }

    // findViewById result
    public static <T> T requireFound(T value, String message) {
        return checkNotNull(value, message);
    }

    // Only a null check: hidden strings legitimately arrive as "".
    public static <T> T requireNotEmpty(T value, String message) {
        return checkNotNull(value, message);
    }

    // Only a null check: hidden strings legitimately arrive as "".
    public static <T> T checkNotEmpty(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkAnimator(T value, String message) {
        return checkNotNull(value, message);
    }

    // ShortcutRouter: the Intent returned by addFlags(...)
    public static <T> T checkExtraPresent(T value, String message) {
        return checkNotNull(value, message);
    }

    // RecycleBinInfo: the list read from the Parcel
    public static <T> T checkNoNulls(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkState(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkArgument(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T assertNotNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T checkInitialized(T value) {
        return checkNotNull(value);
    }

    public static <T> T validateIntent(T value) {
        return checkNotNull(value);
    }

    // ---- lateinit access: always throw kotlin.UninitializedPropertyAccessException ----

    public static void throwNullPointer() {
        throw new NullPointerException();
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccess(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitialized(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwNullError(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    public static void fail(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    // ---- equality (Intrinsics.areEqual) ----

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean checkEquals(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean matches(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equalsString(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean stringEquals(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isSameClass(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isSameItem(Object first, Object second) {
        return areEqual(first, second);
    }

    // ---- string concatenation (Intrinsics.stringPlus) ----

    public static String stringPlus(String self, Object other) {
        return self + other;
    }

    public static String concat(String self, Object other) {
        return stringPlus(self, other);
    }

    public static String stringConcat(String self, Object other) {
        return stringPlus(self, other);
    }

    // OptApplication: package name + process suffix
    public static String buildKey(String self, Object other) {
        return stringPlus(self, other);
    }

    // ContractsImportActivity: selection prefix + contact id
    public static String formatSelection(String self, Object other) {
        return stringPlus(self, other);
    }

    // ByteSizeFormatter: value + unit without a space; SizeAnimator: text + ""
    public static String requireNonNullOr(String self, Object other) {
        return stringPlus(self, other);
    }

    // TypefaceTextView uses the result as the typeface name
    public static String checkValue(String self, Object other) {
        return stringPlus(self, other);
    }

    // Leftover log text; PhotoManagerActivity uses the result as a group title.
    public static String log(String self, Object other) {
        return stringPlus(self, other);
    }

    // Leftover log text; BlockedNotificationProvider uses the result as the URI authority.
    public static String logValue(String self, Object other) {
        return stringPlus(self, other);
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    // ---- leftover debug logging whose result no caller uses: no effect ----

    public static void checkState(String message, boolean value) {
    }

    public static void checkState(String message, int value) {
    }

    public static void checkArgument(String message, boolean value) {
    }

    public static void checkFlag(String message, boolean value) {
    }

    public static void checkCount(String message, int value) {
    }

    public static void checkListValid(String message, Object value) {
    }

    public static void logAction(String message, Object value) {
    }

    public static void logDebug(String message, Object value) {
    }

    public static void logError(String message, Object value) {
    }

    public static void logList(String message, Object value) {
    }

    public static void logOrientation(String message, int value) {
    }

    public static void logTiming(String message, long value) {
    }

    public static void logElapsed(String message, long value) {
    }

    public static void reportFailure(String message, Object value) {
    }

    // ---- hidden string ----

    public static String readFileToStringXor(byte[] data, byte[] key) {
        return XorDecoder.decodeXor(data, key);
    }
}
