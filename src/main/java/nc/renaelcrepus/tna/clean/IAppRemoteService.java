/*
 * Defines a Binder IPC interface with four calls and the stub and proxy that carry them. A service
 * extends RemoteServiceStub and implements the methods; asInterface gives a client that local
 * object when the binder is in its own process, or else a RemoteServiceProxy. The proxy writes an
 * interface token and arguments into a Parcel, sends a fixed transaction code and reads the reply,
 * and onTransact decodes the same codes on the service side. Codes 1 to 4 map to isActive,
 * registerCallback, setState and isSupported, so both sides must keep this mapping and the
 * argument order in step.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAppRemoteService extends IInterface {
    /**
     * Unlike the other methods this declares no RemoteException; the proxy rethrows any failure
     * unchecked instead.
     */
    int registerCallback(ServiceCallback callback);

    void setState(int state) throws RemoteException;

    boolean isActive() throws RemoteException;

    boolean isSupported(int type) throws RemoteException;

    abstract class RemoteServiceStub extends Binder implements IAppRemoteService {
        /**
         * Identifies this interface on a binder: asInterface queries local interfaces by it, and
         * onTransact answers with it and enforces it on each incoming call.
         */
        public static final String DESCRIPTOR = XorDecoder.decodeXor(
                new byte[]{}, new byte[]{});

        public RemoteServiceStub() {
            // Registering this object as its own local interface lets queryLocalInterface find it
            // in-process, so same-process callers skip Parcel marshalling.
            this.attachInterface(this, XorDecoder.decodeXor(new byte[]{},
                    new byte[]{}));
        }

        public static IAppRemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // queryLocalInterface returns non-null only for a binder living in this process;
                // the instanceof check guards the cast, and every other binder is wrapped in a
                // proxy.
                IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                if (iInterface != null && iInterface instanceof IAppRemoteService) {
                    return (IAppRemoteService) iInterface;
                } else {
                    return new RemoteServiceProxy(binder);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            boolean result;
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; the reply is the bare
                // descriptor with no exception header.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                case 1:
                    // enforceInterface checks the caller's interface token before any argument is
                    // read and throws SecurityException on a mismatch.
                    data.enforceInterface(descriptor);
                    result = this.isActive();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the proxy reads any
                    // nonzero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    // The callback arrives as a binder and is turned back into a ServiceCallback
                    // before registration; the id it returns is the reply value.
                    ServiceCallback callback = ServiceCallback.Stub.asInterface(data.readStrongBinder());
                    int id = this.registerCallback(callback);
                    reply.writeNoException();
                    reply.writeInt(id);
                    return true;
                case 3:
                    data.enforceInterface(descriptor);
                    // The int read here is the state the proxy's setState wrote; only the
                    // exception header is sent back.
                    int type = data.readInt();
                    this.setState(type);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(descriptor);
                    type = data.readInt();
                    result = this.isSupported(type);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling, which returns false for codes
                    // it does not recognize.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class RemoteServiceProxy implements IAppRemoteService {
            public IBinder remote;

            public RemoteServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int registerCallback(ServiceCallback callback) {
                try {
                    Parcel _data;
                    Parcel _reply;
                    int _result;
                    // Both parcels come from a pool and are recycled in finally, so they are
                    // returned even when transact or readException throws.
                    _data = Parcel.obtain();
                    _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{},
                                new byte[]{}));
                        // callback must be non-null, since asBinder() is called on it directly.
                        _data.writeStrongBinder(callback.asBinder());
                        this.remote.transact(2, _data, _reply, 0);
                        // readException rethrows any exception the service wrote into the reply
                        // before the result int is read.
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }

                    return _result;
                } catch (Throwable t) {
                    // Any failure, including RemoteException, leaves through sneakyThrow, because
                    // this method's signature declares no checked exceptions.
                    throw sneakyThrow(t);
                }
            }

            @Override
            public void setState(int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{},
                            new byte[]{}));
                    data.writeInt(state);
                    // Flags 0 makes this a blocking two-way call, so the caller waits until the
                    // service has handled the state change.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public boolean isActive() throws RemoteException {
                Parcel _data;
                Parcel _reply;
                boolean _result;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try {
                    byte[] data = new byte[]{-41, 119, -39, 54, -37, 112, -102, 121, -41, 123, -47, 107, -57, 113, -42, 113, -40, 113, -64, 97, -102, 81, -11, 123, -41, 75, -47, 106, -62, 113, -41, 125};
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int reads as true, matching the 1 or 0 written by onTransact.
                    _result = _reply.readInt() != 0 ? true : false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public boolean isSupported(int type) throws RemoteException {
                Parcel _data;
                Parcel _reply;
                boolean _result;
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                try {
                    byte[] data = new byte[]{-7, 38, -9, 103, -11, 33, -76, 40, -7, 42, -1, 58, -23, 32, -8, 32, -10, 32, -18, 48, -76, 0, -37, 42, -7, 26, -1, 59, -20, 32, -7, 44};
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The type argument follows the token, in the order onTransact reads it for
                    // code 4.
                    _data.writeInt(type);
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0 ? true : false;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            // Rethrows any throwable without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
