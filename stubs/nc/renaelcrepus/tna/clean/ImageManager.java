// Stand-in for the Glide image library's entry point under a second name (Glide is not served): hands on to ImageLoader.
package nc.renaelcrepus.tna.clean;

import android.content.Context;

public final class ImageManager {
    private ImageManager() {
    }

    public static ImageRequestManager with(Context context) {
        return ImageLoader.with(context);
    }
}
