// Stand-in for Glide's ThumbFetcher (Glide is not served): opens the thumbnail MediaStore keeps for an image.
package nc.renaelcrepus.tna.clean;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class MediaStoreFetcher implements DataFetcher<InputStream> {
    private static final ImageTypeFactory FILES = new ImageTypeFactory();
    private final Uri uri;
    private final ContentResolver contentResolver;
    private final Registry query;
    private InputStream stream;

    private MediaStoreFetcher(Uri uri, ContentResolver contentResolver, Registry query) {
        this.uri = uri;
        this.contentResolver = contentResolver;
        this.query = query;
    }

    public static MediaStoreFetcher create(Context context, Uri uri, ContentResolverHolder query) {
        return new MediaStoreFetcher(uri, context.getContentResolver(), query);
    }

    // The thumbnail's stream, or null when MediaStore has none for the image.
    @Override
    public InputStream loadData() throws IOException {
        String path = null;
        Cursor cursor = query.query(uri);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        if (!FILES.isUsable(file)) {
            return null;
        }
        stream = contentResolver.openInputStream(Uri.fromFile(file));
        return stream;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // already closed
            }
            stream = null;
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    // Glide's ImageThumbnailQuery: the mini thumbnail path of an image by its MediaStore id.
    public static final class ContentResolverHolder implements Registry {
        private final ContentResolver contentResolver;

        public ContentResolverHolder(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public Cursor query(Uri uri) {
            String id = uri.getLastPathSegment();
            return contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Thumbnails.DATA},
                    MediaStore.Images.Thumbnails.KIND + " = " + MediaStore.Images.Thumbnails.MINI_KIND
                            + " AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?",
                    new String[]{id}, null);
        }
    }
}
