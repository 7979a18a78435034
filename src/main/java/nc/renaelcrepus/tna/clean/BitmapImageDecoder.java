/*
 * Decodes an InputStream into a resource by buffering the whole stream, wrapping it as an
 * ImageDecoder source and passing it to the shared BitmapCache with the target size and options.
 */
package nc.renaelcrepus.tna.clean;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BitmapImageDecoder implements ResourceDecoder {
  public final BitmapCache downsampler = new BitmapCache();

  @Override
  public Resource decode(Object source, int width, int height,
      DecodeOptions options) throws IOException {
    ByteBuffer byteBuffer = Streams.toByteBuffer((InputStream) source);
    android.graphics.ImageDecoder.Source imageSource = android.graphics.ImageDecoder.createSource(byteBuffer);
    return downsampler.decode(imageSource, width, height, options);
  }

  @Override
  public boolean handles(Object source, DecodeOptions options) {
    // Claims every source, so callers must pass only InputStreams; anything else fails at the cast
    // in decode.
    return true;
  }
}
