package nc.renaelcrepus.tna.clean;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin {@code StringsKt} helpers. The forms ending in {@code int mask} are the {@code $default} bridges:
 * bit {@code 1 << i} set means the i-th argument after the receiver (counting from 0) takes its default.
 */
public final class StringUtils {

    private StringUtils() {
    }

    // contains(other, ignoreCase = false)
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean containsString(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return contains(text, other, ignoreCase, mask);
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return contains(text, other, ignoreCase, mask);
    }

    public static boolean isSimilar(CharSequence text, CharSequence other, boolean ignoreCase, int mask) {
        return contains(text, other, ignoreCase, mask);
    }

    // indexOf(string, startIndex = 0, ignoreCase = false)
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    public static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    // startsWith(prefix, ignoreCase = false)
    public static boolean startsWith(CharSequence text, CharSequence prefix, boolean ignoreCase, int mask) {
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean startsWithPrefix(CharSequence text, CharSequence prefix, boolean ignoreCase, int mask) {
        return startsWith(text, prefix, ignoreCase, mask);
    }

    // replace(oldValue, newValue, ignoreCase = false)
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    public static String formatText(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return replace(text, oldValue, newValue, ignoreCase, mask);
    }

    public static String sanitize(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return replace(text, oldValue, newValue, ignoreCase, mask);
    }

    public static String stripNumber$default(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return replace(text, oldValue, newValue, ignoreCase, mask);
    }

    // split(vararg delimiters, ignoreCase = false, limit = 0)
    public static List<String> split(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    public static List<String> split(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    public static void requireNonNegativeLimit(int limit) {
        StringsKt.requireNonNegativeLimit(limit);
    }

    // Null-safe equality, optionally ignoring case.
    public static boolean equalsIgnoreCase(String a, String b, boolean ignoreCase) {
        return StringsKt.equals(a, b, ignoreCase);
    }

    public static int compareStrings(String a, String b, boolean ignoreCase) {
        return StringsKt.compareTo(a, b, ignoreCase);
    }

    public static int compareIgnoreCase(String a, String b, boolean ignoreCase) {
        return compareStrings(a, b, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String padLeft(String text, int length, char padChar) {
        return StringsKt.padStart(text, length, padChar);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    // KeyValueFormatter's "first-second" entries are read back by splitting, so this is Kotlin's trim().
    public static CharSequence quote(String text) {
        return trim(text);
    }
}
