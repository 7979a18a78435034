package nc.renaelcrepus.tna.clean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.BatteryManager;

import com.oh.batterymonitor.MonitorProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home's battery figure: the client starts the battery monitor, which reads the level the system reports. */
@RunWith(RobolectricTestRunner.class)
public class RemoteBatteryClientTest {

    @Test
    public void theClientStartsTheMonitorAndReadsTheBatteryLevel() {
        BatteryManager battery = RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        // the system creates the declared provider when the process starts
        Robolectric.setupContentProvider(MonitorProvider.class, "com.oh.app.batterymonitor");
        // the monitor starts on its own thread
        RemoteBatteryClient.INSTANCE.getBatteryLevel();
        shadowOf(ChargeMonitor.workHandler.getLooper()).idle();
        assertEquals(76, RemoteBatteryClient.INSTANCE.getBatteryLevel());
    }
}
