package nc.renaelcrepus.tna.clean;

import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> asList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Kotlin's closeFinally: closes the reader; a failure while closing is added to {@code cause}. */
    public static void closeQuietly(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            if (cause != null) {
                cause.addSuppressed(t);
            }
        }
    }

    public static String readAll(BufferedReader reader) throws IOException {
        StringWriter out = new StringWriter();
        char[] buffer = new char[8192];
        int n;
        while ((n = reader.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toString();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Marks a MainActivity intent with the route it opens (the extra key is hidden).
    public static void markIntent(Intent intent, String route) {
        intent.putExtra(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), route);
    }

    // Config tree lookups: walk nested maps along path, return the default when missing or of another type.

    public static int getInt(Map<String, ?> map, int def, String... path) {
        Object value = getValue(map, path);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public static boolean getBoolean(Map<String, ?> map, boolean def, String... path) {
        Object value = getValue(map, path);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean(((String) value).trim());
        }
        return def;
    }

    public static String getString(Map<String, ?> map, String def, String... path) {
        Object value = getValue(map, path);
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        return def;
    }

    public static List getList(Map<String, ?> map, List def, String... path) {
        Object value = getValue(map, path);
        return value instanceof List ? (List) value : def;
    }

    private static Object getValue(Map<String, ?> map, String... path) {
        Object node = map;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** A value made by the initializer on first use, once (kotlin's lazy). */
    public static <T> ValueHolder3<T> lazy(kotlin.jvm.functions.Function0<? extends T> initializer) {
        return new SafeLazy<T>(initializer, null, 2);
    }
}
