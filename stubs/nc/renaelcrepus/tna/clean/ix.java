// Stand-in for Glide's ModelLoaderFactory under the obfuscated name the copy tx gives it (Glide is not served):
// Ꮆ is build(multiFactory); hands on to ModelLoaderFactory.
package nc.renaelcrepus.tna.clean;

public interface ix<Model, Data> extends ModelLoaderFactory<Model, Data> {
    hx<Model, Data> Ꮆ(lx multiFactory);

    @Override
    default ModelLoader<Model, Data> build(MultiModelLoaderFactory multiFactory) {
        return Ꮆ(lx.of(multiFactory));
    }
}
