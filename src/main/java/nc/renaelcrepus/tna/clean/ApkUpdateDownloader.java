/*
 * Checks for a newer build of the app and downloads its APK into the cache directory, reporting
 * every outcome on the main thread. invoke runs fetchUpdateInfo on a background executor.
 * fetchUpdateInfo reads an update URL from remote config, fetches JSON update info, and passes the
 * APK URL and target file to a DownloadCallback when the remote version code is higher, or reports
 * "no update" otherwise. startDownload runs downloadApk on the executor; it streams the body to
 * the file, saves the announced length in prefs, posts progress, then checks the file's version
 * and signer set. isCachedApkValid reuses the saved length and the same checks to decide whether
 * an earlier file can be kept, while the static downloadCall and the two listener fields are
 * shared by all of these paths.
 */
package nc.renaelcrepus.tna.clean;

import kotlin.Unit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.oh.app.modules.updatealert.UpdateInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class ApkUpdateDownloader {

    /**
     * The static workers reach the instance getters for the listeners through this.
     */
    public static final ApkUpdateDownloader INSTANCE;
    /**
     * Prefs key for the content length of the last download; downloadApk writes it before
     * streaming and isCachedApkValid compares a file's length against it.
     */
    public static final String sizeKey;
    /**
     * Format string that takes a version code and a version name and builds the cached APK file
     * name.
     */
    public static final String apkNameFormat;
    public static final String logTag;
    public static final String prefsName;
    public static final PrefStore prefs;
    /**
     * Refers to the same store as prefs.
     */
    public static final PrefStore preferences;
    public static final String lastShowTimeKey;
    public static final HttpClient httpClient;
    /**
     * Receives a success flag and a message for each finished attempt. In this class it is only
     * read and cleared, and downloadApk clears it in its finally block.
     */
    public static Function2<? super Boolean, ? super String, Unit> resultCallback;
    /**
     * Receives (bytes read so far, total size) for each chunk written.
     */
    public static Function2<? super Long, ? super Long, Unit> progressCallback;
    /**
     * Every listener call is posted through this handler, so listeners run on the main looper no
     * matter which executor thread produced the event.
     */
    public static final Handler mainHandler;
    /**
     * Volatile because the executor thread writes it and startDownload reads it from the caller's
     * thread. A non-null call that is not canceled marks a download in progress.
     */
    public static volatile HttpCall downloadCall;

    static {
        logTag = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        lastShowTimeKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        prefsName = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        sizeKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        apkNameFormat = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        INSTANCE = new ApkUpdateDownloader();
        prefs = PrefStore.FACTORY.create(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        preferences = prefs;
        httpClient = new HttpClient(new HttpClient.Builder());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Returns true only when the file exists, its length equals the saved size, and the archive's
     * version code, version name and signer set all match. A version or signer mismatch deletes
     * the file. A failure while reading the archive returns false and leaves the file in place.
     */
    public final boolean isCachedApkValid(File file, int expectedVersionCode, String expectedVersionName) {
        Preconditions.checkNotNull(file, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(expectedVersionName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (!file.exists()) {
            return false;
        }
        // The default of -1 can never equal a file length, so a file with no recorded download is
        // always rejected. For example, a saved size of 1048576 against a partial file of 524288
        // bytes returns false without deleting the file.
        long cachedSize = prefs.getLong(sizeKey, -1L);
        long fileSize = file.length();
        if (fileSize != cachedSize) {
            return false;
        }
        try {
            PackageManager pm = BaseApplication.instance.getPackageManager();
            // GET_SIGNATURES fills packInfo.signatures, which hasSameSigner needs.
            PackageInfo packInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), 1 | PackageManager.GET_SIGNATURES);
            if (packInfo.versionCode == expectedVersionCode && Preconditions.isEqual(packInfo.versionName, expectedVersionName)
                    && hasSameSigner(packInfo)) {
                return true;
            }
            // The file is deleted so the next download writes a fresh copy instead of repeatedly
            // failing on the same stale archive.
            file.delete();
            return false;
        } catch (Exception e) {
            String tag = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            Preconditions.logValue(tag, e.getMessage());
            return false;
        }
    }

    public final void startDownload(String url, File target, int versionCode, String versionName) {
        Preconditions.checkNotNull(url, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(target, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(versionName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.logValue(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), target.getAbsolutePath());
        // Returns early while an earlier call is still live. A canceled call counts as finished
        // and lets a new download start.
        if (downloadCall != null) {
            HttpCall call = downloadCall;
            Preconditions.requireNonNull(call);
            if (!call.isCanceled()) {
                return;
            }
        }
        ExecutorHolder holder = ExecutorHolder.INSTANCE;
        // The network transfer and file I/O run on the shared executor, so this method returns at
        // once.
        ExecutorHolder.executor.execute(() -> downloadApk(url, target, versionCode, versionName));
    }

    /**
     * Runs on an executor thread. It issues a GET request, then either streams the body to the
     * target and verifies it, or reports the failure. Each path ends by posting exactly one result
     * to the result listener, if one is set.
     */
    public static final void downloadApk(String url, File target, int versionCode, String versionName) {
        try {
            Preconditions.checkNotNull(url, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(target, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(versionName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            HttpResponse response;
            try {
                HttpClient client = httpClient;
                HttpRequest.Builder builder = new HttpRequest.Builder();
                builder.url(url);
                builder.get();
                // The call is stored before execute so that startDownload, on another thread, sees
                // the download as active.
                downloadCall = client.newCall(builder.build());
                HttpCall call = downloadCall;
                Preconditions.requireNonNull(call);
                response = call.execute();
            } catch (Exception e) {
                Preconditions.logValue(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), e.getMessage());
                // A null response skips the whole streaming section below.
                response = null;
                // the request failed: forget the call and report the failure
                downloadCall = null;
                Function2<Boolean, String, Unit> failCallback = INSTANCE.getResultCallback();
                if (failCallback != null) {
                    mainHandler.post(() -> notifyDownloadError(failCallback));
                }
            }
            if (response != null) {
                // Only a 200 status with a body is streamed. Anything else goes to the else
                // branch, which closes the response and reports a bad response.
                if (response.code() == 200 && response.body() != null) {
                    HttpResponseBody body1 = response.body();
                    Preconditions.requireNonNull(body1);
                    ByteSource source = body1.source();
                    ByteSink sink = IoUtils.buffer(IoUtils.openSink(target, false, 1));
                    try {
                        try {
                            HttpResponseBody body = response.body();
                            Preconditions.requireNonNull(body);
                            long totalSize = body.contentLength();
                            ScanProgress progress = new ScanProgress();
                            // The length is saved before any bytes arrive, so an interrupted
                            // download leaves a file shorter than the saved size, and
                            // isCachedApkValid later rejects it.
                            prefs.putLong(sizeKey, totalSize);
                            while (true) {
                                RealByteSink out = (RealByteSink) sink;
                                // Moves up to 4096 bytes from the network source into the sink's
                                // buffer; -1 signals the end of the stream.
                                long bytesRead = source.read(out.buffer(), 4096L);
                                if (bytesRead != -1L) {
                                    // The same ScanProgress object is captured by every posted
                                    // progress task, so a task reports the count at the time it
                                    // runs, which may already be larger than when it was posted.
                                    progress.bytesRead += bytesRead;
                                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                    Function2<Long, Long, Unit> callback = INSTANCE.getProgressCallback();
                                    if (callback != null) {
                                        mainHandler.post(() -> notifyProgress(callback, progress, totalSize));
                                    }
                                    continue;
                                }
                                // Drains whatever is left, and flushes so every byte is on disk
                                // before the archive is parsed below.
                                out.buffer().writeAll(source);
                                out.flush();
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                Handler handler;
                                // Verification happens only when the byte count equals the
                                // announced length. Example: chunks of 4096 + 4096 + 1808 make
                                // 10000 and match a totalSize of 10000. Stopping at 8192 reports
                                // an incomplete download and keeps the partial file.
                                if (progress.bytesRead == totalSize) {
                                    PackageManager pm = BaseApplication.getInstance().getPackageManager();
                                    PackageInfo packInfo = pm.getPackageArchiveInfo(target.getAbsolutePath(), 1 | PackageManager.GET_SIGNATURES);
                                    String versionCodeLabel = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                    Preconditions.logValue(versionCodeLabel, packInfo.versionCode);
                                    String versionNameLabel = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                    Preconditions.logValue(versionNameLabel, packInfo.versionName);
                                    String expectedVersionCodeLabel = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                    Preconditions.logValue(expectedVersionCodeLabel, versionCode);
                                    String expectedVersionNameLabel = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                    Preconditions.logValue(expectedVersionNameLabel, versionName);
                                    // These are the same three checks as in isCachedApkValid, so a
                                    // file accepted here also passes that check on a later launch.
                                    if (packInfo.versionCode == versionCode
                                            && Preconditions.isEqual(packInfo.versionName, versionName)
                                            && hasSameSigner(packInfo)) {
                                        Function2<Boolean, String, Unit> resultCallback = INSTANCE.getResultCallback();
                                        if (resultCallback != null) {
                                            handler = mainHandler;
                                            handler.post(() -> notifyDownloadSuccess(resultCallback));
                                        }
                                    } else {
                                        // A mismatched archive is removed so it cannot be picked
                                        // up later as a cached update.
                                        target.delete();
                                        Function2<Boolean, String, Unit> mismatchCallback = INSTANCE.getResultCallback();
                                        if (mismatchCallback != null) {
                                            handler = mainHandler;
                                            handler.post(() -> notifyVersionMismatch(mismatchCallback));
                                        }
                                    }
                                } else {
                                    Function2<Boolean, String, Unit> incompleteCallback = INSTANCE.getResultCallback();
                                    if (incompleteCallback != null) {
                                        handler = mainHandler;
                                        handler.post(() -> notifyIncompleteDownload(incompleteCallback));
                                    }
                                }
                                break;
                            }
                        } catch (Exception e) {
                            String errorTag = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                            Preconditions.logValue(errorTag, e.getMessage());
                            Function2<Boolean, String, Unit> errorCallback = INSTANCE.getResultCallback();
                            if (errorCallback != null) {
                                mainHandler.post(() -> notifyDownloadError(errorCallback));
                            }
                        }
                    } finally {
                        ((RealByteSink) sink).close();
                        source.close();
                        response.close();
                        INSTANCE.clearProgressListener(null);
                        INSTANCE.clearResultListener(null);
                        downloadCall = null;
                    }
                } else {
                    // Reached on a non-200 status or a missing body.
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    response.close();
                    downloadCall = null;
                    Function2<Boolean, String, Unit> callback = INSTANCE.getResultCallback();
                    if (callback != null) {
                        mainHandler.post(() -> notifyBadResponse(callback));
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows anything thrown outside the inner handlers without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hands the update check to the executor; the callback is later invoked on the main thread,
     * either with update details or with the "no update" values.
     */
    public final void invoke(DownloadCallback<? super Boolean, ? super String, ? super File, ? super Integer, ? super String, Unit> downloadCallback) {
        Preconditions.checkNotNull(downloadCallback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        ExecutorHolder holder = ExecutorHolder.INSTANCE;
        ExecutorHolder.executor.execute(() -> fetchUpdateInfo(downloadCallback));
    }

    public static final void fetchUpdateInfo(DownloadCallback downloadCallback) {
        try {
            Preconditions.checkNotNull(downloadCallback, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            HttpResponse response = null;
            try {
                // The update URL comes from remote config, with the decoded keys selecting the
                // entry.
                String updateUrl = RemoteConfig.getString("",
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{}),
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                Preconditions.checkNotEmpty(updateUrl, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                boolean isEmpty = updateUrl.length() == 0;
                if (isEmpty) {
                    // An empty URL notifies the result listener and also the download callback, so
                    // both learn that no check ran.
                    Function2 binaryFunction = resultCallback;
                    if (binaryFunction != null) {
                        mainHandler.post(() -> notifyNoUpdateUrl(binaryFunction));
                    }
                    mainHandler.post(() -> notifyNoUpdate(downloadCallback));
                    return;
                }
                HttpClient client = httpClient;
                HttpRequest.Builder builder = new HttpRequest.Builder();
                builder.url(updateUrl);
                builder.get();
                HttpCall call = client.newCall(builder.build());
                Context context = BaseApplication.getAppContext();
                // Reads the installed version, which the remote version code is compared against
                // below.
                PackageInfo curPackInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 1);
                File cacheDir = BaseApplication.getAppContext().getCacheDir();
                // Builds the cache file name for the installed version. A leftover APK with that
                // name is removed before the request.
                String apkName = String.format(apkNameFormat,
                        Arrays.copyOf(new Object[]{Integer.valueOf(curPackInfo.versionCode), curPackInfo.versionName}, 2));
                Preconditions.checkNotEmpty(apkName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                File cacheApkFile = new File(cacheDir, apkName);
                if (cacheApkFile.exists()) {
                    cacheApkFile.delete();
                }
                response = ((RealHttpCall) call).execute();
                if (response.code() == 200 && response.body() != null) {
                    Gson gson = new Gson();
                    HttpResponseBody body = response.body();
                    Preconditions.requireNonNull(body);
                    // The whole body is read as a string and parsed by Gson into UpdateInfo.
                    UpdateInfo updateInfo = gson.fromJson(body.string(), UpdateInfo.class);
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    updateInfo.getVersionCode();
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    updateInfo.getVersionName();
                    // The comparison is strict. With version code 12 installed, a remote 13
                    // dispatches the update, while a remote 12 falls through to "no update".
                    if (updateInfo.getVersionCode() > curPackInfo.versionCode) {
                        mainHandler.post(() -> dispatchUpdateInfo(downloadCallback, updateInfo, context));
                        // Returning here skips the "no update" post at the end; the finally block
                        // still closes the response.
                        return;
                    }
                }
            } catch (Exception e) {
                String logTag2 = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                String msg = e.getMessage();
                Preconditions.logValue(logTag2, msg);
            } finally {
                if (response != null) {
                    response.close();
                }
            }
            // Reached after a non-200 response, after an update that is not newer, or after an
            // exception.
            mainHandler.post(() -> notifyNoUpdate(downloadCallback));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Clears the listener whatever argument is passed; the parameter is not read.
     */
    public final void clearProgressListener(Function2<? super Long, ? super Long, Unit> cb) {
        progressCallback = null;
    }

    public final void clearResultListener(Function2<? super Boolean, ? super String, Unit> cb) {
        resultCallback = null;
    }

    /**
     * Names the target file after the remote version, so it differs from the installed version's
     * cache name deleted in fetchUpdateInfo. It passes TRUE together with the APK URL, the target
     * file, and the remote code and name.
     */
    public static final void dispatchUpdateInfo(DownloadCallback cb, UpdateInfo info, Context ctx) {
        Preconditions.checkNotNull(cb, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Boolean success = Boolean.TRUE;
        String url = info.getApkDownloadUrl();
        File cacheDir = ctx.getCacheDir();
        Object[] args = new Object[2];
        args[0] = info.getVersionCode();
        args[1] = info.getVersionName();
        String fileName = String.format(apkNameFormat, Arrays.copyOf(args, 2));
        Preconditions.checkNotEmpty(fileName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        File apkFile = new File(cacheDir, fileName);
        cb.onDownload(success, url, apkFile, info.getVersionCode(), info.getVersionName());
    }

    /**
     * This is the only result helper that passes TRUE; the other result helpers pass FALSE with
     * their own message.
     */
    public static final void notifyDownloadSuccess(Function2 cb) {
        Preconditions.checkNotNull(cb, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        cb.invoke(Boolean.TRUE, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void notifyIncompleteDownload(Function2 cb) {
        Preconditions.checkNotNull(cb, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        cb.invoke(Boolean.FALSE, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void notifyNoUpdateUrl(Function2 cb) {
        Preconditions.checkNotNull(cb, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        cb.invoke(Boolean.FALSE, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void notifyDownloadError(Function2 cb) {
        Preconditions.checkNotNull(cb, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        cb.invoke(Boolean.FALSE, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void notifyVersionMismatch(Function2 cb) {
        Preconditions.checkNotNull(cb, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        cb.invoke(Boolean.FALSE, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    public static final void notifyBadResponse(Function2 cb) {
        Preconditions.checkNotNull(cb, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        cb.invoke(Boolean.FALSE, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
    }

    /**
     * Signals "no update" with FALSE, an empty URL, a null file and version code 0, so the
     * callback must handle a null file.
     */
    public static final void notifyNoUpdate(DownloadCallback cb) {
        Preconditions.checkNotNull(cb, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        cb.onDownload(Boolean.FALSE, "", null, 0, "");
    }

    /**
     * Reads the shared counter when the posted task runs, not when it was posted.
     */
    public static final void notifyProgress(Function2 cb, ScanProgress progress, long totalSize) {
        Preconditions.checkNotNull(cb, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(progress, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        cb.invoke(progress.bytesRead, totalSize);
    }

    /**
     * This is an unchecked cast of the wildcard-typed field to the concrete types the notify
     * helpers use.
     */
    public final Function2<Boolean, String, Unit> getResultCallback() {
        return (Function2<Boolean, String, Unit>) resultCallback;
    }

    public final Function2<Long, Long, Unit> getProgressCallback() {
        return (Function2<Long, Long, Unit>) progressCallback;
    }

    /**
     * Compares the archive's signers with the installed app's as sets, so order and duplicates are
     * ignored. For example, {A} against {A} returns true, while {A, B} against {A} returns false.
     * A missing or empty signature array on either side, or any exception, returns false.
     */
    private static boolean hasSameSigner(PackageInfo archiveInfo) {
        try {
            Context context = BaseApplication.getAppContext();
            PackageInfo own = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            Set<Signature> archiveSigners = new HashSet<>(Arrays.asList(archiveInfo.signatures));
            Set<Signature> ownSigners = new HashSet<>(Arrays.asList(own.signatures));
            return archiveSigners.equals(ownSigners);
        } catch (Exception e) {
            return false;
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged.
        // Callers write "throw sneakyThrow(...)" so the compiler treats the call site as a throw;
        // no value is ever returned.
        throw (T) thrown;
    }

}
