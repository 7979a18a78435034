// Stand-in for Glide's GlideUrl under the obfuscated name the copy tx gives it (Glide is not served): a web address to load from.
package nc.renaelcrepus.tna.clean;

public class ax {
    public final String url;

    public ax(String url) {
        if (url == null || url.isEmpty()) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ax && url.equals(((ax) other).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
