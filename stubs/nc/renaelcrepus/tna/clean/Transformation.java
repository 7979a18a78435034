// Stand-in for Glide's Transformation (Glide is not served): changes a resource for a target size; its cache key bytes go into a digest.
package nc.renaelcrepus.tna.clean;

import android.content.Context;

import java.security.MessageDigest;

public interface Transformation<T> {
    Resource<T> transform(Context context, Resource<T> resource, int width, int height);

    void updateDiskCacheKey(MessageDigest messageDigest);
}
