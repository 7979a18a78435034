package nc.renaelcrepus.tna.clean;

import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;
import java.util.List;

/** Hands the junk of one special-clean row over to the detail screen it opens. */
public final class JunkCache {
    public static final List<AppJunkInfo> items = new ArrayList<>();

    private JunkCache() {
    }

    public static void store(List<AppJunkInfo> junkInfos) {
        items.clear();
        items.addAll(junkInfos);
    }
}
