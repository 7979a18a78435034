/*
 * Adapts a Bitmap resource into a BitmapDrawable resource: each get wraps the inner bitmap in a
 * new BitmapDrawable built with the given Resources, while size, recycling and initialization all
 * go to the wrapped resource.
 */
package nc.renaelcrepus.tna.clean;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapDrawableResource implements Resource, Initializable {
  public final Resources resources;
  public final Resource<Bitmap> bitmapResource;

  public BitmapDrawableResource(Resources resources, Resource<Bitmap> bitmapResource) {
    CollectionUtils.requireNonNull(resources, "Argument must not be null");
    this.resources = resources;
    CollectionUtils.requireNonNull(bitmapResource, "Argument must not be null");
    this.bitmapResource = bitmapResource;
  }

  /**
   * Returns null for a null bitmap resource instead of reaching the constructor's argument checks.
   */
  public static Resource<BitmapDrawable> create(Resources resources,
      Resource<Bitmap> bitmapResource) {
    if (bitmapResource == null) {
      return null;
    }
    return new BitmapDrawableResource(resources, bitmapResource);
  }

  @Override
  public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  @Override
  public Object get() {
    // A new drawable is made on every call, each wrapping whatever bitmap the inner resource
    // returns.
    return new BitmapDrawable(resources, bitmapResource.get());
  }

  @Override
  public int getSize() {
    return bitmapResource.getSize();
  }

  @Override
  public void recycle() {
    bitmapResource.recycle();
  }

  @Override
  public void initialize() {
    // Initialization is forwarded only when the wrapped resource supports it; otherwise this does
    // nothing.
    if (bitmapResource instanceof Initializable) {
      ((Initializable) bitmapResource).initialize();
    }
  }
}
