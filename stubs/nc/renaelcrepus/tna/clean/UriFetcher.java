// Stand-in for Glide's ObjectKey (renamed copy UriModelLoader2's UriFetcher; Glide is not served): a load's cache key made from its model.
package nc.renaelcrepus.tna.clean;

public final class UriFetcher {
    public final Object model;

    public UriFetcher(Object model) {
        this.model = CollectionUtils.requireNonNull(model, "Argument must not be null");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UriFetcher && model.equals(((UriFetcher) other).model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + model + '}';
    }
}
