// Stand-in for Glide's MultiModelLoaderFactory under its own name (Glide is not served): hands on to ModelLoaderRegistry.
package nc.renaelcrepus.tna.clean;

public class MultiModelLoaderFactory extends ModelLoaderRegistry {
    protected MultiModelLoaderFactory(ModelLoaderRegistry shared) {
        super(shared);
    }

    public static MultiModelLoaderFactory of(ModelLoaderRegistry registry) {
        return registry instanceof MultiModelLoaderFactory ? (MultiModelLoaderFactory) registry
                : new MultiModelLoaderFactory(registry);
    }
}
