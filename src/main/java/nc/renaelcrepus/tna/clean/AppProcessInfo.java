package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.List;

/** One running app as ProcessManager reports it: its package, uid, process ids and the memory they use. */
public class AppProcessInfo {
    public final String packageName;
    public final int uid;
    public final List<Integer> pids = new ArrayList<>();
    /** Resident memory of all its processes, in bytes (0 where it cannot be read). */
    public long memory;

    public AppProcessInfo(String packageName, int uid) {
        this.packageName = packageName;
        this.uid = uid;
    }

    public String getPackageName() {
        return packageName;
    }
}
