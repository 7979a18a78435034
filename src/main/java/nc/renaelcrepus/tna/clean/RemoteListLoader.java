/*
 * Loads a list through the app-lock service once it connects: it hands items to the service
 * together with a scan callback, then relays start, status, range and failure events to a
 * ListCallback by posting them on owner.mainHandler. The owner.loading flag gates this relay.
 * Progress is forwarded only while the flag is true, and compareAndSet(true, false) lets just the
 * first terminal event (range, state, remote error or disconnect) report a result. Every terminal
 * path removes request.listener from the shared ServiceConnectionManager so this loader is not
 * notified again.
 */
package nc.renaelcrepus.tna.clean;

import android.os.RemoteException;

import java.util.List;

/**
 * 包含request, 具体加载数据的操作
 */
public class RemoteListLoader implements ServiceConnectionManager.ServiceListener {

    /**
     * Shared with the presenter: its loading flag and mainHandler coordinate all results posted by
     * this loader.
     */
    public final ListPresenter owner;
    public final ServiceConnectionManager.ListenerHolder request;
    public final ListPresenter.ListCallback callback;
    /**
     * The raw list passed to the service; its size is the count reported whenever loading falls
     * back to a whole-list success.
     */
    public final List items;

    @Override
    public void onConnected(IAppLockService service) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        // If loading is already false when the service connects, nothing is registered; the posted
        // runnable calls onSuccess over the whole list, e.g. (0, 12) for 12 items, and then
        // removes the listener.
        if (!this.owner.loading.get()) {
            this.owner.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(0, items.size());
                    }
                    ServiceConnectionManager.SingletonHolder.INSTANCE.removeListener(request.listener);
                }
            });
            return;
        }
        try {
            service.registerListener(items, new IScanService.Stub() {
                @Override
                public void setRange(final int start, final int count) {
                    // Only the call that flips loading from true to false reports; a later
                    // terminal event still removes the listener but posts nothing.
                    if (owner.loading.compareAndSet(true, false)) {
                        owner.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(start, count);
                                }
                            }
                        });
                    }
                    ServiceConnectionManager.SingletonHolder.INSTANCE.removeListener(request.listener);
                }

                @Override
                public void setState(final int id, final int state) {
                    // The state is passed to onFailure; the id is not forwarded.
                    if (owner.loading.compareAndSet(true, false)) {
                        owner.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onFailure(state);
                                }
                            }
                        });
                    }
                    ServiceConnectionManager.SingletonHolder.INSTANCE.removeListener(request.listener);
                }

                @Override
                public void setId(final int id) {
                    if (owner.loading.get()) {
                        owner.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    // Only an id of 0 is reported, as onStart; other ids produce
                                    // no callback.
                                    if (id == 0) {
                                        callback.onStart();
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void setMessage(final int id, final boolean finish, final String message) {
                    if (owner.loading.get()) {
                        owner.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onStatus(id, finish, message);
                                }
                            }
                        });
                    }
                }
            });
        } catch (RemoteException exc) {
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            String errorMessage = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + exc;
            // A failed registration falls back to reporting the whole list as loaded, guarded by
            // the same compareAndSet as the scan callbacks.
            if (owner.loading.compareAndSet(true, false)) {
                owner.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(0, items.size());
                        }
                    }
                });
            }
            ServiceConnectionManager.SingletonHolder.INSTANCE.removeListener(this.request.listener);
        }
    }

    @Override
    public void onDisconnected() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});

        // Losing the connection mid-load also resolves as a whole-list success, but only if no
        // other terminal event has already cleared loading.
        if (this.owner.loading.compareAndSet(true, false)) {
            owner.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(0, items.size());
                    }
                }
            });
        }
        ServiceConnectionManager.SingletonHolder.INSTANCE.removeListener(this.request.listener);
    }

    /**
     * The callback may be null; every posted runnable checks it before use.
     */
    public RemoteListLoader(ListPresenter owner, ListPresenter.ListCallback callback, List list, ServiceConnectionManager.ListenerHolder request) {
        this.owner = owner;
        this.callback = callback;
        this.items = list;
        this.request = request;
    }
}
