/*
 * Decides, each time the foreground package changes, whether to pass that package and its label to
 * AppColorCache.updateCurrent or to call clearCurrentText instead, after a chain of exemption
 * checks. All state is static and shared across the listeners. start() registers the foreground
 * listener, a broadcast receiver and an unlock callback, and stop() removes those registrations
 * and deletes the per-package preference records. The screen-state listener drives the cycle:
 * screen on calls startIfAllowed and screen off calls stopIfAllowed, and both run start or stop on
 * the main thread. RecordUnlockListener passes each reported package to recordUnlock, and later
 * foreground changes and broadcasts read or clear what it stored, depending on mode.
 */
package nc.renaelcrepus.tna.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.oh.app.R;
import com.oh.app.main.MainActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppLockManager {

   /**
    * Assigned in start() and set back to null in stop(); isInCall treats null as "in a call".
    */
   public static TelephonyManager telephonyManager;
   /**
    * Stays 0 until start() sets it to 5, so before the first start no hint toast can appear.
    */
   public static int hintThreshold;
   public static final AppLockManager INSTANCE = new AppLockManager();

   /**
    * Set by setSuppressed and cleared by clearSuppress 250000 ms later; read only when the screen
    * turns on.
    */
   public static final AtomicBoolean suppressLock = new AtomicBoolean();
   public static final AtomicBoolean running = new AtomicBoolean();
   public static final AtomicBoolean initialized = new AtomicBoolean();
   /**
    * Packages exempted from the check until removed; the add and remove methods synchronize on
    * INSTANCE, and stop() empties the set.
    */
   public static final HashSet<String> tempUnlocked = new HashSet<>();
   /**
    * Rebuilt by start() with one decoded entry and emptied by stop(); consulted only while
    * isInCall() is true.
    */
   public static final ArrayList<String> recentApps = new ArrayList<>();
   public static PrefStore prefs = PrefStore.factory.create(StringCipher.decrypt(new byte[]{}, new byte[]{}));
   /**
    * One-shot exemptions: each is cleared to "" as soon as a matching foreground change consumes
    * it.
    */
   public static String pendingUnlockPkg = "";
   public static String pendingLockPkg = "";
   /**
    * Selects how unlocks are remembered: 1 keeps a joined list plus a counter per package, 2 keeps
    * a single package string, and any other value keeps nothing; start() reloads it from
    * RecentHistory.
    */
   public static int mode = 2;
   public static final Handler mainHandler = new Handler(Looper.getMainLooper());

   public static final TopAppMonitor.TopAppListener topAppListener =
         new TopAppMonitor.TopAppListener() {
            @Override
            public void onTopAppChanged(String pkg, String activity) {
               String targetPkg;
               // Whitelisted packages and those whose label matches the activity are mapped to
               // fixed decoded names; a labelled package that does not match is ignored entirely.
               if (AppUtils.isWhitelisted(pkg)) {
                  targetPkg = StringCipher.decrypt(new byte[]{}, new byte[]{});
               } else if (AppUtils.hasLabel(pkg)) {
                  if (AppUtils.matchesLabel(pkg, activity)) {
                     targetPkg = StringCipher.decrypt(new byte[]{}, new byte[]{});
                  } else {
                     return;
                  }
               } else {
                  targetPkg = pkg;
               }

               StringCipher.decrypt(new byte[]{}, new byte[]{});
               Preconditions.checkArgument(StringCipher.decrypt(new byte[]{}, new byte[]{}), targetPkg);
               // An empty target only clears the current text and skips every mode and history
               // check.
               if (targetPkg.length() == 0) {
                  StringCipher.decrypt(new byte[]{}, new byte[]{});
                  StringCipher.decrypt(new byte[]{}, new byte[]{});
                  AppColorCache.INSTANCE.clearCurrentText(targetPkg);
               } else {
                  boolean isLocked;
                  // In mode 1 a recorded unlock ends handling here; in mode 2 a match with the
                  // stored package ends it, and otherwise the stored value is wiped, so the
                  // exemption holds only until a different package comes to the front.
                  if (mode != 1) {
                     if (mode == 2) {
                        if (TextUtils.equals(prefs.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), ""), targetPkg)) {
                           AppColorCache.INSTANCE.clearCurrentText(targetPkg);
                           StringCipher.decrypt(new byte[]{}, new byte[]{});
                           StringCipher.decrypt(new byte[]{}, new byte[]{});
                           return;
                        }

                        prefs.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");

                     }
                  } else {
                     String stored = prefs.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
                     if (stored == null) {
                        stored = "";
                     }

                     // When isSimilar matches, the per-package counter is read and bumped. With
                     // hintThreshold 5, counts 0 through 4 each show the toast, so it appears five
                     // times and then never again until recordUnlock resets the counter to 0.
                     isLocked = StringUtils.isSimilar(stored, targetPkg, false, 2);
                     if (isLocked) {
                        int count = prefs.getInt(targetPkg, 0);
                        if (count < hintThreshold) {
                           Toast toast = new Toast(BaseApplication.appContext);
                           toast.setView(View.inflate(BaseApplication.appContext, R.layout.toast_hint_lock_after_screen_off, null));
                           toast.setDuration(Toast.LENGTH_LONG);
                           toast.show();
                        }

                        prefs.putInt(targetPkg, count + 1);
                        AppColorCache.INSTANCE.clearCurrentText(targetPkg);
                        StringCipher.decrypt(new byte[]{}, new byte[]{});
                        StringCipher.decrypt(new byte[]{}, new byte[]{});
                        return;
                     }
                  }

                  // Packages absent from RecentHistory are never passed to updateCurrent.
                  if (!RecentHistory.isInHistory(targetPkg)) {
                     AppColorCache.INSTANCE.clearCurrentText(targetPkg);
                     StringCipher.decrypt(new byte[]{}, new byte[]{});
                     StringCipher.decrypt(new byte[]{}, new byte[]{});
                  } else {
                     String ownLabel;
                     ApplicationInfo app;
                     if (TextUtils.equals(targetPkg, StringCipher.decrypt(new byte[]{}, new byte[]{}))
                           && PermissionHelper.hasOverlayPermission()) {
                        StringCipher.decrypt(new byte[]{}, new byte[]{});
                        StringCipher.decrypt(new byte[]{}, new byte[]{});
                        AppColorCache.INSTANCE.clearCurrentText(targetPkg);
                     } else if (TextUtils.equals(targetPkg, pendingUnlockPkg)) {
                        pendingUnlockPkg = "";
                        StringCipher.decrypt(new byte[]{}, new byte[]{});
                        StringCipher.decrypt(new byte[]{}, new byte[]{});
                        AppColorCache.INSTANCE.clearCurrentText(targetPkg);
                     } else {
                        boolean hasPendingLock;
                        if (pendingLockPkg.length() > 0) {
                           hasPendingLock = true;
                        } else {
                           hasPendingLock = false;
                        }

                        // The target is lower-cased before comparing, but pendingLockPkg is used
                        // as stored; a match also clears it.
                        if (hasPendingLock
                              && StringUtils.isSimilar(targetPkg.toLowerCase(), pendingLockPkg, false, 2)) {
                           pendingLockPkg = "";
                           StringCipher.decrypt(new byte[]{}, new byte[]{});
                           StringCipher.decrypt(new byte[]{}, new byte[]{});
                           AppColorCache.INSTANCE.clearCurrentText(targetPkg);
                        } else if (tempUnlocked.contains(targetPkg)) {
                           StringCipher.decrypt(new byte[]{}, new byte[]{});
                           StringCipher.decrypt(new byte[]{}, new byte[]{});
                           AppColorCache.INSTANCE.clearCurrentText(targetPkg);
                        } else if (INSTANCE.isInCall() && recentApps.contains(targetPkg)) {
                           StringCipher.decrypt(new byte[]{}, new byte[]{});
                           StringCipher.decrypt(new byte[]{}, new byte[]{});
                           AppColorCache.INSTANCE.clearCurrentText(targetPkg);
                        } else {
                           // Two decoded package names get fixed decoded labels; every other
                           // package needs an ApplicationInfo, and without one the method clears
                           // and returns.
                           if (TextUtils.equals(targetPkg, StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                              ownLabel = StringCipher.decrypt(new byte[]{}, new byte[]{});
                           } else if (TextUtils.equals(targetPkg, StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                              ownLabel = StringCipher.decrypt(new byte[]{}, new byte[]{});
                           } else {
                              app = AppInfoCache.INSTANCE.getAppInfo(targetPkg);
                              if (app == null) {
                                 StringCipher.decrypt(new byte[]{}, new byte[]{});
                                 StringCipher.decrypt(new byte[]{}, new byte[]{});
                                 AppColorCache.INSTANCE.clearCurrentText(targetPkg);
                                 return;
                              }
                              ownLabel = AppInfoCache.INSTANCE.getAppLabelFor(app);
                           }

                           // A null or empty label counts the same as no app and only clears.
                           if (ownLabel != null && ownLabel.length() != 0) {
                              StringCipher.decrypt(new byte[]{}, new byte[]{});
                              StringCipher.decrypt(new byte[]{}, new byte[]{});
                              AppColorCache.INSTANCE.updateCurrent(ownLabel, targetPkg);
                           } else {
                              StringCipher.decrypt(new byte[]{}, new byte[]{});
                              StringCipher.decrypt(new byte[]{}, new byte[]{});
                              AppColorCache.INSTANCE.clearCurrentText(targetPkg);
                           }
                        }
                     }
                  }
               }
            }
         };

   public static final BroadcastReceiver screenReceiver =
         new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
               if (intent == null) {
                  return;
               }
               if (intent.getAction() == null) {
                  return;
               }
               if (Preconditions.areEqual(intent.getAction(), StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                  StringCipher.decrypt(new byte[]{}, new byte[]{});
                  StringCipher.decrypt(new byte[]{}, new byte[]{});
               } else if (Preconditions.areEqual(intent.getAction(), StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                  // Repeats the history, call and label checks of the foreground listener for the
                  // current top package, without the pending, temporary or mode exemptions.
                  String topPkg = TopAppMonitor.INSTANCE.getTopPackage();
                  if (TextUtils.isEmpty(topPkg)) {
                     StringCipher.decrypt(new byte[]{}, new byte[]{});
                     StringCipher.decrypt(new byte[]{}, new byte[]{});
                     return;
                  }
                  if (!RecentHistory.isInHistory(topPkg)) {
                     StringCipher.decrypt(new byte[]{}, new byte[]{});
                     StringCipher.decrypt(new byte[]{}, new byte[]{});
                     return;
                  }
                  if (INSTANCE.isInCall() && recentApps.contains(topPkg)) {
                     StringCipher.decrypt(new byte[]{}, new byte[]{});
                     StringCipher.decrypt(new byte[]{}, new byte[]{});
                     return;
                  }
                  ApplicationInfo app = AppInfoCache.INSTANCE.getAppInfo(topPkg);
                  if (app == null) {
                     StringCipher.decrypt(new byte[]{}, new byte[]{});
                     StringCipher.decrypt(new byte[]{}, new byte[]{});
                     return;
                  }
                  String label = AppInfoCache.INSTANCE.getAppLabelFor(app);
                  if (label == null || label.length() == 0) {
                     StringCipher.decrypt(new byte[]{}, new byte[]{});
                     StringCipher.decrypt(new byte[]{}, new byte[]{});
                     return;
                  }
                  StringCipher.decrypt(new byte[]{}, new byte[]{});
                  StringCipher.decrypt(new byte[]{}, new byte[]{});
                  AppColorCache.INSTANCE.updateCurrent(label, topPkg);
               } else if (Preconditions.areEqual(intent.getAction(), StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                  StringCipher.decrypt(new byte[]{}, new byte[]{});
                  StringCipher.decrypt(new byte[]{}, new byte[]{});
                  if (mode == 1) {
                     String existing = prefs.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
                     List<String> list = StringUtils.split(existing, new String[]{StringCipher.decrypt(new byte[]{}, new byte[]{})}, false, 0, 6);
                     for (String pkg : new ArrayList<>(list)) {
                        prefs.remove(pkg);
                     }
                     prefs.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
                  } else if (mode == 2) {
                     prefs.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
                  }
               }
            }
         };

   public static final ScreenStateMonitor.ScreenStateListener screenListener =
         new ScreenStateMonitor.ScreenStateListener() {
            @Override
            public void onScreenStateChanged(boolean isScreenOn) {
               StringCipher.decrypt(new byte[]{}, new byte[]{});
               Preconditions.checkArgument(StringCipher.decrypt(new byte[]{}, new byte[]{}), isScreenOn);

               if (isScreenOn) {
                  INSTANCE.startIfAllowed();
                  synchronized (RecentHistory.class) {
                     PrefStore prefStore = PrefStore.factory.open(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                     prefStore.putBoolean(StringCipher.decrypt(new byte[]{}, new byte[]{}), true);
                  }
                  // While suppression is active, a decoded package is exempted for 6000 ms (6
                  // seconds) after screen-on and then removed again on the main thread.
                  if (suppressLock.get()) {
                     INSTANCE.addTempUnlocked(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                     mainHandler.postDelayed(
                           () -> INSTANCE.removeTempUnlocked(StringCipher.decrypt(new byte[]{}, new byte[]{})),
                           6000L);
                  }
                  Intent intent = new Intent(BaseApplication.appContext, MainActivity.class);
                  CollectionUtils.putLockExtra(intent, StringCipher.decrypt(new byte[]{}, new byte[]{}));
                  // NEW_TASK | SINGLE_TOP | CLEAR_TOP
                  int flags = 872415232;
                  intent.addFlags(flags);
                  BaseApplication.appContext.startActivity(intent);
               } else {
                  INSTANCE.stopIfAllowed();
               }
            }
         };

   static {
      StringCipher.decrypt(new byte[]{}, new byte[]{});
      StringCipher.decrypt(new byte[]{}, new byte[]{});
      // Runs once when the class loads: with the feature on and at least one locked app, it
      // registers the screen listener and then either starts or sets the enabled flag to false,
      // depending on PermissionHelper.
      if (RecentHistory.isLockEnabled() && RecentHistory.getLockedAppCount() >= 1) {
         StringCipher.decrypt(new byte[]{}, new byte[]{});
         StringCipher.decrypt(new byte[]{}, new byte[]{});
         INSTANCE.registerScreenListener();
         if (PermissionHelper.lacksUsageStatsPermission()) {
            RecentHistory.setEnabledFlag(false);
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
         } else {
            INSTANCE.startIfAllowed();
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
         }
      }
   }

   public final synchronized void addTempUnlocked(String pkg) {
      tempUnlocked.add(pkg);
   }

   public final synchronized void removeTempUnlocked(String pkg) {
      tempUnlocked.remove(pkg);
   }

   /**
    * Returns true when no TelephonyManager is held or the call state is anything but 0, the idle
    * state, so before start() every check counts as "in a call".
    */
   public final boolean isInCall() {
      TelephonyManager tm = telephonyManager;
      try {
         return (tm == null || tm.getCallState() != 0);
      } catch (SecurityException e) {
         // no phone-state permission (API 31+): taken as not in a call
         return false;
      }
   }

   public final boolean isRunning() {
      return running.get();
   }

   public final void setPendingLock(String pkg) {
      pendingLockPkg = pkg;
   }

   public final void setPendingUnlock(String pkg) {
      pendingUnlockPkg = pkg;
   }

   /**
    * Mode 1 example: stored list "a" with "b" unlocked gives list [a, b] joined with the decoded
    * separator and counter b = 0; unlocking "a" again changes nothing. Mode 2 simply overwrites
    * the single stored package; other modes record nothing.
    */
   public final void recordUnlock(String pkgName) {
      String existing;
      if (mode != 1) {
         if (mode == 2) {
            prefs.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), pkgName);
         }
      } else {
         existing = prefs.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");

         List<String> list = StringUtils.split(existing, new String[]{StringCipher.decrypt(new byte[]{}, new byte[]{})}, false, 0, 6);
         ArrayList<String> recorded = new ArrayList<>(list);
         if (!recorded.contains(pkgName)) {
            recorded.add(pkgName);
            PrefStore prefStore = prefs;
            String mainPrefName = StringCipher.decrypt(new byte[]{}, new byte[]{});
            String joined = TextUtils.join(StringCipher.decrypt(new byte[]{}, new byte[]{}), recorded);
            prefStore.putString(mainPrefName, joined);
            prefs.putInt(pkgName, 0);
         }
      }
   }

   /**
    * Switching mode discards every record of both kinds, so unlocks stored under the old mode
    * never carry over.
    */
   public final void setMode(int newMode) {
      mode = newMode;
      prefs.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
      String existing = prefs.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
      List<String> list = StringUtils.split(existing, new String[]{StringCipher.decrypt(new byte[]{}, new byte[]{})}, false, 0, 6);

      for (String pkg : new ArrayList<>(list)) {
         PrefStore pref = prefs;
         pref.remove(pkg);
      }
      prefs.putString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
   }

   /**
    * Activating suppression schedules clearSuppress after 250000 ms (about four minutes); repeated
    * calls each schedule their own clear, and an earlier one can end a later activation early.
    */
   public final void setSuppressed(boolean active) {
      if (active) {
         suppressLock.set(true);
         long delay = 250000L;
         mainHandler.postDelayed(AppLockManager::clearSuppress, delay);
      } else {
         suppressLock.set(false);
      }
   }

   /**
    * Runs start() on the calling thread only if it is the main thread, and otherwise posts it, so
    * start and stop always run on the main looper in order.
    */
   public final void startIfAllowed() {
      StringCipher.decrypt(new byte[]{}, new byte[]{});
      Preconditions.checkArgument(StringCipher.decrypt(new byte[]{}, new byte[]{}), CollectionUtils.isMainThread());
      if (CollectionUtils.isMainThread()) {
         start();
      } else {
         mainHandler.post(AppLockManager::postStart);
      }
   }

   public final void stopIfAllowed() {
      StringCipher.decrypt(new byte[]{}, new byte[]{});
      StringCipher.decrypt(new byte[]{}, new byte[]{});
      if (CollectionUtils.isMainThread()) {
         stop();
      } else {
         mainHandler.post(AppLockManager::postStop);
      }
   }

   /**
    * The running flag makes a repeated call a no-op. On the first call it enables the
    * RecentHistory flag, records the current time if the stored long is 0, loads mode, resets the
    * hint threshold and recentApps, and then registers everything stop() later removes.
    */
   public final void start() {
      StringCipher.decrypt(new byte[]{}, new byte[]{});
      StringCipher.decrypt(new byte[]{}, new byte[]{});
      boolean isRunning = running.get();
      if (isRunning) {
         StringCipher.decrypt(new byte[]{}, new byte[]{});
         StringCipher.decrypt(new byte[]{}, new byte[]{});
      } else {
         running.set(true);
         RecentHistory.setEnabledFlag(true);
         long state = RecentHistory.getStoredLong();
         boolean hasState = state == 0L;
         if (hasState) {
            RecentHistory.setStoredLong(System.currentTimeMillis());
         }

         mode = RecentHistory.getRelockMode();
         hintThreshold = 5;
         recentApps.clear();
         recentApps.add(StringCipher.decrypt(new byte[]{}, new byte[]{}));
         Object service = BaseApplication.appContext.getSystemService(TelephonyManager.class);
         if (service == null) {
            // The throw comes after running is already set, so a missing telephony service leaves
            // the flag true with nothing registered.
            throw new NullPointerException(StringCipher.decrypt(new byte[]{}, new byte[]{}));
         } else {
            telephonyManager = (TelephonyManager) service;
            AppColorCache.INSTANCE.start2();
            AppColorCache.INSTANCE.setCallback(new RecordUnlockListener());
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            filter.addAction(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            filter.addAction(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // The receiver is registered as not exported, so only broadcasts the system delivers
            // to this context reach it.
            BaseApplication.appContext.registerReceiver(screenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            TopAppMonitor.listeners.add(topAppListener);
            // The class name serves as the registration key, and stop() must unregister with that
            // same key.
            TopAppMonitor.INSTANCE.register(100L, INSTANCE.getClass().getName());
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
         }
      }
   }

   /**
    * Acts only while running, so unregisterReceiver is never reached without a matching
    * registration. It tears down in reverse: monitor, listener, receiver, overlay, caches, then
    * the stored keys and per-package counters.
    */
   public final void stop() {
      StringCipher.decrypt(new byte[]{}, new byte[]{});
      StringCipher.decrypt(new byte[]{}, new byte[]{});
      boolean isRunning = running.get();
      if (!isRunning) {
         StringCipher.decrypt(new byte[]{}, new byte[]{});
         StringCipher.decrypt(new byte[]{}, new byte[]{});
      } else {
         running.set(false);
         RecentHistory.setEnabledFlag(false);
         recentApps.clear();
         telephonyManager = null;
         String listenerKey = INSTANCE.getClass().getName();
         TopAppMonitor.INSTANCE.unregister(listenerKey);
         TopAppMonitor.listeners.remove(topAppListener);
         BaseApplication.appContext.unregisterReceiver(screenReceiver);
         StringCipher.decrypt(new byte[]{}, new byte[]{});
         StringCipher.decrypt(new byte[]{}, new byte[]{});
         LockScreenOverlay watcher = AppColorCache.watcher;
         if (watcher != null) {
            watcher.hide();
            AppColorCache.watcher = null;
         }
         AppColorCache.cache.clear();
         tempUnlocked.clear();
         prefs.remove(StringCipher.decrypt(new byte[]{}, new byte[]{}));
         String existing = prefs.getString(StringCipher.decrypt(new byte[]{}, new byte[]{}), "");
         List<String> list = StringUtils.split(existing, new String[]{StringCipher.decrypt(new byte[]{}, new byte[]{})}, false, 0, 6);

         for (String pkg : new ArrayList<>(list)) {
            PrefStore pref = prefs;
            pref.remove(pkg);
         }
         prefs.remove(StringCipher.decrypt(new byte[]{}, new byte[]{}));
         StringCipher.decrypt(new byte[]{}, new byte[]{});
         StringCipher.decrypt(new byte[]{}, new byte[]{});
      }
   }

   /**
    * Registers at most once, guarded by initialized, and only when
    * PermissionHelper.lacksUsageStatsPermission() returns true.
    */
   public final void registerScreenListener() {
      if (initialized.get()) {
         return;
      }
      boolean hasUsage = PermissionHelper.lacksUsageStatsPermission();
      if (hasUsage) {
         ScreenStateMonitor.INSTANCE.register(screenListener, mainHandler);
         initialized.set(true);
         StringCipher.decrypt(new byte[]{}, new byte[]{});
         StringCipher.decrypt(new byte[]{}, new byte[]{});
      }
   }

   public static final void postStart() {
      INSTANCE.start();
   }

   public static final void postStop() {
      INSTANCE.stop();
   }

   public static final void clearSuppress() {
      suppressLock.set(false);
   }

}
