package nc.renaelcrepus.tna.clean;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

import com.oh.accessibility.OHAccPartnerService;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on ServiceConnectionManager's worker thread: 1 add a listener (bind the accessibility partner service, or
 * hand it the service when already connected), 3 connected, 4 disconnected, 5 remove a listener (unbind when none left).
 */
public final class ServiceMessageHandler implements Handler.Callback {
    public final ServiceConnectionManager manager;

    public ServiceMessageHandler(ServiceConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean handleMessage(Message msg) {
        ServiceConnectionManager m = manager;
        switch (msg.what) {
            case 1: {
                ServiceConnectionManager.ServiceListener listener = (ServiceConnectionManager.ServiceListener) msg.obj;
                if (listener == null) {
                    return true;
                }
                if (!m.listeners.contains(listener)) {
                    m.listeners.add(listener);
                }
                if (m.state == 2 && m.service != null) {
                    listener.onConnected(m.service);
                } else if (m.state == 0) {
                    m.state = 1;
                    Context context = BaseApplication.appContext;
                    boolean bound = false;
                    try {
                        bound = context.bindService(new Intent(context, OHAccPartnerService.class), m.connection, Context.BIND_AUTO_CREATE);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    if (!bound) {
                        m.reset();
                    }
                }
                return true;
            }
            case 3: {
                IAppRemoteService partner = IAppRemoteService.RemoteServiceStub.asInterface((IBinder) msg.obj);
                if (partner == null) {
                    m.reset();
                    return true;
                }
                m.service = new PartnerActions(partner);
                m.state = 2;
                for (ServiceConnectionManager.ServiceListener listener : m.listeners) {
                    listener.onConnected(m.service);
                }
                return true;
            }
            case 4:
                m.reset();
                return true;
            case 5:
                m.listeners.remove(msg.obj);
                if (m.listeners.isEmpty() && m.state != 0) {
                    try {
                        BaseApplication.appContext.unbindService(m.connection);
                    } catch (IllegalArgumentException e) {
                        // was not bound
                    }
                    m.service = null;
                    m.state = 0;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The permission actions (PermissionHelper permission names) carried out through the partner service: each
     * action opens the app's settings page, waits while the accessibility service works on that window, goes back
     * with the global BACK action and reports whether the permission is now held.
     */
    public static final class PartnerActions extends IAppLockService.Stub {
        static final long WINDOW_TIMEOUT_MS = 5000L;
        static final long SETTLE_MS = 1500L;

        final IAppRemoteService partner;
        volatile Thread worker;
        volatile long lastWindowEvent;

        PartnerActions(IAppRemoteService partner) {
            this.partner = partner;
        }

        /** The actions whose permission is not held yet; none when the accessibility service is off. */
        @Override
        public List<String> filterPackages(List<String> actions) throws RemoteException {
            ArrayList<String> open = new ArrayList<>();
            if (actions == null || !partner.isActive()) {
                return open;
            }
            for (String action : actions) {
                if (PermissionHelper.checkPermission(action) != 0) {
                    open.add(action);
                }
            }
            return open;
        }

        @Override
        public boolean isLocked(int userId) throws RemoteException {
            return worker != null;
        }

        /** Stops the running actions. */
        @Override
        public void refresh() {
            Thread t = worker;
            worker = null;
            if (t != null) {
                t.interrupt();
            }
        }

        @Override
        public void registerListener(List<String> actions, IScanService listener) {
            refresh();
            Thread t = new Thread(() -> run(new ArrayList<>(actions), listener));
            worker = t;
            t.start();
        }

        void run(List<String> actions, IScanService listener) {
            Thread self = Thread.currentThread();
            int callbackId = partner.registerCallback(new ServiceCallback.Stub() {
                @Override
                public void onInterrupt() {
                }

                @Override
                public void onAccessibilityEvent(AccessibilityEvent event) {
                    if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                        lastWindowEvent = SystemClock.uptimeMillis();
                    }
                }

                @Override
                public void notifyEvent(int eventId, String data) {
                }
            });
            int granted = 0;
            try {
                for (int i = 0; i < actions.size(); i++) {
                    if (worker != self) {
                        return;
                    }
                    String action = actions.get(i);
                    listener.setId(i);
                    if (!partner.isActive()) {
                        listener.setState(i, 1);
                        return;
                    }
                    if (PermissionHelper.checkPermission(action) != 0) {
                        openSettings();
                        awaitWindow();
                        partner.isSupported(AccessibilityService.GLOBAL_ACTION_BACK);
                    }
                    boolean ok = PermissionHelper.checkPermission(action) == 0;
                    if (ok) {
                        granted++;
                    }
                    listener.setMessage(i, ok, action);
                }
                listener.setRange(granted, actions.size());
            } catch (RemoteException e) {
                try {
                    listener.setState(0, 2);
                } catch (RemoteException ignored) {
                    // the listener is gone too
                }
            } catch (InterruptedException e) {
                // stopped by refresh()
            } finally {
                try {
                    partner.setState(callbackId);
                } catch (RemoteException ignored) {
                    // partner gone
                }
                if (worker == self) {
                    worker = null;
                }
            }
        }

        void openSettings() {
            Context context = BaseApplication.appContext;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        /** Waits for the settings window to show up, then gives the accessibility service time to act on it. */
        void awaitWindow() throws InterruptedException {
            long start = SystemClock.uptimeMillis();
            while (lastWindowEvent < start && SystemClock.uptimeMillis() - start < WINDOW_TIMEOUT_MS) {
                Thread.sleep(100L);
            }
            Thread.sleep(SETTLE_MS);
        }
    }
}
