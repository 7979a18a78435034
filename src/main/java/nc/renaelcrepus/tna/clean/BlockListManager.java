package nc.renaelcrepus.tna.clean;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.oh.app.modules.callassistant.data.BlackListData;
import com.oh.app.modules.callassistant.data.BlockedData;

import java.util.ArrayList;
import java.util.List;

/**
 * The call assistant's state: the black list of numbers, the history of blocked calls, the blocking switches
 * and whether the feature is on, all kept in one preferences file; and the runtime permissions it still lacks.
 */
public final class BlockListManager {
    public static final BlockListManager INSTANCE = new BlockListManager();
    public static final BlockListManager instance = INSTANCE;

    public static final String PREFS_NAME = "call_assistant";
    public static final String PREF_FILE = PREFS_NAME;
    /** BlockedData, the blocked calls, newest first. */
    public static final String BLOCKED_DATA_KEY = "blocked_data";
    public static final String KEY_BLOCKED_DATA = BLOCKED_DATA_KEY;
    /** BlackListData, the numbers to block. */
    public static final String KEY_BLACK_LIST = "black_list";
    /** Show the after-call report (default true). */
    public static final String KEY_CALL_REPORT_ENABLED = "call_report_enabled";
    /** Notify when a call was blocked (default true). */
    public static final String KEY_BLOCK_TIP = "block_tip";
    public static final String KEY_SHOW_NOTIFICATION = KEY_BLOCK_TIP;
    public static final String KEY_BLOCK_UNKNOWN = "block_unknown";
    public static final String KEY_BLOCK_NON_CONTACT = "block_non_contact";
    public static final String KEY_BLOCK_ALL = "block_all";
    public static final String KEY_ENABLED = "enabled";
    public static final String KEY_GUIDE_SHOWN = "guide_shown";

    private BlockListManager() {
    }

    private static PrefsManager prefs() {
        return PrefsManager.factory.create(PREFS_NAME);
    }

    // ---- black list

    public List<BlackListData.Item> getItems() {
        return loadBlackList().items;
    }

    /** Adds the items whose numbers are not yet in the black list. */
    public synchronized void addItems(List<BlackListData.Item> items) {
        BlackListData data = loadBlackList();
        for (BlackListData.Item item : items) {
            if (indexOfNumber(data.items, item.number) < 0) {
                data.items.add(item);
            }
        }
        prefs().putParcelable(KEY_BLACK_LIST, data);
    }

    public void add(List<BlackListData.Item> items) {
        addItems(items);
    }

    /** Removes the entries with these numbers from the black list. */
    public synchronized void remove(List<String> numbers) {
        BlackListData data = loadBlackList();
        for (String number : numbers) {
            int index;
            while ((index = indexOfNumber(data.items, number)) >= 0) {
                data.items.remove(index);
            }
        }
        prefs().putParcelable(KEY_BLACK_LIST, data);
    }

    private static int indexOfNumber(List<BlackListData.Item> items, String number) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).number, number)) {
                return i;
            }
        }
        return -1;
    }

    private static BlackListData loadBlackList() {
        BlackListData data = prefs().getParcelable(KEY_BLACK_LIST, BlackListData.class, null);
        return data != null ? data : new BlackListData();
    }

    // ---- blocked-call history

    public List<BlockedData.Item> getBlockedItems() {
        BlockedData data = prefs().getParcelable(BLOCKED_DATA_KEY, BlockedData.class, null);
        return data != null ? data.items : new ArrayList<>();
    }

    // ---- switches

    public boolean isEnabled() {
        return prefs().getBoolean(KEY_ENABLED, false);
    }

    public void setEnabled(boolean enabled) {
        prefs().putBoolean(KEY_ENABLED, enabled);
    }

    public void setGuideShown(boolean shown) {
        prefs().putBoolean(KEY_GUIDE_SHOWN, shown);
    }

    public boolean isUnknownNumberBlocked() {
        return prefs().getBoolean(KEY_BLOCK_UNKNOWN, false);
    }

    // ---- permissions

    /**
     * The call-assistant runtime permissions not yet granted. strict: only those blocking calls cannot do without
     * (the check that says the setup is done); otherwise also the call log, asked for when requesting.
     */
    public List<String> getPendingPermissions(Context context, boolean strict) {
        List<String> wanted = new ArrayList<>();
        wanted.add(Manifest.permission.READ_PHONE_STATE);
        wanted.add(Manifest.permission.CALL_PHONE);
        wanted.add(Manifest.permission.READ_CONTACTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            wanted.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        if (!strict) {
            wanted.add(Manifest.permission.READ_CALL_LOG);
        }
        List<String> pending = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                pending.add(permission);
            }
        }
        return pending;
    }

    public List<String> getBlockList(Context context, boolean strict) {
        return getPendingPermissions(context, strict);
    }

    // ---- display

    /** Whether c can stand as a contact's avatar initial: a letter of any script (CJK included). */
    public boolean isValidInitial(char c) {
        return Character.isLetter(c);
    }

    public boolean isIconChar(char c) {
        return isValidInitial(c);
    }
}
