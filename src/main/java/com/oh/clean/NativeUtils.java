/*
 * Scans storage folders in Java, picks out files by extension, age, folder name and install state,
 * and reports each hit through INativeCallback.onProgress. A caller first creates a scan, which
 * stores a Scan record under a new handle in a shared concurrent map, then starts it with that
 * handle; the walk runs on the calling thread until it ends or is cancelled. Cancelling removes
 * the record and sets its volatile flag, so a walk running on another thread stops at its next
 * check. App-cache scans only look at <root>/<package>/cache, while every other kind recurses
 * through walk and classify.
 */
package com.oh.clean;

import android.content.pm.PackageManager;

import com.oh.clean.module.common.INativeCallback;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import nc.renaelcrepus.tna.clean.BaseApplication;

/**
 * The scan engine. It was a JNI bridge to a native library whose name is lost; the scans are done here
 * in Java with the same methods. Each nativeCreateScanX returns a handle, nativeStartScanX walks the
 * folder synchronously and reports every hit, nativeCancelScanX stops a running walk.
 */
public final class NativeUtils {
    /**
     * The single shared engine; handles of all four scan kinds come from one counter and live in
     * one map.
     */
    public static final NativeUtils instance = new NativeUtils();

    // Space-scan types, as read by the space and APK screens.
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_DOCUMENT = 4;
    /**
     * Returned by APK scans, and also by space scans for .apk files.
     */
    public static final int TYPE_APK = 5;
    /**
     * Only space scans give this type, and only to a file that matches none of the extension lists
     * and is older than INFREQUENT_AGE.
     */
    public static final int TYPE_INFREQUENT = 6;

    // Junk-file types.
    public static final int JUNK_LOG = 1;
    public static final int JUNK_TEMP = 2;
    public static final int JUNK_THUMBNAIL = 3;
    /**
     * The empty-folder, leftover and app-cache types are reported for whole folders by junkFolder;
     * log, temp and thumbnail are reported for single files by classify.
     */
    public static final int JUNK_EMPTY_FOLDER = 4;
    public static final int JUNK_LEFTOVER = 5;
    public static final int JUNK_APP_CACHE = 6;

    // A file untouched for this long counts as infrequently used.
    public static final long INFREQUENT_AGE = TimeUnit.DAYS.toMillis(90);

