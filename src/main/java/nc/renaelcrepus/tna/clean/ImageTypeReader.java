/*
 * Asks a Glide ImageHeaderParser for an image type; may throw IOException.
 */
package nc.renaelcrepus.tna.clean;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageTypeReader
{
    ImageHeaderParser.ImageType readImageType(ImageHeaderParser parser) throws IOException;
}
