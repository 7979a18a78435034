/*
 * Declares a Binder callback that receives package storage stats. An abstract stub unpacks
 * incoming transactions and calls onGetStatsCompleted on the subclass.
 */
package nc.renaelcrepus.tna.clean;

import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PackageStatsObserver extends IInterface {
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded);

    public abstract static class PackageStatsObserverStub extends Binder implements PackageStatsObserver {
        private static final String DESCRIPTOR = "android.content.pm.IPackageStatsObserver";

        public PackageStatsObserverStub() {
            // Registers this object under the descriptor, so a local queryLocalInterface lookup
            // returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            switch (code) {
                case 1598968902: {
                    // Answers this transaction code with the interface descriptor string.
                    reply.writeString("android.content.pm.IPackageStatsObserver");
                    return true;
                }
                case 1: {
                    data.enforceInterface("android.content.pm.IPackageStatsObserver");
                    PackageStats _arg0 = null;
                    // A non-zero marker int means a PackageStats parcel follows; a zero leaves the
                    // stats null.
                    if (data.readInt() != 0) {
                        _arg0 = PackageStats.CREATOR.createFromParcel(data);
                    }
                    // The success flag is the next int, so the read order must match the order in
                    // which the caller wrote the values.
                    this.onGetStatsCompleted(_arg0, data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code is passed on to Binder's default handling.
            return super.onTransact(code, data, reply, flag);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

}
