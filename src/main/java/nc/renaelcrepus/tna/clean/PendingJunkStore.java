package nc.renaelcrepus.tna.clean;

import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;
import java.util.List;

/** Junk deleted in the detail screens, which the special-clean home takes off its totals when it resumes. */
public final class PendingJunkStore {
    public static final List<AppJunkInfo> pending = new ArrayList<>();

    private PendingJunkStore() {
    }
}
