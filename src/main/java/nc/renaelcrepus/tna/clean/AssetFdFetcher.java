/*
 * Opens an asset as a ParcelFileDescriptor through the AssetManager and closes it again. These two
 * steps and the data class plug into the generic BaseFetcher.
 */
package nc.renaelcrepus.tna.clean;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class AssetFdFetcher extends BaseFetcher<ParcelFileDescriptor> {
    public AssetFdFetcher(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    public ParcelFileDescriptor open(AssetManager assetManager, String str) throws IOException {
        // openFd throws an IOException for an asset stored compressed in the package, so only
        // uncompressed assets can be opened this way.
        return assetManager.openFd(str).getParcelFileDescriptor();
    }

    @Override
    public void close2(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        parcelFileDescriptor.close();
    }

    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
