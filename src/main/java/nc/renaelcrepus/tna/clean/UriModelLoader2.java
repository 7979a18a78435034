/*
 * Serves Uri models as image loads: handles accepts valid URIs with no path segment equal to
 * "video", and buildLoadData pairs a UriFetcher with a MediaStoreFetcher that reads through the
 * app's ContentResolver. The factory makes a new loader on each build call.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriModelLoader2 implements ModelLoader {

  public final Context appContext;

  public UriModelLoader2(Context context) {
    // Keeps the application context rather than the caller's context for the fetchers.
    appContext = context.getApplicationContext();
  }

  @Override
  public LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
    Uri uri = (Uri) model;
    // Sizes rejected by isValidSize yield null instead of load data.
    return CollectionUtils.isValidSize(width, height) ? new LoadData<>(
        new UriFetcher(uri),
        MediaStoreFetcher.create(appContext, uri,
            new MediaStoreFetcher.ContentResolverHolder(appContext.getContentResolver()))) : null;
  }

  @Override
  public boolean handles(Object model) {
    Uri uri = (Uri) model;
    return CollectionUtils.isValidUri(uri) && !uri.getPathSegments().contains("video");
  }

  public static class UriModelLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    public final Context appContext;
    public UriModelLoaderFactory(Context context) {
      appContext = context;
    }
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new UriModelLoader2(appContext);
    }
  }
}
