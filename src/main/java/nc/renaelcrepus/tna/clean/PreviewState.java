package nc.renaelcrepus.tna.clean;

import java.util.ArrayList;
import java.util.List;

/** The photos the full-screen viewer (CompleteShowActivity) pages through, and the one shown. */
public final class PreviewState {
    public static final PreviewState instance = new PreviewState();

    public static int currentIndex;
    public static List<ScanResultItem> items = new ArrayList<>();

    private PreviewState() {
    }

    public static int getCount() {
        return items.size();
    }

    /** The photo shown, or null when the list is empty. */
    public static ScanResultItem getCurrentItem() {
        if (items.isEmpty()) {
            return null;
        }
        return items.get(Math.max(0, Math.min(currentIndex, items.size() - 1)));
    }
}
