/*
 * Runs one-time startup bookkeeping in a key-value store whose name is decoded at class load. It
 * reads the app's version name and marks the first launch. It also stores a channel and an install
 * time, so later launches reuse the saved values instead of new ones. ensureInit guards init with
 * double-checked locking so it runs once per process, and ensureInitialized only forwards to it.
 * Other code reads the results from the static channel, installTime and versionName fields, which
 * hold their defaults until init has run.
 */
package nc.renaelcrepus.tna.clean;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class AppStartupHelper {
    public static final String storeNameKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String firstLaunchKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String channelKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String installTimeKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    public static String channel = null;
    public static Long installTime = 0L;
    public static String versionName = null;

    /**
     * Volatile so the unlocked check in ensureInit sees a true written by another thread inside
     * the synchronized block.
     */
    public static volatile boolean initialized = false;

    public static void init() {
        PrefsManager prefs = PrefsManager.factory.getPrefs(storeNameKey);
        boolean hasFirstLaunchFlag = false;
        try {
            PackageInfo packageInfo = BaseApplication.appContext.getPackageManager().getPackageInfo(
                    BaseApplication.appContext.getPackageName(), 0);
            // Any failure looking up this package's info, such as a missing package, falls through
            // to a decoded fallback name.
            versionName = packageInfo.versionName;
        } catch (Exception ex) {
            versionName = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }

        NullChecks.checkParameterNotNull(firstLaunchKey, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        try {
            MMKV mmkv = prefs.mmkv;
            // A store with no MMKV instance leaves the flag false, so it is treated as a first
            // launch, the same as a throwing store.
            if (mmkv != null) {
                hasFirstLaunchFlag = mmkv.contains(firstLaunchKey);
            }
        } catch (Throwable ignored) {
            // A failing store counts as a first launch.
        }

        if (!hasFirstLaunchFlag) {
            // Writing the flag before registering the callbacks means a later launch finds it and
            // skips this block.
            prefs.putBoolean(firstLaunchKey, true);
            Application application = BaseApplication.instance;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                // Counts activities created minus destroyed since registration; nothing else reads
                // it.
                public int activityCount = 0;

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activityCount++;
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {


                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activityCount--;
                    // The first time the count returns to zero, for example after one activity is
                    // created and then destroyed, the callbacks unregister themselves and stop
                    // counting.
                    if (activityCount == 0) {
                        application.unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });
        }
        channel = prefs.getString(channelKey, "");
        // A missing or empty stored channel is replaced by versionName and saved, so the first
        // value seen sticks on later launches.
        if (TextUtils.isEmpty(channel)) {
            channel = versionName;
            prefs.putString(channelKey, channel);
        }
        installTime = prefs.getLong(installTimeKey, 0L);
        // Zero counts as "never stored", so the first run saves the current wall-clock time in
        // milliseconds and later runs read it back unchanged.
        if (installTime == 0L) {
            installTime = System.currentTimeMillis();
            prefs.putLong(installTimeKey, installTime);

        }
    }

    public static void ensureInitialized() {
        ensureInit();
    }

    public static void ensureInit() {
        if (initialized) {
            return;
        }
        synchronized (AppStartupHelper.class) {
            if (initialized) {
                return;
            }
            // The flag is set before init runs, so init is attempted at most once per process even
            // if it throws, and a call from inside init returns at once.
            initialized = true;
            init();
        }
    }
}
