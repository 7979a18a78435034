/*
 * Holds an animation drawable's image assets keyed by name, along with the folder they are loaded
 * from and the hosting view's context; updateBitmap swaps a bitmap into one entry.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ImageAssetManager {

    public static final Object bitmapLock = new Object();
    public final Context context;

    public ImageDelegate delegate;
    public final Map<String, ImageItem> imageAssets;
    public final String imagesFolder;

    public ImageAssetManager(final Drawable.Callback callback, final String imagesFolder, final ImageDelegate delegate, final Map<String, ImageItem> imageAssets) {
        String charSequence = imagesFolder;
        // A trailing slash is added so file names can be appended directly: "images" becomes
        // "images/", while "images/", an empty string or null stay as they are.
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            charSequence = CommonUtils.concatChar(imagesFolder, '/');
        }
        this.imagesFolder = charSequence;
        // Without a hosting View there is no context, so the supplied map and delegate are
        // dropped, an empty map is used instead, and context stays null.
        if (!(callback instanceof View)) {
            LogUtils.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = (Map) new HashMap();
            this.context = null;
            return;
        }
        this.context = ((View) callback).getContext();
        this.imageAssets = imageAssets;
        this.delegate = delegate;
    }

    public final Bitmap updateBitmap(final String s, final Bitmap imageBitmap) {
        // The lock is static, so bitmap swaps are serialized across all instances; the key must
        // already be in imageAssets, and the bitmap passed in is returned unchanged.
        synchronized (bitmapLock) {
            final ImageItem item = this.imageAssets.get(s);
            item.bitmap = imageBitmap;
            return imageBitmap;
        }
    }
}
