package nc.renaelcrepus.tna.clean;

import com.oh.clean.data.AppJunkInfo;

/** Reports junk deleted in a detail screen to the special-clean home (see {@link PendingJunkStore}). */
public final class JunkReporter {
    public static final JunkReporter INSTANCE = new JunkReporter();

    private JunkReporter() {
    }

    public static void report(AppJunkInfo info) {
        PendingJunkStore.pending.add(info);
    }
}
