/*
 * Tracks a process-wide screen flag and tells registered listeners about on-to-off transitions.
 * Class initialisation starts a worker HandlerThread, creates a main-thread Handler and registers
 * a broadcast receiver for three actions that runs on the worker thread. Two of the actions clear
 * the flag when it is set and the device is not locked, then schedule every listener on the main
 * thread 2.5 seconds later; the third only sets the flag again.
 */
package nc.renaelcrepus.tna.clean;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("StaticFieldLeak")
public final class ScreenStateMonitor2 {
    public static Handler mainHandler;
    public static Handler workHandler;
    public static final ScreenStateMonitor2 INSTANCE = new ScreenStateMonitor2();
    public static final String TAG = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final AtomicBoolean receiverRegistered = new AtomicBoolean(false);
    public static boolean screenOn = true;
    /**
     * Copy-on-write, so the loop in notifyListenersDelayed walks a snapshot that a listener added
     * or removed meanwhile cannot break; an equal listener added twice is kept once.
     */
    public static final CopyOnWriteArraySet<ScreenListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Read during class initialisation to register the receiver, so BaseApplication.appContext has
     * to be set before this class is first used.
     */
    public static final Context appContext = BaseApplication.appContext;

    public interface ScreenListener {
        void onScreenEvent();
    }

    static {
        HandlerThread handlerThread = new HandlerThread(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        handlerThread.start();
        // getLooper waits until the started thread has prepared its looper, which is why start
        // comes first; without start it would return null.
        workHandler = new Handler(handlerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        final AtomicBoolean atomicBoolean = receiverRegistered;
        // The receiver is registered only once and runs on the worker thread
        if (atomicBoolean.compareAndSet(false, true)) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            intentFilter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            intentFilter.addAction(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // Passing workHandler makes onReceive run on the worker thread; the null permission
            // lets any sender deliver these actions.
            appContext.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    ScreenStateMonitor2 screenStateMonitor2 = ScreenStateMonitor2.INSTANCE;
                    Preconditions.logError(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), intent.getAction());
                    String action = intent.getAction();
                    if (action == null) {
                        return;
                    }
                    // The hash only narrows the candidates; equals confirms the match, since
                    // different strings can share a hash.
                    int hashCode = action.hashCode();
                    if (hashCode != -2128145023) {
                        if (hashCode != -1454123155) {
                            if (hashCode == 823795052 && action.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                                String BRAND = Build.BRAND;
                                ExecutorHolder2.prepare();
                                // Only an on-to-off change while unlocked notifies: if the flag is
                                // already false a second such action does nothing, and a locked
                                // device leaves the flag set.
                                if (!ScreenStateMonitor2.screenOn || ScreenStateMonitor2.INSTANCE.isDeviceLocked()) {
                                    return;
                                }
                                ScreenStateMonitor2.screenOn = false;
                                ScreenStateMonitor2.INSTANCE.notifyListenersDelayed();
                                return;
                            }
                            return;
                        } else if (action.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                            String BRAND2 = Build.BRAND;
                            ExecutorHolder2.prepare();
                            if (!ScreenStateMonitor2.screenOn || ScreenStateMonitor2.INSTANCE.isDeviceLocked()) {
                                return;
                            }
                            ScreenStateMonitor2.screenOn = false;
                            ScreenStateMonitor2.INSTANCE.notifyListenersDelayed();
                            return;
                        } else {
                            return;
                        }
                    } else if (action.equals(XorDecoder.decodeXor(new byte[]{}, new byte[]{}))) {
                        // Setting the flag here, with no notification, is what lets the next off
                        // action notify again.
                        ScreenStateMonitor2.screenOn = true;
                        return;
                    } else {
                        return;
                    }
                }
            }, intentFilter, null, workHandler);
        }
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    /**
     * A missing KeyguardManager counts as unlocked, so the notification can go ahead; from API 22
     * the device-lock query is used, before it the keyguard one.
     */
    public final boolean isDeviceLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) appContext.getSystemService(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (keyguardManager == null) {
            return false;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 ? keyguardManager.isDeviceLocked() : keyguardManager.isKeyguardLocked();
    }

    /** Drops pending notifications and notifies every listener on the main thread after a delay. */
    public final void notifyListenersDelayed() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // Clearing every pending message on the main handler makes a newer batch replace an older
        // one: transitions at 0 s and 1 s leave listeners called once, near 3.5 s.
        mainHandler.removeCallbacksAndMessages(null);
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        String BRAND = Build.BRAND;
        ExecutorHolder2.prepare();
        Iterator<ScreenListener> it = listeners.iterator();
        while (it.hasNext()) {
            final ScreenListener screenListener = it.next();
            // Each listener gets its own runnable, so all of them fire about 2500 ms after this
            // call.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ScreenStateMonitor2.dispatchListener(screenListener);
                }
            }, 2500L);
        }
    }

    /**
     * Runs on the main thread through the posted runnables and calls the listener directly, so an
     * exception from it is not caught here.
     */
    public static final void dispatchListener(ScreenListener screenListener) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        String BRAND = Build.BRAND;
        ExecutorHolder2.prepare();
        screenListener.onScreenEvent();
    }
}
