// Stand-in for Lottie's NetworkFetcher: parses a fetched animation as a zip or as JSON by its content type, through the network cache when there is a cache key.
package nc.renaelcrepus.tna.clean;

import com.airbnb.lottie.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public class AnimationNetworkFetcher {
    public final AnimationNetworkCache networkCache;
    public final DefaultFetchClient fetchClient;

    public AnimationNetworkFetcher(AnimationNetworkCache networkCache, DefaultFetchClient fetchClient) {
        this.networkCache = networkCache;
        this.fetchClient = fetchClient;
    }

    public Result<Composition> fromInputStream(String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        if (contentType == null) {
            contentType = "application/json";
        }
        FileExtension extension;
        Result<Composition> result;
        if (contentType.contains("application/zip") || url.split("\\?")[0].endsWith(".lottie")) {
            Logger.debug("Handling zip response.");
            extension = FileExtension.ZIP;
            if (cacheKey == null) {
                result = StreamParser.parseZip(new ZipInputStream(inputStream), null);
            } else {
                File file = networkCache.writeTempCacheFile(url, inputStream, extension);
                result = StreamParser.parseZip(new ZipInputStream(new FileInputStream(file)), url);
            }
        } else {
            Logger.debug("Received json response.");
            extension = FileExtension.JSON;
            if (cacheKey == null) {
                result = StreamParser.parseJson(inputStream, null);
            } else {
                File file = networkCache.writeTempCacheFile(url, inputStream, extension);
                result = StreamParser.parseJson(new FileInputStream(file.getAbsolutePath()), url);
            }
        }
        if (cacheKey != null && result.value != null) {
            networkCache.renameTempFile(url, extension);
        }
        return result;
    }
}
