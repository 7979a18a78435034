// Stand-in for Glide's DiskLruCacheFactory (Glide is not served): a disk cache in the given directory, oldest files dropped past the size.
package nc.renaelcrepus.tna.clean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

public class DiskCacheFactory implements DiskCache.Factory {
    public final CacheDirectoryProvider directoryProvider;
    public final long maxSize;

    public DiskCacheFactory(CacheDirectoryProvider directoryProvider, long maxSize) {
        this.directoryProvider = directoryProvider;
        this.maxSize = maxSize;
    }

    // null when there is no cache directory to use
    @Override
    public DiskCache build() {
        File directory = directoryProvider.getCacheDirectory();
        if (directory == null || (!directory.isDirectory() && !directory.mkdirs())) {
            return null;
        }
        return new DirectoryCache(directory, maxSize);
    }

    private static final class DirectoryCache implements DiskCache {
        private final File directory;
        private final long maxSize;

        DirectoryCache(File directory, long maxSize) {
            this.directory = directory;
            this.maxSize = maxSize;
        }

        @Override
        public synchronized File get(String key) {
            File file = new File(directory, fileName(key));
            if (!file.isFile()) {
                return null;
            }
            file.setLastModified(System.currentTimeMillis());
            return file;
        }

        @Override
        public synchronized void put(String key, byte[] data) throws IOException {
            File file = new File(directory, fileName(key));
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(data);
            }
            trim();
        }

        private void trim() {
            File[] files = directory.listFiles();
            if (files == null) {
                return;
            }
            long total = 0;
            for (File file : files) {
                total += file.length();
            }
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            for (int i = 0; total > maxSize && i < files.length; i++) {
                total -= files[i].length();
                files[i].delete();
            }
        }

        // SHA-256 of the key in hex
        private static String fileName(String key) {
            try {
                StringBuilder name = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8))) {
                    name.append(String.format("%02x", b));
                }
                return name.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
