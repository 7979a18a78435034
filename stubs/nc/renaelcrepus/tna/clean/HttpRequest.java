// Stand-in for OkHttp's Request (renamed copy in nc): the URL and method of one request.
package nc.renaelcrepus.tna.clean;

public final class HttpRequest {
    public final String url;
    public final String method;
    // The URL as a map key (the renamed copies' Request.key)
    public final TransferKey key;

    public HttpRequest(Builder builder) {
        if (builder.url == null) {
            throw new IllegalStateException("url == null");
        }
        this.url = builder.url;
        this.key = new TransferKey(builder.url);
        this.method = builder.method;
    }

    public static final class Builder {
        public String url;
        public String method = "GET";

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder get() {
            this.method = "GET";
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
