package nc.renaelcrepus.tna.clean;

import java.util.List;
import java.util.Map;

/**
 * Config lookup by path with a default. There is no config server, so nothing is fetched and
 * every lookup answers with the default the caller passes.
 */
public final class RemoteConfig {

    private RemoteConfig() {
    }

    private static <T> T get(T defValue, String... path) {
        return defValue;
    }

    public static boolean getBoolean(boolean defValue, String... path) {
        return get(defValue, path);
    }

    public static int getInt(int defValue, String... path) {
        return get(defValue, path);
    }

    public static float getFloat(float defValue, String... path) {
        return get(defValue, path);
    }

    public static String getString(String defValue, String... path) {
        return get(defValue, path);
    }

    public static String getConfigValue(String defValue, String... path) {
        return getString(defValue, path);
    }

    public static String buildUrl(String defValue, String... path) {
        return getString(defValue, path);
    }

    public static <T> List<T> getList(List<T> defValue, String... path) {
        return get(defValue, path);
    }

    public static <T> List<T> getStringList(List<T> defValue, String... path) {
        return getList(defValue, path);
    }

    public static <T> List<T> getWhiteList(List<T> defValue, String... path) {
        return getList(defValue, path);
    }

    // Puts the entries found under the path into the map and returns it; with no config it stays as passed.
    public static <K, V> Map<K, V> fillMap(Map<K, V> map, String... path) {
        return get(map, path);
    }
}
