/*
 * Tracks battery charging for remote clients through a binder interface whose getters report
 * monitor fields: remaining minutes, charger type, mode, level, flags and the charging flag.
 * Start, stop and callback registration are posted to one worker thread, where setListening counts
 * clients, restores or clears the saved top-off timer and adds or removes a battery receiver.
 * While the battery sits full, each message 102 on the poll handler adds one second to
 * chargeMillis until ten minutes pass, saving progress to PrefsStore. Notifications copy the
 * callback map's values and call clients on the main thread, some after a 500 ms delay.
 */
package nc.renaelcrepus.tna.clean;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.HashSet;

public final class ChargeMonitor extends IPlaybackService.Stub {

    public static final String TAG = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final ChargeMonitor instance = new ChargeMonitor();
    /**
     * Percentage; getState2 treats values outside 0..100 as state 0.
     */
    public static int batteryLevel;
    /**
     * Level the poll tick compares against before counting time, while getState2 uses a fixed 100.
     */
    public static int fullLevel = 100;
    public static int serviceFlags;
    public static int mode;
    public static boolean charging;
    public static int chargerType;
    public static boolean stopped;
    /**
     * Top-off time counted while full, pinned at 600000 ms (ten minutes) when state 4 turns into
     * 5; saved as the first stored time.
     */
    public static long chargeMillis;
    /**
     * Wall-clock time of the last poll tick; zero means no earlier tick, so the next tick only
     * records the time.
     */
    public static long lastTickMillis;
    public static BroadcastReceiver receiver;

    /**
     * Client callbacks are invoked on the main looper.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shares the worker thread with pollHandler, so state changes, receiver events and ticks run
     * one after another.
     */
    public static final Handler workHandler;

    public static final Handler pollHandler;

    /**
     * Start calls minus stop calls; notifications are skipped while it is zero.
     */
    public static int clientCount;
    /**
     * Keyed by binder, so registering the same binder twice replaces its entry; changed by tasks
     * posted to workHandler.
     */
    public static final HashMap<IBinder, PowerCallback> callbacks = new HashMap<>();

