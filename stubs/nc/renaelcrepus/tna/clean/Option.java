// Stand-in for Glide's Option (Glide is not served): a named decode setting with its default.
package nc.renaelcrepus.tna.clean;

public final class Option<T> {
    public final String key;
    public final T defaultValue;

    private Option(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    // A setting kept in memory only (not part of any disk cache key).
    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(key, defaultValue);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Option && key.equals(((Option<?>) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
