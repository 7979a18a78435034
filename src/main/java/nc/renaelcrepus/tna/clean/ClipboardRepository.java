package nc.renaelcrepus.tna.clean;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.oh.app.modules.clipboard.data.ClipboardInfo;
import com.oh.app.modules.clipboard.data.ClipboardItemInfo;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The clipboard manager's state: whether it is on, and the history of clipboard texts (oldest first),
 * kept in one preferences file; and access to the system clipboard.
 */
public final class ClipboardRepository {
    public static final ClipboardRepository INSTANCE = new ClipboardRepository();

    public static final String PREFS_NAME = "clipboard_manager";
    /** Whether the clipboard manager is on (default false). */
    public static final String enabledKey = "enabled";
    /** ClipboardInfo, the stored clipboard texts. */
    public static final String KEY_HISTORY = "history";
    public static final PrefsManager preferences = PrefsManager.factory.create(PREFS_NAME);

    private ClipboardRepository() {
    }

    public boolean isEnabled() {
        return preferences.getBoolean(enabledKey, false);
    }

    /** The stored history; its items may be null. */
    public ClipboardInfo getState() {
        return preferences.getParcelable(KEY_HISTORY, ClipboardInfo.class, new ClipboardInfo(new ArrayList<>()));
    }

    /** Appends the entry as the newest one. */
    public synchronized void addItem(ClipboardItemInfo info) {
        ArrayList<ClipboardItemInfo> items = copyItems();
        items.add(info);
        preferences.putParcelable(KEY_HISTORY, new ClipboardInfo(items));
    }

    /** Removes the entries equal to info (same time and text). */
    public synchronized void removeItem(ClipboardItemInfo info) {
        ArrayList<ClipboardItemInfo> items = copyItems();
        while (items.remove(info)) {
            // drop every copy
        }
        preferences.putParcelable(KEY_HISTORY, new ClipboardInfo(items));
    }

    private ArrayList<ClipboardItemInfo> copyItems() {
        ArrayList<ClipboardItemInfo> items = getState().items;
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    /** The text of the current primary clip, or "" when there is none. */
    public String getLastText() {
        Context context = BaseApplication.appContext;
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return "";
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    public void clearClipboard() {
        ClipboardManager manager = (ClipboardManager) BaseApplication.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.clearPrimaryClip();
        } else {
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /** Date and time of an entry, in the default locale's format (the app's own pattern is hidden). */
    public String formatTimestamp(long timestamp) {
        return DateFormat.getDateTimeInstance().format(new Date(timestamp));
    }
}