    /**
     * Entries are lowercase and have no dot, matching what extensionOf returns; in space scans the
     * lists are tried in the order video, image, audio, document.
     */
    private static final String[] VIDEO = {"mp4", "3gp", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "ts"};
    private static final String[] IMAGE = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"};
    private static final String[] AUDIO = {"mp3", "wav", "aac", "m4a", "ogg", "flac", "amr", "wma", "opus"};
    private static final String[] DOCUMENT = {"pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "csv", "odt"};
    private static final String[] LOG = {"log"};
    private static final String[] TEMP = {"tmp", "temp", "bak", "old"};
    /**
     * Compared ignoring case, so a folder named ".Thumbnails" also counts.
     */
    private static final String THUMBNAIL_DIR = ".thumbnails";
    /**
     * junkFolder compares this name case-sensitively with equals.
     */
    private static final String CACHE_DIR = "cache";

    /**
     * Decides which rules classify applies, and whether start walks the tree or lists app caches.
     */
    private enum Kind { JUNK_FILE, APP_CACHE, SPACE, APK }

    private static final class Scan {
        final Kind kind;
        final File root;
        /**
         * The mode argument of the create methods; walk stops once depth exceeds it. Mode 0 lists
         * only the root's own entries, and a negative mode reports nothing, because the first call
         * at depth 0 already fails the check. App-cache scans ignore this value.
         */
        final int maxDepth;
        /**
         * volatile so a cancel made on another thread is seen by the walking thread without
         * locking.
         */
        volatile boolean cancelled;

        Scan(Kind kind, String root, int maxDepth) {
            this.kind = kind;
            this.root = new File(root);
            this.maxDepth = maxDepth;
        }
    }

    /**
     * The first handle is 1 and each create takes the next value, so create never hands out 0 in
     * practice.
     */
    private final AtomicLong nextHandle = new AtomicLong(1L);
    private final ConcurrentHashMap<Long, Scan> scans = new ConcurrentHashMap<>();

    private long create(Kind kind, String path, int mode) {
        long handle = nextHandle.getAndIncrement();
        scans.put(handle, new Scan(kind, path, mode));
        return handle;
    }

    /**
     * Removing the record first means a later start with this handle finds nothing and returns at
     * once; a walk already holding the Scan sees the flag and stops at its next check.
     */
    private void cancel(long handle) {
        Scan scan = scans.remove(handle);
        if (scan != null) {
            scan.cancelled = true;
        }
    }

    private void start(long handle, INativeCallback callback) {
        Scan scan = scans.get(handle);
        // An unknown or cancelled handle, or a null callback, ends start with no reports. start
        // does not remove the record, so starting the same handle again repeats the scan.
        if (scan == null || callback == null) {
            return;
        }
        if (scan.kind == Kind.APP_CACHE) {
            scanAppCaches(scan, callback);
        } else {
            walk(scan, scan.root, 0, false, callback);
        }
    }

    /**
     * All four cancel methods do the same thing; the kind is fixed at creation, so any of them
     * cancels any handle.
     */
    public final void nativeCancelScanApk(long handle) {
        cancel(handle);
    }

    public final void nativeCancelScanAppCache(long handle) {
        cancel(handle);
    }

    public final void nativeCancelScanJunkFile(long handle) {
        cancel(handle);
    }

    public final void nativeCancelScanSpace(long handle) {
        cancel(handle);
    }

    /**
     * The path becomes the scan root and mode becomes maxDepth; nothing is read from disk until a
     * start method runs.
     */
    public final long nativeCreateScanApk(String path, int mode) {
        return create(Kind.APK, path, mode);
    }

    public final long nativeCreateScanAppCache(String path, int mode) {
        return create(Kind.APP_CACHE, path, mode);
    }

    public final long nativeCreateScanJunkFile(String path, int mode) {
        return create(Kind.JUNK_FILE, path, mode);
    }

    public final long nativeCreateScanSpace(String path, int mode) {
        return create(Kind.SPACE, path, mode);
    }

    // Recursive size of a folder (or the length of a file).
    public final long nativeGetDirSize(String path) {
        // A null path gives 0, and a missing path also gives 0, because sizeOf falls back to
        // File.length, which is 0 for a file that does not exist.
        return path == null ? 0L : sizeOf(new File(path), 0);
    }

    public final long nativeGetFileSize(String path) {
        // File.length is 0 for a missing file and is not a folder total; use nativeGetDirSize for
        // folders.
        return path == null ? 0L : new File(path).length();
    }

    public final void nativeStartScanApk(long handle, INativeCallback callback) {
        start(handle, callback);
    }

    public final void nativeStartScanAppCache(long handle, INativeCallback callback) {
        start(handle, callback);
    }

    public final void nativeStartScanJunkFile(long handle, INativeCallback callback) {
        start(handle, callback);
    }

    public final void nativeStartScanSpace(long handle, INativeCallback callback) {
        start(handle, callback);
    }

    private static long sizeOf(File file, int depth) {
        if (!file.isDirectory()) {
            return file.length();
        }
        File[] children = file.listFiles();
        long total = 0L;
        // Recursion stops below depth 64, and a folder that cannot be listed adds 0. Example: a
        // folder with two 1,000-byte files and one empty subfolder gives 2,000.
        if (children != null && depth < 64) {
            for (File child : children) {
                total += sizeOf(child, depth + 1);
            }
        }
        return total;
    }

    // App caches: one hit per <root>/<package>/cache folder that holds data.
    private static void scanAppCaches(Scan scan, INativeCallback callback) {
        // Each entry of the root is treated as a package folder; a root that cannot be listed
        // reports nothing.
        File[] packages = scan.root.listFiles();
        if (packages == null) {
            return;
        }
        for (File packageDir : packages) {
            if (scan.cancelled) {
                return;
            }
            File cache = new File(packageDir, CACHE_DIR);
            if (!cache.isDirectory()) {
                continue;
            }
            long size = sizeOf(cache, 0);
            // Caches with no data are skipped. Hits carry type 0, the size from sizeOf and the
            // cache folder's lastModified.
            if (size > 0L) {
                callback.onProgress(cache.getPath(), 0, size, 0L, cache.lastModified());
            }
        }
    }

    private static void walk(Scan scan, File dir, int depth, boolean inThumbnails, INativeCallback callback) {
        // The depth check comes first: with maxDepth 2, the root (depth 0) and two levels below it
        // are listed, and the call for a depth-3 folder returns at once.
        if (scan.cancelled || depth > scan.maxDepth) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (scan.cancelled) {
                return;
            }
            String name = child.getName();
            // In junk scans each subfolder is first offered to junkFolder. If junkFolder reports
            // the folder as a whole, walk neither enters it nor reports its files, so nothing is
            // counted twice.
            if (child.isDirectory() && scan.kind == Kind.JUNK_FILE && junkFolder(scan, child, callback)) {
                continue;
            }
            if (child.isDirectory()) {
                // The flag is inherited, so every file at any depth under a .thumbnails folder,
                // such as .thumbnails/a/b.jpg, is marked.
                boolean thumbnails = inThumbnails || name.equalsIgnoreCase(THUMBNAIL_DIR);
                // Hidden folders (app data, the recycle bin) are not user files; only junk looks into thumbnails.
                if (name.startsWith(".") && !(scan.kind == Kind.JUNK_FILE && thumbnails)) {
                    continue;
                }
                walk(scan, child, depth + 1, thumbnails, callback);
                continue;
            }
            int type = classify(scan.kind, name, inThumbnails, child.lastModified());
            if (type > 0) {
                // Files that classify rates 0 are not reported. The fourth onProgress argument is
                // 0 in every call in this class.
                callback.onProgress(child.getPath(), type, child.length(), 0L, child.lastModified());
            }
        }
    }

