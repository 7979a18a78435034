// Stand-in for Lottie's NetworkCache: animations fetched from the network, kept as files named after their url.
package nc.renaelcrepus.tna.clean;

import com.airbnb.lottie.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AnimationNetworkCache {
    public final CacheDirProvider cacheProvider;

    public AnimationNetworkCache(CacheDirProvider cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    public File getCacheDir() {
        File file = cacheProvider.getCacheDir();
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String filenameForUrl(String url, FileExtension extension, boolean isTemp) {
        return "lottie_cache_" + url.replaceAll("\\W+", "") + (isTemp ? ".temp" + extension.expansion : extension.expansion);
    }

    // Writes the stream to a temporary file, renamed once it parsed.
    public File writeTempCacheFile(String url, InputStream stream, FileExtension extension) throws IOException {
        File file = new File(getCacheDir(), filenameForUrl(url, extension, true));
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }
        return file;
    }

    public void renameTempFile(String url, FileExtension extension) {
        File file = new File(getCacheDir(), filenameForUrl(url, extension, true));
        File newFile = new File(file.getAbsolutePath().replace(".temp", ""));
        boolean renamed = file.renameTo(newFile);
        Logger.debug("Copying temp file to real file (" + newFile + ")");
        if (!renamed) {
            Logger.warning("Unable to rename cache file " + file.getAbsolutePath() + " to " + newFile.getAbsolutePath() + ".");
        }
    }
}
