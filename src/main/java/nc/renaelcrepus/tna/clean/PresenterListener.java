package nc.renaelcrepus.tna.clean;

import android.os.RemoteException;

/** Stops the running permission actions once the progress overlay is gone (ScanOverlayManager.onHide). */
public final class PresenterListener implements ServiceConnectionManager.ServiceListener {
    public final ListPresenter presenter;

    public PresenterListener(ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConnected(IAppLockService service) {
        if (presenter.loading.compareAndSet(true, false)) {
            try {
                service.refresh();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        ServiceConnectionManager.SingletonHolder.INSTANCE.removeListener(this);
    }

    @Override
    public void onDisconnected() {
        presenter.loading.set(false);
        ServiceConnectionManager.SingletonHolder.INSTANCE.removeListener(this);
    }
}
