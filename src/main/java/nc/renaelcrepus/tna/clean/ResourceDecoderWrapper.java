/*
 * Turns a BitmapPool source into a resource by taking its bitmap and wrapping it, together with
 * the held BitmapPool2, through BitmapResourceFactory.
 */
package nc.renaelcrepus.tna.clean;

import android.graphics.Bitmap;

public final class ResourceDecoderWrapper implements ResourceDecoder {

  public final BitmapPool2 resizer;

  public ResourceDecoderWrapper(BitmapPool2 resizer) {
    this.resizer = resizer;
  }

  @Override
  public Resource decode(Object source, int width, int height, DecodeOptions options) {
    // Because handles accepts everything, a source that is not a BitmapPool fails here with a
    // ClassCastException.
    Bitmap bitmap = ((BitmapPool) source).getBitmap();
    return BitmapResourceFactory.obtain(bitmap, resizer);
  }

  @Override
  public boolean handles(Object source, DecodeOptions options) {
    return true;
  }
}
