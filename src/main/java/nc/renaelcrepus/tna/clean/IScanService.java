/*
 * A Binder interface with four void calls that carry ints, plus a flag and a string for
 * setMessage. Stub checks the interface token on each incoming transaction, dispatches by code (1
 * setId, 2 setMessage, 3 setState, 4 setRange), then writes a reply with no exception. Proxy does
 * the reverse on the calling side: it packs the arguments in the same order and waits for the
 * reply. asInterface returns the object itself inside one process and a Proxy otherwise. Codes and
 * argument order must match on both sides.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IScanService extends IInterface {

    /**
     * Both ends use code 4 and write the two ints in this order.
     */
    void setRange(int paramInt1, int paramInt2) throws RemoteException;

    void setMessage(int paramInt, boolean paramBoolean, String paramString) throws RemoteException;

    void setId(int paramInt) throws RemoteException;

    void setState(int paramInt1, int paramInt2) throws RemoteException;

    abstract class Stub extends Binder implements IScanService {

        /**
         * Token carried by every transaction; asInterface uses it to look up local objects, and
         * the interface query replies with it.
         */
        public static final String DESCRIPTOR = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

        @Override
        public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
                throws RemoteException {
            // Nested checks dispatch on the transaction code; codes 1 to 4 all fall through to the
            // shared success reply at the end.
            if (paramInt1 != 1) {
                if (paramInt1 != 2) {
                    if (paramInt1 != 3) {
                        if (paramInt1 != 4) {
                            // INTERFACE_TRANSACTION
                            if (paramInt1 != 1598968902) {
                                return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
                            }
                            // Answers the interface query with the token so remote callers can
                            // identify the service.
                            paramParcel2.writeString(DESCRIPTOR);
                            return true;
                        }
                        // enforceInterface throws SecurityException when the caller's token
                        // differs, before any argument is read.
                        paramParcel1.enforceInterface(DESCRIPTOR);
                        setRange(paramParcel1.readInt(), paramParcel1.readInt());
                    } else {
                        paramParcel1.enforceInterface(DESCRIPTOR);
                        setState(paramParcel1.readInt(), paramParcel1.readInt());
                    }
                } else {
                    boolean bool;
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    // Reads in the exact order Proxy.setMessage writes: an int, the flag as an
                    // int, then a string.
                    paramInt1 = paramParcel1.readInt();
                    // Any non-zero int counts as true; Proxy writes only 1 or 0.
                    if (paramParcel1.readInt() != 0) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                    setMessage(paramInt1, bool, paramParcel1.readString());
                }
            } else {
                paramParcel1.enforceInterface(DESCRIPTOR);
                setId(paramParcel1.readInt());
            }
            // Reached only when the setter returns normally; the caller's readException then
            // returns without throwing.
            paramParcel2.writeNoException();
            return true;
        }

        public Stub() {
            // Registers this object under a token so queryLocalInterface can find it within the
            // same process.
            attachInterface(this, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }

        public static IScanService asInterface(IBinder param1IBinder) {
            if (param1IBinder == null)
                return null;
            // Same-process callers get the object itself and skip parceling; cross-process callers
            // get a Proxy.
            IInterface iInterface = param1IBinder.queryLocalInterface(DESCRIPTOR);
            return (iInterface != null && iInterface instanceof IScanService) ?
                    (IScanService) iInterface : new Proxy(param1IBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IScanService {

            /**
             * The remote binder that receives every call; asBinder also returns it.
             */
            public IBinder remote;

            @Override
            public void setId(int param2Int) throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, even when
                // transact or readException throws.
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    parcel1.writeInt(param2Int);
                    // Flag 0 makes the call synchronous, blocking until the service replies.
                    remote.transact(1, parcel1, parcel2, 0);
                    // Rethrows any exception the service wrote into the reply.
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public void setMessage(int param2Int, boolean param2Boolean, String param2String) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    int i = 0;
                    parcel1.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{-3, -21, -13, -86, -15, -20, -80, -12,
                                    -5, -10, -13, -19, -19, -9, -9, -21, -16, -86, -1, -25, -17, -15, -9, -10, -5, -86,
                                    -41, -44, -5, -10, -13, -19, -19, -9, -9, -21, -16, -42, -5, -11, -21, -31, -19, -16,
                                    -46, -19, -19, -16, -5, -22, -5, -10},
                            new byte[]{}));
                    parcel1.writeInt(param2Int);
                    // The boolean travels as an int, 1 or 0, to match Stub's non-zero test.
                    if (param2Boolean)
                        i = 1;
                    parcel1.writeInt(i);
                    parcel1.writeString(param2String);
                    remote.transact(2, parcel1, parcel2, 0);
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public void setState(int param2Int1, int param2Int2) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    parcel1.writeInt(param2Int1);
                    parcel1.writeInt(param2Int2);
                    // Code 3 selects setState in Stub.onTransact.
                    remote.transact(3, parcel1, parcel2, 0);
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public void setRange(int param2Int1, int param2Int2) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                    parcel1.writeInt(param2Int1);
                    parcel1.writeInt(param2Int2);
                    // Code 4 selects setRange in Stub.onTransact.
                    remote.transact(4, parcel1, parcel2, 0);
                    parcel2.readException();
                    return;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public Proxy(IBinder param2IBinder) {
                remote = param2IBinder;
            }
        }
    }
}
