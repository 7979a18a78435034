/*
 * Waits for the app-lock service and then delivers a package list once. On connect it asks the
 * service to filter the stored items and passes the result to the callback; if the remote call
 * throws, it passes the unfiltered items instead. In both cases it removes itself from the shared
 * connection manager, so later connections do not call it again.
 */
package nc.renaelcrepus.tna.clean;

import android.os.RemoteException;

import java.util.List;

public class RemoteListCallback implements ServiceConnectionManager.ServiceListener {

    public final ListPresenter.ResultCallback callback;
    public final List items;

    public RemoteListCallback(ListPresenter presenter, ListPresenter.ResultCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }


    @Override
    public void onConnected(IAppLockService service) {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});

        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        try {
            List filteredItems = service.filterPackages(items);
            callback.onResult(filteredItems);
            ServiceConnectionManager.SingletonHolder.INSTANCE.removeListener(this);
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.onResult(items);
            ServiceConnectionManager.SingletonHolder.INSTANCE.removeListener(this);
        }
    }

    @Override
    public void onDisconnected() {
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    }
}
