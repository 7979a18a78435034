/*
 * Loads data for a String model by turning the string into a Uri and handing it to a Uri loader of
 * the same data type. buildLoadData picks the Uri form, then returns the wrapped loader's load
 * data. It returns null when the string is empty or the wrapped loader does not handle the Uri.
 * The nested factories each build one instance over the registry's Uri loader for asset file
 * descriptors, parcel file descriptors or input streams.
 */
package nc.renaelcrepus.tna.clean;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class UriModelLoader<Data> implements ModelLoader<String, Data> {
    public final ModelLoader<Uri, Data> uriLoader;

    @Override
    public boolean handles(String str) {
        // Every string is accepted here. Strings that cannot be loaded are rejected later, when
        // buildLoadData returns null.
        return true;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(String str, int width, int height, DecodeOptions options) {
        File file;
        Uri uri = null;
        if (TextUtils.isEmpty(str)) {
            uri = null;
        } else if (str.charAt(0) == '/') {
            uri = Uri.fromFile(new File(str));
        } else {
            uri = Uri.parse(str);
            // Strings without a scheme are treated as file paths
            if (uri.getScheme() == null) {
                file = new File(str);
                uri = Uri.fromFile(file);
            }
        }
        // Null tells the caller this string cannot be loaded through the wrapped Uri loader.
        if (uri != null && this.uriLoader.handles(uri)) {
            return this.uriLoader.buildLoadData(uri, width, height, options);
        }
        return null;
    }

    public UriModelLoader(ModelLoader<Uri, Data> loader) {
        this.uriLoader = loader;
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public ModelLoader<String, AssetFileDescriptor> build(ModelLoaderRegistry registry) {
            return new UriModelLoader<>(registry.buildModelLoader(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(ModelLoaderRegistry registry) {
            return new UriModelLoader<>(registry.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static class StreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(ModelLoaderRegistry registry) {
            return new UriModelLoader<>(registry.buildModelLoader(Uri.class, InputStream.class));
        }
    }
}
