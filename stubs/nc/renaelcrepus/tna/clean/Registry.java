// Stand-in for Glide's ThumbnailQuery (renamed copy ImageTypeLoader's Registry; Glide is not served): finds a media item's thumbnail in MediaStore.
package nc.renaelcrepus.tna.clean;

import android.database.Cursor;
import android.net.Uri;

public interface Registry {
    // A cursor whose first column is the thumbnail's file path, or null.
    Cursor query(Uri uri);
}