    static {
        HandlerThread workerThread = new HandlerThread(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        workerThread.start();
        workHandler = new Handler(workerThread.getLooper());
        // Message 102 ticks once a second while the battery is full and topping off
        pollHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Other message codes are ignored.
                if (message.what != 102) {
                    return;
                }
                // Clears queued duplicates so only one tick is pending at a time.
                removeMessages(102);
                // Ticking stops (no reschedule) once the state leaves 4, for example on unplugging
                // or after ten minutes.
                if (instance.getState2() == 4) {
                    if (batteryLevel == fullLevel) {
                        long previousTick = lastTickMillis;
                        lastTickMillis = System.currentTimeMillis();
                        // The first tick after a reset only stamps the time, so nothing before it
                        // is counted.
                        if (previousTick != 0L) {
                            int oldState = instance.getState2();
                            int oldMinutes = instance.getRemainingMinutes();
                            chargeMillis += 1000L;
                            int newState = instance.getState2();
                            int newMinutes = instance.getRemainingMinutes();
                            // Crossing 600000 ms flips state 4 to 5; the timer is pinned at
                            // exactly ten minutes and clients are told 0 minutes remain.
                            if (oldState == 4 && newState == 5) {
                                chargeMillis = 600000L;
                                PrefsStore.INSTANCE.saveFirstTime(600000L);
                                PrefsStore.INSTANCE.saveSecondTime(lastTickMillis);
                                instance.notifyClients(0);
                            } else if (oldMinutes != newMinutes) {
                                PrefsStore.INSTANCE.saveFirstTime(chargeMillis);
                                PrefsStore.INSTANCE.saveSecondTime(lastTickMillis);
                                instance.notifyClients(newMinutes);
                            }
                        } else {
                            PrefsStore.INSTANCE.saveSecondTime(lastTickMillis);
                        }
                    }

                    // Rescheduled in state 4 even when the level differs from fullLevel, in which
                    // case the tick adds no time.
                    sendEmptyMessageDelayed(102, 1000L);
                }
            }
        };
    }

    @Override
    public void start() {
        // Posted so setListening always runs on the worker thread.
        workHandler.post(StartTask.INSTANCE);
    }

    @Override
    public void stop() {
        workHandler.post(StopTask.INSTANCE);
    }

    /**
     * The binder getters map onto charge data: volume is minutes left, position the charger type,
     * duration the mode, state the level, repeat mode the flags, playing the charging flag.
     */
    @Override
    public int getVolume() {
        return this.getRemainingMinutes();
    }

    @Override
    public int getPosition() {
        return chargerType;
    }

    @Override
    public int getDuration() {
        return mode;
    }

    @Override
    public int getState() {
        return batteryLevel;
    }

    @Override
    public int getRepeatMode() {
        return serviceFlags;
    }

    @Override
    public boolean isPlaying() {
        return charging;
    }

    @Override
    public void registerCallback(IBinder binder) {
        String prefix = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        String message = prefix + binder;

        try {
            // Linking to death lets a dying client be removed through BinderDeathRecipient; if
            // linking fails the callback is still registered.
            binder.linkToDeath(new BinderDeathRecipient(binder), 1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // The map itself is only updated on the worker thread.
        workHandler.post(new RegisterBinderTask(binder));
    }

    @Override
    public void unregisterCallback(IBinder binder) {
        String prefix = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        String message = prefix + binder;
        workHandler.post(new UnregisterBinderTask(binder));
    }

    /**
     * 0: level out of range, 1: not charging, 2: up to 80%, 3: below 100%,
     * 4: full but still topping off, 5: topping off finished.
     */
    public final int getState2() {
        int level = batteryLevel;
        if (level >= 0 && level <= 100) {
            // The level is validated first, so an out-of-range level gives 0 even while charging.
            if (!charging) {
                return 1;
            } else if (level <= 80) {
                return 2;
            } else if (level < 100) {
                return 3;
            } else {
                return chargeMillis < 600000L ? 4 : 5;
            }
        } else {
            return 0;
        }
    }

    /**
     * Estimates minutes left: states 2 and 3 allow 600 s plus 100 s per missing percent, cut by
     * 20% unless chargerType is 1; state 4 uses the unspent part of the ten-minute top-off; others
     * give 0. Example: level 90 on another charger type gives (600 + 1000) * 0.8 = 1280 s, so 21
     * minutes.
     */
    public final int getRemainingMinutes() {
        int seconds;
        switch (this.getState2()) {
        case 2:
        case 3:
            seconds = (600 + (100 - batteryLevel) * 100) * 1;
            seconds = chargerType == 1 ? seconds : (int) ((float) seconds * 0.8F);
            break;
        case 4:
            seconds = (int) ((600000L - chargeMillis) / 1000);
            break;
        default:
            seconds = 0;
        }

        // Integer division truncates, so under 60 seconds reports 0.
        return seconds / 60;
    }

    public final void notifyClients(int state) {
        if (clientCount > 0 && !callbacks.isEmpty()) {
            // The copy lets the main thread iterate a snapshot while the worker keeps changing the
            // map.
            final HashSet clientSet = new HashSet(callbacks.values());
            mainHandler.post(new BroadcastStateTask(clientSet, state));
        }
    }

    public final void notifyLevel(int level, int levelMode) {
        if (clientCount > 0 && !callbacks.isEmpty()) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            // Delivery waits 500 ms, and LevelNotifyTask drops it if mode has changed meanwhile.
            workHandler.postDelayed(new LevelNotifyTask(levelMode, level), 500L);
        }
    }

    public final void notifyCharging(boolean plugged, int type) {
        if (clientCount > 0 && !callbacks.isEmpty()) {
            // After 500 ms ChargingNotifyTask drops the event if charging has flipped again, so a
            // quick plug and unplug reports only the last change.
            workHandler.postDelayed(new ChargingNotifyTask(plugged, type), 500L);
        }
    }

    public final void onPlugged() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // With no clients the flag is left alone; the first start reads it from BatteryManager
        // above API 22.
        if (clientCount > 0) {
            if (!charging) {
                charging = true;
                this.notifyCharging(true, chargerType);
            }

        }
    }

    public final void onUnplugged() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        if (clientCount > 0) {
            if (charging) {
                charging = false;
                this.notifyCharging(false, chargerType);
            }

        }
    }

    public static final void setListening(ChargeMonitor objChargeMonitor, boolean listening) {
        if (listening) {
            ++clientCount;
        } else {
            --clientCount;
        }

        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        int count = clientCount;
        // Extra stops clamp the count at zero and change nothing else.
        if (count < 0) {
            clientCount = 0;
        } else if (listening && count == 1) {
            // First client: restore the top-off timer from preferences, read charging state and
            // level, then register the battery receiver.
            chargeMillis = PrefsStore.appContext.getSharedPreferences(PrefsStore.prefsName, 0)
                .getLong(PrefsStore.firstKey, 0L);
            lastTickMillis = PrefsStore.appContext.getSharedPreferences(PrefsStore.prefsName, 0)
                .getLong(PrefsStore.secondKey, 0L);
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            boolean nowCharging;
            // Above API 22 BatteryManager supplies the charging flag and capacity; older versions
            // keep the previous values.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                BatteryManager batteryService = BaseApplication.appContext.getSystemService(BatteryManager.class);
                nowCharging = batteryService != null && batteryService.isCharging();
                // the level needs no broadcast name (the receiver's actions are hidden strings)
                if (batteryService != null) {
                    batteryLevel = batteryService.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                }
                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            } else {
                nowCharging = charging;
            }

            charging = nowCharging;
            receiver = new BatteryStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            filter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            filter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                filter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                filter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            }
            try {
                // Passing workHandler makes the receiver run on the worker thread with the ticks
                // and tasks.
                BaseApplication.context.registerReceiver(receiver, filter, null, workHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (count == 0) {
            try {
                BaseApplication.context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }

            receiver = null;
            stopped = true;
            lastTickMillis = 0L;
            chargeMillis = 0L;
            PrefsStore.INSTANCE.saveFirstTime(0L);
            PrefsStore.INSTANCE.saveSecondTime(0L);
        }

    }
}
