package nc.renaelcrepus.tna.clean;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import kotlin.jvm.functions.Function0;

/**
 * Connection to com.oh.clean.CleanService: keeps the bound interface in {@link SharedAssets#assets}
 * and then runs the action that was waiting for it.
 */
public class CleanServiceConnection implements ServiceConnection {
    public final Function0<?> action;

    public CleanServiceConnection(Function0<?> action) {
        this.action = action;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        SharedAssets.assets = IRemoteController.RemoteControllerStub.asInterface(binder);
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        SharedAssets.assets = null;
    }
}
