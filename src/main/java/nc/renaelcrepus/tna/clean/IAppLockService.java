/*
 * Defines a Binder IPC interface for an app lock service with four calls, in the usual Stub and
 * Proxy shape. A caller turns an IBinder into an IAppLockService with asInterface, getting the
 * local Stub when it lives in the same process and a Proxy otherwise. Each Proxy method writes the
 * interface token and its arguments into a Parcel, sends a numbered transaction and reads the
 * reply. Stub.onTransact reads the same values in the same order, runs the implementation and
 * writes the result back, so transaction numbers and argument order must match on both sides.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IAppLockService extends IInterface {
    /**
     * Sends a package list and returns the list the service answers with, as transaction 1.
     */
    List<String> filterPackages(List<String> packages) throws RemoteException;

    boolean isLocked(int userId) throws RemoteException;

    void refresh() throws RemoteException;

    /**
     * The listener travels as a binder, which gives the service a handle to the caller's
     * IScanService.
     */
    void registerListener(List<String> packages, IScanService listenerId) throws RemoteException;

    abstract class Stub extends Binder implements IAppLockService {
        /**
         * The descriptor names this interface: attachInterface registers it, queryLocalInterface
         * looks it up and enforceInterface checks each incoming call against it.
         */
        public static final String DESCRIPTOR = 
        XorDecoder.decodeXor(new byte[] {}, new byte[] {});

        public Stub() {
            // Registering this object under the descriptor is what lets asInterface hand it back
            // directly to callers in the same process.
            attachInterface(this, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        }

        public static IAppLockService asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a Proxy.
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
            // A local object that does not implement this interface is treated like a remote one
            // and wrapped in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IAppLockService)) {
                return new Proxy(obj);
            }
            return (IAppLockService) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
            String str = DESCRIPTOR;
            switch (i) {
                case 1:
                    // enforceInterface throws when the caller's token differs from DESCRIPTOR, and
                    // every numbered case checks it before reading arguments.
                    parcel.enforceInterface(str);
                    List<String> filterPackages = filterPackages(parcel.createStringArrayList());
                    parcel2.writeNoException();
                    parcel2.writeStringList(filterPackages);
                    return true;
                case 2:
                    parcel.enforceInterface(str);
                    boolean isLocked = isLocked(parcel.readInt());
                    parcel2.writeNoException();
                    // Booleans travel as int 1 or 0; Proxy.isLocked reads any nonzero value as
                    // true.
                    parcel2.writeInt(isLocked ? 1 : 0);
                    return true;
                case 3:
                    parcel.enforceInterface(str);
                    // The listener binder is read after the list, the same order
                    // Proxy.registerListener writes them, then wrapped by
                    // IScanService.Stub.asInterface.
                    registerListener(parcel.createStringArrayList(),IScanService.Stub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    return true;
                case 4:
                    parcel.enforceInterface(str);
                    refresh();
                    parcel2.writeNoException();
                    return true;
                // 1598968902 is IBinder.INTERFACE_TRANSACTION; it answers with the descriptor and,
                // unlike the numbered cases, checks no token.
                case 1598968902:
                    parcel2.writeString(str);
                    return true;
                default:
                    // Other codes go to Binder's own handling, which covers the framework's
                    // reserved codes and returns false for the rest.
                    return super.onTransact(i, parcel, parcel2, flags);
            }
        }

        public static class Proxy implements IAppLockService {
            /**
             * Every call is sent through this remote binder, and asBinder returns it unchanged.
             */
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public List<String> filterPackages(List<String> packages) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                // Both parcels are recycled in finally, so they return to the pool even when
                // transact or readException throws.
                try {
                    obtain.writeInterfaceToken(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    obtain.writeStringList(packages);
                    // Flags 0 makes this a blocking two-way call that waits for the reply.
                    remote.transact(1, obtain, obtain2, 0);
                    // readException rethrows any exception the service wrote before the result is
                    // read.
                    obtain2.readException();
                    return obtain2.createStringArrayList();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isLocked(int userId) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token must equal DESCRIPTOR on the service side or enforceInterface
                    // rejects the call.
                    obtain.writeInterfaceToken(
                    XorDecoder.decodeXor(new byte[] {93, 99, 83, 34, 81, 100, 16, 124, 91, 126, 83, 101, 77, 127, 87, 99, 80, 34, 95, 111, 79, 121, 87, 126, 91, 34, 119, 92, 91, 126, 83, 101, 77, 127, 87, 99, 80, 95, 91, 126, 72, 101, 93, 105}, new byte[] {})
                    
                    );
                    obtain.writeInt(userId);
                    remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void registerListener(List<String> packages, IScanService listenerId) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    obtain.writeStringList(packages);
                    // listenerId must be non-null, since asBinder is called on it directly.
                    obtain.writeStrongBinder(listenerId.asBinder());
                    remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void refresh() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                    // Only the token is sent, and the reply carries nothing but the exception
                    // header.
                    remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
