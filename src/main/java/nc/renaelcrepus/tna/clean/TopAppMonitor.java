package nc.renaelcrepus.tna.clean;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches which app (package and activity) is in front. While at least one client key is registered
 * it polls UsageStatsManager events, at the smallest period any client asked for, on a background
 * thread while the screen is on, and tells the listeners only when the front app changes. Reading
 * the events needs usage access; without it nothing is seen.
 */
public final class TopAppMonitor {

    public interface TopAppListener {
        void onTopAppChanged(String packageName, String className);
    }

    public static final TopAppMonitor INSTANCE = new TopAppMonitor();

    // In-process listeners; called on the monitor thread.
    public static final CopyOnWriteArrayList<TopAppListener> listeners = new CopyOnWriteArrayList<>();
    // Listeners in other processes, registered through TopAppProvider.
    public static final RemoteCallbackList<AppMonitorListener> remoteListeners = new RemoteCallbackList<>();

    // How far back the first query looks for the last foreground event.
    private static final long FIRST_LOOKBACK_MS = 60 * 60 * 1000L;

    private final HashMap<String, Long> periods = new HashMap<>();
    private final Handler handler;
    private final Runnable pollTask = this::poll;
    private long period;
    private String topPackage = "";
    private String topClass = "";
    private long lastEventTime;

    private TopAppMonitor() {
        HandlerThread thread = new HandlerThread(TopAppMonitor.class.getSimpleName());
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Starts (or speeds up) polling for the client {@code clientKey}, every {@code periodMs}. */
    public synchronized void register(long periodMs, String clientKey) {
        periods.put(clientKey, Math.max(1L, periodMs));
        reschedule();
    }

    public void startMonitor(long periodMs, String clientKey) {
        register(periodMs, clientKey);
    }

    /** Drops the client; polling stops when none is left. */
    public synchronized void unregister(String clientKey) {
        periods.remove(clientKey);
        reschedule();
    }

    public void stopMonitor(String clientKey) {
        unregister(clientKey);
    }

    /** The package in front now ("" if unknown). */
    public String getTopPackage() {
        refresh();
        synchronized (this) {
            return topPackage;
        }
    }

    public String getTopAppPackageName() {
        return getTopPackage();
    }

    private synchronized void reschedule() {
        long smallest = 0L;
        for (long p : periods.values()) {
            if (smallest == 0L || p < smallest) {
                smallest = p;
            }
        }
        if (smallest == period) {
            return;
        }
        period = smallest;
        handler.removeCallbacks(pollTask);
        if (period > 0L) {
            handler.post(pollTask);
        }
    }

    private void poll() {
        if (isScreenOn()) {
            refresh();
        }
        synchronized (this) {
            if (period > 0L) {
                handler.postDelayed(pollTask, period);
            }
        }
    }

    private static boolean isScreenOn() {
        PowerManager pm = (PowerManager) BaseApplication.appContext.getSystemService(Context.POWER_SERVICE);
        return pm == null || pm.isInteractive();
    }

    /** Reads the events since the last seen one; tells the listeners if the front app changed. */
    private void refresh() {
        String pkg;
        String cls;
        synchronized (this) {
            UsageStatsManager usm = (UsageStatsManager) BaseApplication.appContext
                    .getSystemService(Context.USAGE_STATS_SERVICE);
            if (usm == null) {
                return;
            }
            long now = System.currentTimeMillis();
            UsageEvents events = usm.queryEvents(lastEventTime > 0L ? lastEventTime : now - FIRST_LOOKBACK_MS, now);
            if (events == null) {
                return;
            }
            String newPkg = null;
            String newCls = null;
            UsageEvents.Event event = new UsageEvents.Event();
            while (events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    newPkg = event.getPackageName();
                    newCls = event.getClassName() == null ? "" : event.getClassName();
                    lastEventTime = event.getTimeStamp();
                }
            }
            if (newPkg == null || (TextUtils.equals(newPkg, topPackage) && TextUtils.equals(newCls, topClass))) {
                return;
            }
            topPackage = pkg = newPkg;
            topClass = cls = newCls;
        }
        for (TopAppListener listener : listeners) {
            listener.onTopAppChanged(pkg, cls);
        }
        synchronized (remoteListeners) {
            int n = remoteListeners.beginBroadcast();
            for (int i = 0; i < n; i++) {
                try {
                    remoteListeners.getBroadcastItem(i).onTopAppChanged(pkg, cls);
                } catch (RemoteException e) {
                    // the process is gone; RemoteCallbackList drops it
                }
            }
            remoteListeners.finishBroadcast();
        }
    }
}
