package nc.renaelcrepus.tna.clean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.example.libsecurity.OHAVLAppInfo;

import java.util.ArrayList;
import java.util.List;

/** AIDL callback of the virus-scan service (SecurityService): scan start, each app, the end. */
public interface IScanCallback extends IInterface {
    void onScanStarted() throws RemoteException;

    void onAppFound(String appLabel, String pkgName, String samplePath) throws RemoteException;

    void onScanFinished(List<OHAVLAppInfo> list) throws RemoteException;

    void onScanCancelled() throws RemoteException;

    void onCrash() throws RemoteException;

    abstract class Stub extends Binder implements IScanCallback {
        public static final String DESCRIPTOR = IScanCallback.class.getName();
        static final int TRANSACTION_onScanStarted = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onAppFound = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onScanFinished = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onScanCancelled = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onCrash = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IScanCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IScanCallback) {
                return (IScanCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_onScanStarted || code > TRANSACTION_onCrash) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (code == TRANSACTION_onScanStarted) {
                onScanStarted();
            } else if (code == TRANSACTION_onAppFound) {
                onAppFound(data.readString(), data.readString(), data.readString());
            } else if (code == TRANSACTION_onScanFinished) {
                onScanFinished(data.readArrayList(OHAVLAppInfo.class.getClassLoader()));
            } else if (code == TRANSACTION_onScanCancelled) {
                onScanCancelled();
            } else {
                onCrash();
            }
            reply.writeNoException();
            return true;
        }

        public static class Proxy implements IScanCallback {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private static Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void onScanStarted() throws RemoteException {
                call(TRANSACTION_onScanStarted, start());
            }

            @Override
            public void onAppFound(String appLabel, String pkgName, String samplePath) throws RemoteException {
                Parcel data = start();
                data.writeString(appLabel);
                data.writeString(pkgName);
                data.writeString(samplePath);
                call(TRANSACTION_onAppFound, data);
            }

            @Override
            public void onScanFinished(List<OHAVLAppInfo> list) throws RemoteException {
                Parcel data = start();
                data.writeList(list == null ? new ArrayList<>() : list);
                call(TRANSACTION_onScanFinished, data);
            }

            @Override
            public void onScanCancelled() throws RemoteException {
                call(TRANSACTION_onScanCancelled, start());
            }

            @Override
            public void onCrash() throws RemoteException {
                call(TRANSACTION_onCrash, start());
            }
        }
    }
}
