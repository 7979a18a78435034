// Stand-in for OkHttp's MediaType (renamed copy's ContentType): a response's Content-Type value.
package nc.renaelcrepus.tna.clean;

public final class ContentType {
    public final String value;

    public ContentType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
