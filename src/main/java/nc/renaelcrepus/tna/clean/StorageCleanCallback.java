package nc.renaelcrepus.tna.clean;

import android.os.IBinder;

import com.oh.clean.data.AppStorageInfo;
import com.oh.clean.data.CleanError;

/** {@link AppStorageListener} (per-app storage scan callback) under the name the service side uses. */
public interface StorageCleanCallback extends AppStorageListener {

    abstract class Stub extends AppStorageListener.Stub implements StorageCleanCallback {

        public static StorageCleanCallback asInterface(IBinder obj) {
            AppStorageListener listener = AppStorageListener.Stub.asInterface(obj);
            if (listener == null || listener instanceof StorageCleanCallback) {
                return (StorageCleanCallback) listener;
            }
            return new Wrapper(listener);
        }
    }

    // Hands each call on to a listener that only implements AppStorageListener.
    final class Wrapper implements StorageCleanCallback {
        public final AppStorageListener listener;

        public Wrapper(AppStorageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStorageInfo(AppStorageInfo info) {
            listener.onStorageInfo(info);
        }

        @Override
        public void onCleanError(CleanError error) {
            listener.onCleanError(error);
        }

        @Override
        public IBinder asBinder() {
            return listener.asBinder();
        }
    }
}
