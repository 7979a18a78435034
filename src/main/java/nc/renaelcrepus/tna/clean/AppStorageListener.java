/*
 * Binder interface for sending app storage results and clean errors across processes.
 * Stub.asInterface turns an IBinder into a listener: it returns the local Stub when the binder
 * lives in the same process and otherwise wraps the binder in a Proxy. The Proxy writes the
 * interface token, a presence flag and the parcelable, then sends transaction 1 for storage info
 * or 2 for an error. Stub.onTransact checks the token, reads the flag and parcelable in the same
 * order and calls the matching method, so both sides must keep these codes and this field order in
 * step.
 */
package nc.renaelcrepus.tna.clean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;

public interface AppStorageListener extends IInterface {
    void onStorageInfo(AppStorageInfo p0);
    
    void onCleanError(CleanError p0);
    
    /**
     * Base for the receiving side: subclasses implement the two callbacks, and the constructor
     * registers this object under the descriptor so queryLocalInterface can find it.
     */
    public abstract class Stub extends Binder implements AppStorageListener {
        public static final String DESCRIPTOR = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        
        public Stub() {
            attachInterface(this, StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
        }
        
        public static AppStorageListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so calls go
            // straight to the object without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof AppStorageListener) {
                return (AppStorageListener) iin;
            }
            return new Proxy(obj);
        }
        
        @Override
        public IBinder asBinder() {
            return this;
        }
        
        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                // A leading 0 means the caller sent null and no parcelable follows; any other int
                // means the object comes next.
                onStorageInfo(0 != data.readInt() ? AppStorageInfo.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            } else if (code == 2) {
                data.enforceInterface(DESCRIPTOR);
                onCleanError(0 != data.readInt() ? CleanError.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
        
        public static class Proxy implements AppStorageListener {
            public IBinder remote;
            
            public Proxy(IBinder remote2) {
                this.remote = remote2;
            }
            
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public void onStorageInfo(AppStorageInfo info) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        // The 1/0 flag lets a null argument cross the binder, and the stub reads
                        // it before deciding whether to unparcel.
                        if (info != null) {
                            _data.writeInt(1);
                            info.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        this.remote.transact(1, _data, _reply, 0);
                        // Rethrows on this side any exception the remote stub wrote into the
                        // reply.
                        _reply.readException();
                    } finally {
                        // Both parcels return to the pool on every path, including when transact
                        // or readException throws.
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }
            
            @Override
            public void onCleanError(CleanError error) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(StringDecoder.decodeXor(new byte[]{}, new byte[]{}));
                        if (error != null) {
                            _data.writeInt(1);
                            error.writeToParcel(_data, 0);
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
                    throw sneakyThrow(thrown);
                }
            }
            
            // rethrows checked exceptions such as RemoteException without declaring them
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
