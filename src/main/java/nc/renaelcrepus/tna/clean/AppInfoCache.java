/*
 * Caches the device's installed applications, the launchable subset, their labels and icons in
 * static maps keyed by package name. The static initializer starts a background load on the shared
 * executor and registers a PackageChangeReceiver. loadInstalledApps fills appInfos, then
 * launchableAppInfos, counts down the latch, and schedules loadAppLabels and loadAppIcons, which
 * count it down too. Map getters block on the latch and return copies. Single-item getters check
 * the latch count instead and, while loading is unfinished, query the PackageManager directly.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public final class AppInfoCache {
    /**
     * Both fields refer to the same single instance, so either name reaches the same cache.
     */
    public static final AppInfoCache INSTANCE = new AppInfoCache();
    public static final AppInfoCache instance = INSTANCE;
    public static final PackageManager packageManager;
    public static final Object lock;
    /**
     * Every installed application seen by the bulk load or by cacheAppInfo; launchableAppInfos
     * holds only those with a launch intent.
     */
    public static final ConcurrentHashMap<String, ApplicationInfo> appInfos;
    public static final ConcurrentHashMap<String, ApplicationInfo> launchableAppInfos;
    public static final ConcurrentHashMap<String, String> appLabels;
    public static final ConcurrentHashMap<String, Drawable> appIcons;
    // Counted down once each when the launchable apps, the labels and the icons have been loaded.
    public static final CountDownLatch readyLatch;

    static {
        // Runs on first use of the class, so BaseApplication.appContext must already be set by
        // then.
        PackageManager pm = BaseApplication.appContext.getPackageManager();
        Preconditions.checkNotNull(pm, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        packageManager = pm;
        lock = new Object();
        appInfos = new ConcurrentHashMap<>();
        launchableAppInfos = new ConcurrentHashMap<>();
        appLabels = new ConcurrentHashMap<>();
        appIcons = new ConcurrentHashMap<>();
        readyLatch = new CountDownLatch(3);
        ExecutorHolder hb = ExecutorHolder.INSTANCE;
        // The bulk load runs on the executor; class initialization returns without waiting, so the
        // latch count is still above zero at first.
        ExecutorHolder.executor.execute(AppInfoCache::loadInstalledApps);
        IntentFilter filter = new IntentFilter();
        filter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        filter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        filter.addDataScheme(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Package broadcasts come from the system: the receiver is exported (a flag API 33+ asks for).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BaseApplication.appContext.registerReceiver(new PackageChangeReceiver(), filter, Context.RECEIVER_EXPORTED);
        } else {
            BaseApplication.appContext.registerReceiver(new PackageChangeReceiver(), filter);
        }
    }

    /**
     * Adds one application: it always goes into appInfos, into launchableAppInfos only when it has
     * a launch intent, and its label goes into appLabels. No icon is cached here, so getAppIcon
     * loads this app's icon live. A null info is ignored. Any later exception is only logged,
     * leaving the entries made before it in place.
     */
    public static final void cacheAppInfo(AppInfoCache appInfoCache, ApplicationInfo info) {
        if (info != null) {
            try {
                Map map = appInfos;
                String packageName = info.packageName;
                Preconditions.checkNotNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                map.put(packageName, info);
                int i;
                try {
                    // A RuntimeException from the launch-intent lookup marks the app as not
                    // launchable rather than abandoning the whole entry.
                    if (packageManager.getLaunchIntentForPackage(info.packageName) != null) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    i = 0;
                }
                if (i != 0) {
                    Map map1 = launchableAppInfos;
                    String packageName1 = info.packageName;
                    Preconditions.checkNotNull(packageName1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    map1.put(packageName1, info);
                }
                Map map1 = appLabels;
                String packageName1 = info.packageName;
                Preconditions.checkNotNull(packageName1, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                map1.put(packageName1, packageManager.getApplicationLabel(info).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entry point of the background load; its latch count-down and the two follow-up tasks depend
     * on this method running first.
     */
    public static final void loadInstalledApps() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        CleanResult tr = new CleanResult();
        tr.startTime = System.currentTimeMillis();
        ArrayList list = new ArrayList<>();
        try {
            try {
                // If the query fails, the list stays empty and loading still proceeds, leaving the
                // caches empty once the latch reaches zero.
                list.addAll(packageManager.getInstalledApplications(128));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        // Keys are package names, so a repeated package overwrites the earlier entry.
        for (ApplicationInfo info : (ArrayList<ApplicationInfo>) list) {
            Map map = appInfos;
            String packageName = info.packageName;
            Preconditions.checkNotNull(packageName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(info, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            map.put(packageName, info);
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Logs the time since tr.startTime, which was set before the query, so the figure covers
        // query plus map filling.
        Preconditions.logElapsed(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), System.currentTimeMillis() - tr.startTime);
        // On an Exception, the interrupt flag is set and control leaves l2, then falls through to
        // the count-down below just as the success path does.
        l1: {
            l2: {
                try {
                    try {
                        tr.startTime = System.currentTimeMillis();
                        // Filters a snapshot copy of appInfos.values(), so concurrent writes from
                        // cacheAppInfo do not disturb the iteration.
                        launchableAppInfos.putAll(CollectionUtils.filterLaunchable(packageManager, new ArrayList<>(appInfos.values())));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        break l2;
                    }
                } catch (Throwable e) {
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                    readyLatch.countDown();
                    throw e;
                }
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                break l1;
            }
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
        // This first count-down comes after launchableAppInfos is filled. The label and icon
        // tasks, scheduled next, read that map, so they must start only now.
        readyLatch.countDown();
        ExecutorHolder hb = ExecutorHolder.INSTANCE;
        ExecutorHolder.executor.execute(() -> loadAppLabels(tr));
        ExecutorHolder hb1 = ExecutorHolder.INSTANCE;
        ExecutorHolder.executor.execute(() -> loadAppIcons(tr));
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    /**
     * Builds labels only for launchable apps. The finally count-down happens even on failure, so
     * callers blocked in await are released with whatever was stored.
     */
    public static final void loadAppLabels(CleanResult tr) {
        Preconditions.checkParamNotNull(tr, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        try {
            tr.startTime = System.currentTimeMillis();
            appLabels.putAll(CollectionUtils.buildLabelMap(packageManager, new ArrayList<>(launchableAppInfos.values())));
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            Preconditions.logElapsed(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), System.currentTimeMillis() - tr.startTime);
        } catch (Exception e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } finally {
            readyLatch.countDown();
        }
    }

    public static final void loadAppIcons(CleanResult tr) {
        Preconditions.checkParamNotNull(tr, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        try {
            tr.startTime = System.currentTimeMillis();
            // Icons are keyed by the launchable package names only, so other apps get no cached
            // icon.
            appIcons.putAll(CollectionUtils.buildIconMap(packageManager, new ArrayList<>(launchableAppInfos.keySet())));
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            System.currentTimeMillis();
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            appIcons.size();
        } catch (Exception e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } finally {
            readyLatch.countDown();
        }
    }

    /**
     * Loads an icon straight from the PackageManager. On API 26 and later, an AdaptiveIconDrawable
     * is drawn into an ARGB_8888 bitmap and wrapped in a BitmapDrawable; other icons are returned
     * as they are. A failed lookup returns null.
     */
    public final Drawable loadAppIcon(String s) {
        try {
            Drawable applicationIcon = packageManager.getApplicationIcon(s);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && applicationIcon != null && applicationIcon instanceof AdaptiveIconDrawable ? new BitmapDrawable(null, BitmapUtil.drawableToBitmap(applicationIcon, Bitmap.Config.ARGB_8888)) : applicationIcon;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blocks until all three loads finish and returns a copy of launchableAppInfos only. If the
     * wait is interrupted, the finally still copies whatever is present and the interrupt flag is
     * restored.
     */
    public final HashMap<String, ApplicationInfo> getAppInfoMap() {
        HashMap<String, ApplicationInfo> map = new HashMap<>();
        try {
            readyLatch.await();
        } catch (Exception e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } finally {
            map.putAll(launchableAppInfos);
        }
        return map;
    }

    public final HashMap<String, ApplicationInfo> getAppMap() {
        return getAppInfoMap();
    }

    /**
     * Once ready, it answers only from appInfos, so an unknown package yields null without a live
     * lookup. Before that, it asks the PackageManager. An empty name returns null.
     */
    public final ApplicationInfo getAppInfo(String s) {
        Preconditions.checkParamNotNull(s, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        if (readyLatch.getCount() == 0) {
            return appInfos.get(s);
        }
        try {
            return packageManager.getApplicationInfo(s, 128);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Once ready, it returns every cached package, not just launchable ones. Before that, it runs
     * a fresh query instead of waiting.
     */
    public final ArrayList<String> getPackageNames() {
        ArrayList<String> list = new ArrayList<>();
        if (readyLatch.getCount() == 0) {
            list.addAll(appInfos.keySet());
        } else {
            for (ApplicationInfo info : getInstalledApps()) {
                list.add(info.packageName);
            }
        }
        return list;
    }

    /**
     * Uses the cached icon only when loading is complete and an entry exists. Otherwise it falls
     * back to loadAppIcon each time, without storing the result.
     */
    public final android.graphics.drawable.Drawable getAppIcon(java.lang.String s) {
        if (s == null) {
            return null;
        }
        Drawable drawable;
        if (readyLatch.getCount() == 0) {
            drawable = appIcons.get(s);
            if (drawable != null) {
                return drawable;
            }
        }
        drawable = loadAppIcon(s);
        return drawable;
    }

    /**
     * Waits like getAppInfoMap, then returns a copy of the icon cache, which covers launchable
     * apps only.
     */
    public final HashMap<String, Drawable> getIconMap() {
        HashMap<String, Drawable> map = new HashMap<>();
        try {
            readyLatch.await();
        } catch (Exception e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } finally {
            map.putAll(appIcons);
        }
        return map;
    }

    public final boolean isReady() {
        return readyLatch.getCount() == 0;
    }

    /**
     * Always queries the PackageManager afresh and returns an empty list rather than throwing on
     * failure.
     */
    public final ArrayList<ApplicationInfo> getInstalledApps() {
        ArrayList<ApplicationInfo> list = new ArrayList<>();
        try {
            try {
                list.addAll(packageManager.getInstalledApplications(128));
                return list;
            } catch (Exception e) {
                e.printStackTrace();
                return list;
            }
        } catch (Throwable e) {
        }
        return list;
    }

    /**
     * Serves from appLabels only after loading completes and the package has an entry. Otherwise
     * it resolves the label live, returning null for an unknown package or an empty name.
     */
    public final String getAppLabel(String s) {
        Preconditions.checkParamNotNull(s, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        if (readyLatch.getCount() == 0 && appLabels.containsKey(s)) {
            return appLabels.get(s);
        }
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(s, 128);
            Preconditions.checkNotNull(applicationInfo, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * info is dereferenced at once, so a null argument throws here.
     */
    public final String getAppLabelFor(ApplicationInfo info) {
        if (readyLatch.getCount() == 0 && appLabels.containsKey(info.packageName)) {
            return appLabels.get(info.packageName);
        }
        try {
            return packageManager.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns all cached apps once ready; before that, a fresh query, so callers never block.
     */
    public final ArrayList<ApplicationInfo> getAllAppInfos() {
        ArrayList<ApplicationInfo> list = new ArrayList<>();
        Collection collection;
        if (readyLatch.getCount() == 0) {
            collection = appInfos.values();
        } else {
            System.currentTimeMillis();
            collection = getInstalledApps();
        }
        list.addAll(collection);
        return list;
    }

    public final Map<String, String> getLabelMap() {
        HashMap<String, String> map = new HashMap<>();
        try {
            readyLatch.await();
        } catch (Exception e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } finally {
            map.putAll(appLabels);
        }
        return map;
    }

    /**
     * Unlike getPackageNames, this waits for loading and returns only launchable package names.
     */
    public final ArrayList<String> getCachedPackageNames() {
        ArrayList<String> list = new ArrayList<>();
        try {
            readyLatch.await();
        } catch (Exception e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        } finally {
            list.addAll(launchableAppInfos.keySet());
        }
        return list;
    }
}
