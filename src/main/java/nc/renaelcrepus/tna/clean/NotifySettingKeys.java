package nc.renaelcrepus.tna.clean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The persisted phone-boost ignore list: packages the boost leaves running. */
public final class NotifySettingKeys {
    public static final NotifySettingKeys INSTANCE = new NotifySettingKeys();
    private static final String PREFS_NAME = "phone_boost";
    private static final String KEY_IGNORE_LIST = "ignore_list";
    // Package names hold no commas, so the list is stored as one comma-joined string.
    private static final String SEPARATOR = ",";
    public static final List<String> ignoreList = new ArrayList<>();

    static {
        String saved = PrefsManager.factory.create(PREFS_NAME).getString(KEY_IGNORE_LIST, "");
        if (!TextUtils.isEmpty(saved)) {
            ignoreList.addAll(Arrays.asList(saved.split(SEPARATOR)));
        }
    }

    private NotifySettingKeys() {
    }

    public final void saveIgnoreList(List<String> list) {
        Preconditions.checkNotNull(list, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        PrefsManager.factory.create(PREFS_NAME).putString(KEY_IGNORE_LIST, TextUtils.join(SEPARATOR, list));
    }
}
