// Stand-in for Glide's ModelLoader (Glide is not served): turns a model (a uri, a path) into the key and fetcher of its data.
package nc.renaelcrepus.tna.clean;

public interface ModelLoader<Model, Data> {
    boolean handles(Model model);

    // null when this loader can't load the model at that size
    LoadData<Data> buildLoadData(Model model, int width, int height, DecodeOptions options);

    class LoadData<Data> {
        public final Object sourceKey;
        public final DataFetcher<Data> fetcher;

        public LoadData(Object sourceKey, DataFetcher<Data> fetcher) {
            this.sourceKey = CollectionUtils.requireNonNull(sourceKey, "Argument must not be null");
            this.fetcher = CollectionUtils.requireNonNull(fetcher, "Argument must not be null");
        }
    }
}
