package nc.renaelcrepus.tna.clean;

import android.app.ActivityManager;
import android.util.Log;

import com.oh.memory.process.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.List;

/** The running app processes (the android-processes library's process listing), read through ActivityManager's process table. */
public final class ProcessListProvider {
    private static final String TAG = ProcessListProvider.class.getSimpleName();

    private ProcessListProvider() {
    }

    /** Every running process that qualifies as an app process; processes whose files cannot be read are skipped. */
    public static List<AndroidAppProcess> getProcesses() {
        List<AndroidAppProcess> processes = new ArrayList<>();
        ActivityManager manager = BaseApplication.appContext.getSystemService(ActivityManager.class);
        List<ActivityManager.RunningAppProcessInfo> running = manager == null ? null : manager.getRunningAppProcesses();
        if (running == null) {
            return processes;
        }
        for (ActivityManager.RunningAppProcessInfo info : running) {
            try {
                processes.add(new AndroidAppProcess(info.pid));
            } catch (AndroidAppProcess.InvalidProcessException | java.io.IOException ignored) {
                // not an app process, or already gone
            }
        }
        return processes;
    }

    /** Debug log of a process found (the library's log); only in debuggable builds. */
    public static void register(String format, Object... args) {
        if (DebugFlag.isDebuggable()) {
            Log.d(TAG, String.format(format, args));
        }
    }
}
