// Stand-in for Glide's ModelLoaderFactory (Glide is not served). The copies take the registry under either of its
// names (ModelLoaderRegistry, MultiModelLoaderFactory), so a factory overrides one of the two build methods.
package nc.renaelcrepus.tna.clean;

public interface ModelLoaderFactory<Model, Data> {
    default ModelLoader<Model, Data> build(ModelLoaderRegistry registry) {
        return build(MultiModelLoaderFactory.of(registry));
    }

    default ModelLoader<Model, Data> build(MultiModelLoaderFactory multiFactory) {
        return build((ModelLoaderRegistry) multiFactory);
    }
}
