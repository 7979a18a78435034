package nc.renaelcrepus.tna.clean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder side of the platform's package-data observer (told when an app's cache was cleared). */
public interface ResultContainer extends IInterface {
    void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException;

    abstract class ResultCallback extends Binder implements ResultContainer {
        private static final String DESCRIPTOR = "android.content.pm.IPackageDataObserver";

        public ResultCallback() {
            attachInterface(this, DESCRIPTOR);
        }

        public abstract void onResult(String packageName, boolean succeeded);

        @Override
        public void onRemoveCompleted(String packageName, boolean succeeded) {
            onResult(packageName, succeeded);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == FIRST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
                onRemoveCompleted(data.readString(), data.readInt() != 0);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