    // Whole folders that are junk: empty ones, those of apps no longer installed under Android/data, app caches there.
    private static boolean junkFolder(Scan scan, File dir, INativeCallback callback) {
        // A folder that cannot be listed (list returns null) is not treated as empty; an empty one
        // is reported with size 0.
        String[] names = dir.list();
        if (names != null && names.length == 0) {
            callback.onProgress(dir.getPath(), JUNK_EMPTY_FOLDER, 0L, 0L, dir.lastModified());
            return true;
        }
        File parent = dir.getParentFile();
        // Only direct children of <root>/Android/data are checked against installed packages,
        // using the folder name as the package name. File.equals compares pathnames, so the root
        // must be given in the same form the children are built from.
        boolean appFolder = parent != null && parent.equals(new File(scan.root, "Android/data"));
        if (appFolder && !installed(dir.getName())) {
            callback.onProgress(dir.getPath(), JUNK_LEFTOVER, sizeOf(dir, 0), 0L, dir.lastModified());
            return true;
        }
        File grandParent = parent == null ? null : parent.getParentFile();
        // This catches Android/data/<pkg>/cache for apps that are still installed; the leftover
        // check above runs first, so an uninstalled app's cache is counted inside its leftover
        // folder instead.
        if (CACHE_DIR.equals(dir.getName()) && grandParent != null && grandParent.equals(new File(scan.root, "Android/data"))) {
            callback.onProgress(dir.getPath(), JUNK_APP_CACHE, sizeOf(dir, 0), 0L, dir.lastModified());
            return true;
        }
        return false;
    }

    private static boolean installed(String packageName) {
        try {
            // getPackageInfo with flags 0 throws NameNotFoundException for an unknown package.
            // BaseApplication.appContext must be set before a junk scan reaches Android/data.
            BaseApplication.appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Type of a file for the given scan, 0 when the scan does not report it.
    private static int classify(Kind kind, String name, boolean inThumbnails, long lastModified) {
        // Example: "Clip.MP4" gives "mp4", which is TYPE_VIDEO in a space scan and 0 in an APK
        // scan.
        String ext = extensionOf(name);
        switch (kind) {
            case JUNK_FILE:
                // The thumbnail check comes before the extension checks, so a .log file inside
                // .thumbnails counts as a thumbnail.
                if (inThumbnails) {
                    return JUNK_THUMBNAIL;
                }
                if (matches(ext, LOG)) {
                    return JUNK_LOG;
                }
                return matches(ext, TEMP) ? JUNK_TEMP : 0;
            case APK:
                return "apk".equals(ext) ? TYPE_APK : 0;
            case SPACE:
                if (matches(ext, VIDEO)) {
                    return TYPE_VIDEO;
                }
                if (matches(ext, IMAGE)) {
                    return TYPE_IMAGE;
                }
                if (matches(ext, AUDIO)) {
                    return TYPE_AUDIO;
                }
                if (matches(ext, DOCUMENT)) {
                    return TYPE_DOCUMENT;
                }
                if ("apk".equals(ext)) {
                    return TYPE_APK;
                }
                // File.lastModified returns 0 when the time is unknown, so such a file counts as
                // infrequently used.
                return System.currentTimeMillis() - lastModified > INFREQUENT_AGE ? TYPE_INFREQUENT : 0;
            default:
                return 0;
        }
    }

    private static String extensionOf(String name) {
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot counts: "a.tar.gz" gives "gz", ".nomedia" gives
        // "nomedia", and "README" gives "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static boolean matches(String ext, String[] list) {
        for (String item : list) {
            if (item.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
