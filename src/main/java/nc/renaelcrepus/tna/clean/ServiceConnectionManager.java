/*
 * Manages a connection to an app-lock service on a dedicated HandlerThread. Binding callbacks and
 * listener add and remove requests all become messages for ServiceMessageHandler, so connection
 * events and listener changes are handled one at a time, in order, on that thread. The current
 * service and a state value are kept here, and reset clears both and tells every registered
 * listener that it disconnected.
 */
package nc.renaelcrepus.tna.clean;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServiceConnectionManager{

    public ServiceConnection connection;
    public Handler handler;

    /**
     * Holds the single shared instance, which is created when SingletonHolder is first loaded.
     */
    public static class SingletonHolder {
        public static final ServiceConnectionManager INSTANCE;

        static {
            INSTANCE = new ServiceConnectionManager(null);
        }
    }

    public interface ServiceListener {
        void onConnected(IAppLockService iAppLockService);

        void onDisconnected();
    }

    /**
     * A copy-on-write list lets reset iterate while listeners are added or removed on another
     * thread, without a ConcurrentModificationException.
     */
    public final List<ServiceListener> listeners = new CopyOnWriteArrayList<>();

    public IAppLockService service;
    /**
     * Volatile so that a state written on the worker thread is seen by other threads; reset sets
     * it back to 0.
     */
    public volatile int state = 0;

    public ServiceConnectionManager(DefaultConstructorMarker marker) {
        super();
        // Connection events are forwarded to the worker thread as messages 3 and 4
        this.connection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {

                ServiceConnectionManager.this.handler.sendMessage(ServiceConnectionManager.this.handler.obtainMessage(3, binder));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

                ServiceConnectionManager.this.handler.sendMessage(ServiceConnectionManager.this.handler.obtainMessage(4));

            }
        };

        HandlerThread handlerThread = new HandlerThread(XorDecoder.decode(new byte[]{}, new byte[]{}));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new ServiceMessageHandler(this));
    }

    public final void reset() {
        this.service = null;
        this.state = 0;

        for(ServiceListener listener : listeners) {
            if(listener != null) {
                listener.onDisconnected();
            }
        }

    }

    public synchronized void removeListener(ServiceListener serviceListener) {
        XorDecoder.decode(new byte[]{}, new byte[]{});
        // Message 5 carries the listener to remove; the removal takes effect later, on the worker
        // thread.
        this.handler.sendMessage(this.handler.obtainMessage(5, serviceListener));
    }

    public synchronized void addListener(ServiceListener serviceListener) {
        // Message 1 carries the listener to add; like removal, it is applied asynchronously and in
        // order with the other messages.
        this.handler.sendMessage(this.handler.obtainMessage(1, serviceListener));
    }

    public static class ListenerHolder {
        public ServiceListener listener;
    }
}
