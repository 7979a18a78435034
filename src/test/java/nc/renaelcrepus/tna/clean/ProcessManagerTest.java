package nc.renaelcrepus.tna.clean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.oh.app.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The running apps are the user apps that aren't stopped (not this app, not system apps); stopping one asks the
 * activity manager; the memory figures come from the activity manager.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void runningAppsAreTheUserAppsThatArentStoppedAndStoppingOneAsksTheActivityManager() {
        install("com.example.game", 0);
        install("com.example.launcher", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.stopped", ApplicationInfo.FLAG_STOPPED);
        List<String> running = new ArrayList<>();
        for (AppProcessInfo info : ProcessManager.getRunningApps()) running.add(info.packageName);
        assertEquals(List.of("com.example.game"), running);

        ProcessManager.killApps(ProcessManager.getRunningApps().get(0));
        assertEquals("com.example.game", shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());
    }

    @Test
    public void memoryFiguresComeFromTheActivityManager() {
        StartApp.useMemory(app);
        long[] memory = MemoryUtils.readMemInfo();
        assertEquals(4L << 30, memory[0]);
        assertEquals(1536L << 20, memory[1]);
        assertEquals(62, MemoryUtils.getUsedPercent());
    }

    private void install(String pkg, int flags) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(p);
    }
}
