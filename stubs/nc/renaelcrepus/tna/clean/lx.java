// Stand-in for Glide's MultiModelLoaderFactory under the obfuscated name the copy tx gives it (Glide is not served):
// Ꮆ is build(modelClass, dataClass); hands on to ModelLoaderRegistry.
package nc.renaelcrepus.tna.clean;

public class lx extends MultiModelLoaderFactory {
    protected lx(ModelLoaderRegistry shared) {
        super(shared);
    }

    public static lx of(ModelLoaderRegistry registry) {
        return registry instanceof lx ? (lx) registry : new lx(registry);
    }

    @SuppressWarnings("unchecked")
    public <Model, Data> hx<Model, Data> Ꮆ(Class<Model> modelClass, Class<Data> dataClass) {
        ModelLoader<Model, Data> loader = buildModelLoader(modelClass, dataClass);
        if (loader instanceof hx) {
            return (hx<Model, Data>) loader;
        }
        return new hx<Model, Data>() {
            @Override
            public boolean Ꮆ(Model model) {
                return loader.handles(model);
            }

            @Override
            public a<Data> 㦡(Model model, int width, int height, vt options) {
                LoadData<Data> loadData = loader.buildLoadData(model, width, height, options);
                return loadData == null ? null : new a<>(loadData.sourceKey, loadData.fetcher);
            }
        };
    }
}
