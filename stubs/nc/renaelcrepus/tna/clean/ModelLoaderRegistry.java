// Stand-in for Glide's MultiModelLoaderFactory under the name the StringLoader copy (UriModelLoader) gives it (Glide is not served):
// factories by model and data class; a built loader asks each matching one in the order they were added.
package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ModelLoaderRegistry {
    private final List<Entry> entries;
    // Entries whose factories are building now: a factory asking for its own kind doesn't get itself.
    private final Set<Entry> building;

    // Another view of the same factories.
    protected ModelLoaderRegistry(ModelLoaderRegistry shared) {
        this.entries = shared.entries;
        this.building = shared.building;
    }

    @SuppressWarnings("unchecked")
    public <Model, Data> ModelLoader<Model, Data> buildModelLoader(Class<Model> modelClass, Class<Data> dataClass) {
        List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
        synchronized (entries) {
            for (Entry entry : entries) {
                if (building.contains(entry) || !entry.modelClass.isAssignableFrom(modelClass)
                        || !dataClass.isAssignableFrom(entry.dataClass)) {
                    continue;
                }
                building.add(entry);
                try {
                    loaders.add((ModelLoader<Model, Data>) entry.factory.build(this));
                } finally {
                    building.remove(entry);
                }
            }
        }
        return new ModelLoader<Model, Data>() {
            @Override
            public boolean handles(Model model) {
                for (ModelLoader<Model, Data> loader : loaders) {
                    if (loader.handles(model)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public LoadData<Data> buildLoadData(Model model, int width, int height, DecodeOptions options) {
                for (ModelLoader<Model, Data> loader : loaders) {
                    if (loader.handles(model)) {
                        LoadData<Data> loadData = loader.buildLoadData(model, width, height, options);
                        if (loadData != null) {
                            return loadData;
                        }
                    }
                }
                return null;
            }
        };
    }

    private static final class Entry {
        final Class<?> modelClass;
        final Class<?> dataClass;
        final ModelLoaderFactory<?, ?> factory;

        Entry(Class<?> modelClass, Class<?> dataClass, ModelLoaderFactory<?, ?> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }
}
