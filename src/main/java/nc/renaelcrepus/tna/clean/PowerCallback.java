package nc.renaelcrepus.tna.clean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The battery monitor's client callback (an AIDL interface): ChargeMonitor reports battery changes through it. */
public interface PowerCallback extends IInterface {
    void onEvent(int oldValue, int newValue) throws RemoteException;

    void onStateChanged(int state) throws RemoteException;

    void onPlugged(int chargerType) throws RemoteException;

    void onUnplugged(int chargerType) throws RemoteException;

    void onLevelChanged(int level, int mode) throws RemoteException;

    abstract class Stub extends Binder implements PowerCallback {
        static final String DESCRIPTOR = PowerCallback.class.getName();
        static final int TRANSACTION_onEvent = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onStateChanged = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onPlugged = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onUnplugged = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onLevelChanged = FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The callback behind binder: the local object in this process, else a proxy to the client's. */
        public static PowerCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PowerCallback) {
                return (PowerCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_onEvent || code > TRANSACTION_onLevelChanged) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onEvent:
                    onEvent(data.readInt(), data.readInt());
                    break;
                case TRANSACTION_onStateChanged:
                    onStateChanged(data.readInt());
                    break;
                case TRANSACTION_onPlugged:
                    onPlugged(data.readInt());
                    break;
                case TRANSACTION_onUnplugged:
                    onUnplugged(data.readInt());
                    break;
                default:
                    onLevelChanged(data.readInt(), data.readInt());
                    break;
            }
            return true;
        }

        static final class Proxy implements PowerCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            // Callbacks are one-way: the monitor never waits on a client.
            private void send(int code, int... values) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (int value : values) {
                        data.writeInt(value);
                    }
                    remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onEvent(int oldValue, int newValue) throws RemoteException {
                send(TRANSACTION_onEvent, oldValue, newValue);
            }

            @Override
            public void onStateChanged(int state) throws RemoteException {
                send(TRANSACTION_onStateChanged, state);
            }

            @Override
            public void onPlugged(int chargerType) throws RemoteException {
                send(TRANSACTION_onPlugged, chargerType);
            }

            @Override
            public void onUnplugged(int chargerType) throws RemoteException {
                send(TRANSACTION_onUnplugged, chargerType);
            }

            @Override
            public void onLevelChanged(int level, int mode) throws RemoteException {
                send(TRANSACTION_onLevelChanged, level, mode);
            }
        }
    }
}
