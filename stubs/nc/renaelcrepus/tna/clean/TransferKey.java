// Stand-in for OkHttp's HttpUrl (renamed copy in nc): the URL of a request, used as a map key.
package nc.renaelcrepus.tna.clean;

public final class TransferKey {
    public final String url;

    public TransferKey(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TransferKey && ((TransferKey) other).url.equals(url);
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
