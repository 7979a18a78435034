package nc.renaelcrepus.tna.clean;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The clean service's AIDL interface under the name the engine code uses: the same methods as
 * {@link CleanerService}. Objects handed out by {@link RemoteControllerStub#asInterface} are both types,
 * so lambdas typed on either name accept {@code SharedAssets.assets}.
 */
public interface IRemoteController extends CleanerService {

    abstract class RemoteControllerStub extends CleanerService.RemoteControllerStub implements IRemoteController {

        public static IRemoteController asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(descriptor);
            if (local instanceof IRemoteController) {
                return (IRemoteController) local;
            }
            return new RemoteControllerProxy(obj);
        }

        // The generated proxy, typed as both interfaces.
        public static class RemoteControllerProxy extends CleanerService.RemoteControllerStub.RemoteControllerProxy
                implements IRemoteController {
            public RemoteControllerProxy(IBinder obj) {
                super(obj);
            }
        }
    }
}
