/*
 * Bundles a registry, a type resolver, a ContentResolver and a list of Glide ImageHeaderParsers,
 * all fixed at construction. Every instance takes the one static ImageTypeFactory instead of
 * receiving a factory of its own.
 */
package nc.renaelcrepus.tna.clean;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

/**
 * Holds what is needed to read image data through a {@link ContentResolver}.
 */
public class ImageTypeLoader
{
    public static final ImageTypeFactory defaultFactory = new ImageTypeFactory();

    public final ImageTypeFactory factory;
    public final Registry registryRef;
    public final TypeResolver typeResolver;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> headerParsers;

    public ImageTypeLoader(List<ImageHeaderParser> list, Registry registry, TypeResolver typeResolver,
                           ContentResolver contentResolver)
    {
        super();
        this.factory = ImageTypeLoader.defaultFactory;
        this.registryRef = registry;
        this.typeResolver = typeResolver;
        this.contentResolver = contentResolver;
        // The list reference is stored as given, so later changes made through the caller's list
        // are seen here.
        this.headerParsers = list;
    }
}
