/*
 * Tracks whether the app has any started activity that implements SecondaryMarker, and sends
 * package-scoped broadcasts when the app turns active and when it goes idle. Lifecycle callbacks
 * registered once by the constructor keep startedCount. The 0→1 transition bumps a persisted
 * launch count and sends the active broadcast. When the count drops to zero, an IdleCheckRunnable
 * is posted to run ten seconds later. reportIfIdle runs one second after the last stopped activity
 * is destroyed or a matching in-app broadcast arrives. One instance is kept through getInstance.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

/**
 * Counts started activities and sends a broadcast when the first one starts
 * and when none remain.
 */
public class AppLifecycleMonitor {
    public static final String PREF_NAME =
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String PREF_FILE =
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String KEY_LAUNCH_COUNT =
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    /** The launch count under the name ConfigCache reads it by. */
    public static final String KEY_SESSION_COUNT = KEY_LAUNCH_COUNT;

    /**
     * Holds the single instance; it is volatile so the double-checked locking in getInstance
     * publishes a fully built object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile AppLifecycleMonitor sInstance = null;

    /**
     * Built without a Looper argument, so it binds to the constructing thread, which must have a
     * Looper; all delayed checks run there.
     */
    public final Handler handler = new Handler();
    /**
     * True from an active broadcast until its idle broadcast; it blocks repeat active broadcasts
     * and lets the idle one fire once.
     */
    public boolean isReporting = false;
    public Activity currentActivity = null;
    public int startedCount = 0;
    /**
     * Launch number of the current session as written to prefs; it is -1 until the first marked
     * activity starts.
     */
    public int sessionCount = -1;

    public AppLifecycleMonitor() {
        final int DELAY_MILLIS = 1000;
        BaseApplication.instance.registerActivityLifecycleCallbacks
                (new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        // Unmarked activities are ignored here and in onActivityStopped alike, so
                        // starts and stops stay balanced in startedCount.
                        if (!(activity instanceof SecondaryMarker)) {
                            return;
                        }
                        currentActivity = null;
                        startedCount++;
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                        // Example: the last marked activity stops, leaving the count at 0 and
                        // isReporting true, and the user returns before any idle report. The count
                        // goes back to 1, but isReporting blocks a second active broadcast and a
                        // second launch increment, and reportIfIdle later sees 1 and does nothing.
                        if (startedCount == 1) {
                            if (!isReporting) {
                                isReporting = true;
                                PrefsManager prefsManager =
                                        PrefsManager.factory.get(PREF_FILE);
                                int launchIndex =
                                        prefsManager.getInt(KEY_LAUNCH_COUNT, 0);
                                // Pre-increment: a stored 4 is written back as 5 and becomes
                                // sessionCount; a missing key starts from 0, so the first launch
                                // is 1.
                                prefsManager.putInt(KEY_LAUNCH_COUNT, ++launchIndex);
                                sessionCount = launchIndex;
                                Intent appActiveIntent = new Intent(
                                        XorDecoder.decodeXor(new byte[]{},
                                                new byte[]{}));
                                appActiveIntent.setPackage(
                                        BaseApplication.appContext.getPackageName());
                                BaseApplication.appContext.sendBroadcast(appActiveIntent);
                                XorDecoder.decodeXor(new byte[]{},
                                        new byte[]{});
                            }
                        }
                    }

                    @Override
                    public void onActivityStopped(final Activity activity) {
                        if (!(activity instanceof SecondaryMarker)) {
                            return;
                        }
                        currentActivity = activity;
                        startedCount--;
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                        if (startedCount == 0) {
                            // Posted only when the count has just reached zero, with a ten-second
                            // delay and this monitor as its argument.
                            handler.postDelayed(new IdleCheckRunnable(AppLifecycleMonitor.this), 10000L);
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity,
                                                            Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        if (currentActivity != activity) {
                            return;
                        }
                        currentActivity = null;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reportIfIdle(AppLifecycleMonitor.this);
                            }
                        }, DELAY_MILLIS);
                    }
                });
        // Not exported, so other apps cannot deliver to it; a broadcast with the matching action
        // and extra value schedules the same one-second idle check as a destroy.
        BaseApplication.appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (XorDecoder.decodeXor(new byte[]{}, new byte[]{}).equals(intent.getAction()) &&
                        TextUtils.equals(intent.getStringExtra(XorDecoder.decodeXor(new byte[]{},
                                new byte[]{})),
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportIfIdle(AppLifecycleMonitor.this);
                        }
                    }, 1000);
                }
            }
        }, new IntentFilter(XorDecoder.decodeXor(new byte[]{}, new byte[]{})), Context.RECEIVER_NOT_EXPORTED);
    }

    public static void reportIfIdle(AppLifecycleMonitor instance) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // A marked activity may have started during the delay, and a false isReporting means this
        // session's idle broadcast was already sent.
        if (instance.startedCount == 0 && instance.isReporting) {
            instance.isReporting = false;
            Intent appIdleIntent =
                    new Intent(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            appIdleIntent.setPackage(BaseApplication.appContext.getPackageName());
            BaseApplication.appContext.sendBroadcast(appIdleIntent);
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        }
    }

    // The same as getInstance(), under the name BaseApplication calls.
    public static AppLifecycleMonitor register() {
        return getInstance();
    }

    /**
     * Double-checked locking; the constructor registers callbacks and a receiver, so a second
     * instance would add another set and repeat every broadcast.
     */
    public static AppLifecycleMonitor getInstance() {
        if (sInstance == null) {
            synchronized (AppLifecycleMonitor.class) {
                if (sInstance == null) {
                    sInstance = new AppLifecycleMonitor();
                }
            }
        }
        return sInstance;
    }
}
