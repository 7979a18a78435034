/*
 * Defines a Binder callback for junk-scan results and clean errors, with a Stub that receives
 * calls and a Proxy that sends them. A caller wraps a remote IBinder with asInterface and calls
 * onJunkInfo or onCleanError on the Proxy. The Proxy writes the interface token, a presence flag
 * and the parcelable, then sends transaction 1 or 2. On the receiving side, onTransact checks the
 * token, reads the flag and the parcelable in the same order, and dispatches to the Stub
 * subclass's implementation.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.CleanError;

public interface AppJunkListener extends IInterface {
    void onJunkInfo(AppJunkInfo appJunkInfo);

    void onCleanError(CleanError cleanError);

    abstract class Stub extends Binder implements AppJunkListener {
        public static final String DESCRIPTOR = XorDecoder.decodeXor(new byte[] {}, new byte[] {});

        /**
         * If the object lives in this process and implements the interface, it is returned as is,
         * so no parcelling happens; otherwise the binder is wrapped in a Proxy. A null binder
         * gives null.
         */
        public static AppJunkListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                return (iin != null && iin instanceof AppJunkListener) ? (AppJunkListener) iin
                       : new AppJunkListener.Stub.Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch(code) {
            case 1:
                data.enforceInterface(descriptor);
                AppJunkInfo info;
                // A zero flag means the sender passed null; any other value means an AppJunkInfo
                // follows in the parcel.
                if (0 != data.readInt()) {
                    info = AppJunkInfo.CREATOR.createFromParcel(data);
                } else {
                    info = null;
                }

                this.onJunkInfo(info);
                // Writes an empty exception header, which the Proxy's readException consumes
                // before returning.
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface(descriptor);
                CleanError error;
                if (0 != data.readInt()) {
                    error = CleanError.CREATOR.createFromParcel(data);
                } else {
                    error = null;
                }

                this.onCleanError(error);
                reply.writeNoException();
                return true;
            // This code is answered with the descriptor string alone, without enforcing the
            // interface token first.
            case 1598968902:
                reply.writeString(descriptor);
                return true;
            default:
                // Any other code falls through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        public Stub() {
            // Registers this object under a descriptor so that queryLocalInterface can return it
            // in asInterface.
            this.attachInterface(this, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        }

        public static class Proxy implements AppJunkListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onJunkInfo(AppJunkInfo appJunkinfo) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();

                    try {
                        _data.writeInterfaceToken(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                        if (appJunkinfo != null) {
                            _data.writeInt(1);
                            appJunkinfo.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }

                        // Blocks until the remote side replies, because the flags are 0 and the
                        // call is not one-way.
                        this.remote.transact(1, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        // Both parcels go back to the pool even when transact or readException
                        // throws.
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    // Any exception, including a checked RemoteException, leaves this method
                    // unwrapped through rethrow.
                    throw rethrow(thrown);
                }

            }

            @Override
            public void onCleanError(CleanError cleanerror) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();

                    try {
                        _data.writeInterfaceToken(XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
                        if (cleanerror != null) {
                            _data.writeInt(1);
                            cleanerror.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }

                        this.remote.transact(2, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }

            }

            // Rethrows any throwable, including checked ones, without wrapping it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
