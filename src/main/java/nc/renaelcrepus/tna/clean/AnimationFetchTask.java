/*
 * Loads an animation Composition for a URL, first from files cached on disk and otherwise over the
 * network, and returns a Result that holds either the Composition or an exception. The shared
 * fetcher and its disk cache live in static fields of AnimationLog and are created on first use by
 * whichever task gets there first. The disk lookup is tried only when a cacheKey is given, and a
 * successful result is then also stored in ResourceCache.INSTANCE under that key.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public class AnimationFetchTask implements Callable {
    public final Context context;
    public final String url;
    public final String cacheKey;

    public AnimationFetchTask(final Context context, final String url, final String cacheKey) {
        this.context = context;
        this.url = url;
        this.cacheKey = cacheKey;
    }

    @Override
    public Object call() {
        final Context context = this.context;
        // Double-checked lazy setup: the unlocked read is the fast path, and the read is repeated
        // inside the class lock so two tasks starting together build only one fetcher.
        AnimationNetworkFetcher lottieNetworkCacheProvider = AnimationLog.networkFetcher;
        if (lottieNetworkCacheProvider == null) {
            synchronized (AnimationNetworkFetcher.class) {
                lottieNetworkCacheProvider = AnimationLog.networkFetcher;
                if (lottieNetworkCacheProvider == null) {
                    // The application context is used so the cache does not hold on to an Activity
                    // or other short-lived context passed in.
                    Context applicationContext = context.getApplicationContext();
                    AnimationNetworkCache networkCache = AnimationLog.networkCache;
                    // The disk cache gets its own double-checked setup under a separate lock, so a
                    // cache that already exists is reused rather than replaced.
                    if (networkCache == null) {
                        synchronized (AnimationNetworkCache.class) {
                            networkCache = AnimationLog.networkCache;
                            if (networkCache == null) {
                                networkCache = new AnimationNetworkCache(new CacheDirProvider(applicationContext));
                                AnimationLog.networkCache = networkCache;
                            }
                        }
                    }
                    lottieNetworkCacheProvider = new AnimationNetworkFetcher(networkCache, new DefaultFetchClient());
                    AnimationLog.networkFetcher = lottieNetworkCacheProvider;
                }
            }
        }
        final AnimationNetworkFetcher lottieNetworkCacheProvider2 = lottieNetworkCacheProvider;
        final String url = this.url;
        final String cacheKey = this.cacheKey;
        final FileExtension zip = FileExtension.ZIP;
        FetchResult fetchResult = null;
        Composition composition;
        if (cacheKey != null) {
            final AnimationNetworkCache lottieNetworkFetcher = lottieNetworkCacheProvider2.networkCache;
            if (lottieNetworkFetcher == null) {
                throw null;
            }
            final FileExtension json = FileExtension.JSON;
            Pair pair = null;
            try {
                // The JSON file is looked for before the ZIP file; if neither exists under the
                // name built from the URL, file stays null and the network path runs.
                File file = new File(lottieNetworkFetcher.getCacheDir(), AnimationNetworkCache.filenameForUrl(url, json, false));
                if (!file.exists()) {
                    file = new File(lottieNetworkFetcher.getCacheDir(), AnimationNetworkCache.filenameForUrl(url, zip, false));
                    if (!file.exists()) {
                        file = null;
                    }
                }
                if (file != null) {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    // The format is chosen from the file name, so a path ending in .zip is read as
                    // a zip archive and anything else as JSON.
                    FileExtension fileExtension = file.getAbsolutePath().endsWith(".zip") ? zip : json;
                    LogUtils.debug("Cache hit for " + url + "" + file.getAbsolutePath());
                    pair = new Pair<>(fileExtension, fileInputStream);
                }
            } catch (FileNotFoundException e) {
                // A file that cannot be opened after the exists() check is treated as a cache
                // miss, not as an error.
                pair = null;
            }
            if (pair != null) {
                final FileExtension fileExtension2 = (FileExtension) pair.first;
                final InputStream inputStream = (InputStream) pair.second;
                Object value = (fileExtension2 == zip
                        ? StreamParser.parseZip(new ZipInputStream(inputStream), url)
                        : StreamParser.parseJson(inputStream, url)).value;
                // A parse that yields no value counts as a miss, so an unreadable cached file
                // falls through to a network fetch instead of failing the task.
                if (value != null) {
                    composition = (Composition) value;
                } else {
                    composition = null;
                }
            } else {
                composition = null;
            }
        } else {
            composition = null;
        }
        Result result;
        if (composition != null) {
            result = new Result<>(composition);
        } else {
            LogUtils.debug("Animation for " + url + " not found in cache. Fetching from network.");
            LogUtils.debug("Fetching " + url);
            try {
                fetchResult = lottieNetworkCacheProvider2.fetchClient.fetchSync(url);
                boolean successful;
                try {
                    // Any 2xx status counts as success: 200 / 100 = 2 and 204 / 100 = 2, while 304
                    // / 100 = 3 and 404 / 100 = 4 fail; an IOException while reading the status
                    // also counts as failure.
                    successful = fetchResult.connection.getResponseCode() / 100 == 2;
                } catch (IOException e) {
                    successful = false;
                }
                if (successful) {
                    // The body is handed on with its content type and the cacheKey to
                    // fromInputStream, which parses it and builds the Result.
                    result = lottieNetworkCacheProvider2.fromInputStream(url, fetchResult.connection.getInputStream(), fetchResult.connection.getContentType(), cacheKey);
                    LogUtils.debug("Completed fetch from network. Success: " + (result.value != null));
                } else {
                    // A non-2xx response becomes a Result holding an IllegalArgumentException
                    // built from the fetch result's error text.
                    result = new Result<>(new IllegalArgumentException(fetchResult.getError()));
                }
            } catch (Exception e) {
                // Any exception during the fetch or the parse is returned inside the Result rather
                // than thrown from call().
                result = new Result<>(e);
            } finally {
                // Once a fetch has started, the connection wrapper is closed on every path; a
                // failed close is only logged and does not change the result.
                if (fetchResult != null) {
                    try {
                        fetchResult.close();
                    } catch (IOException e) {
                        LogUtils.error("LottieFetchResult close failed ", e);
                    }
                }
            }
        }
        // Only a Composition that loaded successfully is put in ResourceCache, so a failed load
        // leaves nothing stored under the key.
        if (this.cacheKey != null) {
            Object value = result.value;
            if (value != null) {
                ResourceCache.INSTANCE.put(this.cacheKey, (Composition) value);
            }
        }
        return result;
    }
}
