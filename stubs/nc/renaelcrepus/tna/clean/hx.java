// Stand-in for Glide's ModelLoader under the obfuscated names the copy tx gives it (Glide is not served):
// Ꮆ is handles, 㦡 is buildLoadData, a is LoadData; hands on to ModelLoader.
package nc.renaelcrepus.tna.clean;

public interface hx<Model, Data> extends ModelLoader<Model, Data> {
    boolean Ꮆ(Model model);

    a<Data> 㦡(Model model, int width, int height, vt options);

    @Override
    default boolean handles(Model model) {
        return Ꮆ(model);
    }

    @Override
    default LoadData<Data> buildLoadData(Model model, int width, int height, DecodeOptions options) {
        return 㦡(model, width, height, vt.of(options));
    }

    class a<Data> extends ModelLoader.LoadData<Data> {
        public a(Object sourceKey, DataFetcher<Data> fetcher) {
            super(sourceKey, fetcher);
        }
    }
}
