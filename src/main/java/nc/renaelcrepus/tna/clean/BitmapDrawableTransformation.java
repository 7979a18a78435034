/*
 * Lets a Bitmap transformation run on Drawable resources. The drawable is converted to a bitmap
 * using the image loader's shared bitmap pool, the wrapped transformation runs on that bitmap, and
 * a changed result is wrapped back as a drawable resource. Equality, hash code and disk cache key
 * all delegate to the wrapped transformation, so two instances that differ only in the required
 * flag compare equal.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public class BitmapDrawableTransformation implements Transformation<Drawable> {
    public final Transformation<Bitmap> bitmapTransformation;
    /**
     * When true, a drawable that cannot be converted to a bitmap makes transform throw. When
     * false, the input resource is returned unchanged.
     */
    public final boolean required;

    public BitmapDrawableTransformation(Transformation<Bitmap> transformation, boolean isRequired) {
        this.bitmapTransformation = transformation;
        this.required = isRequired;
    }

    @Override
    public Resource<Drawable> transform(Context context, Resource<Drawable> resource, int width, int height) {
        BitmapPool2 bitmapPool2 = ImageLoader.get(context).bitmapPool;
        Drawable drawable = resource.get();
        Resource<Bitmap> bitmapResource = DrawableToBitmapConverter.convert(bitmapPool2, drawable, width, height);
        if (bitmapResource != null) {
            Resource<Bitmap> transform = this.bitmapTransformation.transform(context, bitmapResource, width, height);
            // A different resource means the transformation changed the bitmap. The same resource
            // means the original drawable is still the right answer, so the intermediate bitmap is
            // recycled instead of being wrapped.
            if (!transform.equals(bitmapResource)) {
                return (Resource<Drawable>) (Resource) BitmapDrawableResource.create(context.getResources(), transform);
            }
            transform.recycle();
            return resource;
        } else if (!this.required) {
            return resource;
        } else {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BitmapDrawableTransformation) {
            return this.bitmapTransformation.equals(((BitmapDrawableTransformation) obj).bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.bitmapTransformation.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }
}
