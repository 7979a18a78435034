package nc.renaelcrepus.tna.clean;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * The persisted App Lock settings: lock type and passwords, relock mode, security question, the locked
 * apps (package -> time it was locked) and the lock engine's state. Kept in a multi-process store, as the
 * lock engine may run in another process. Callers use RecentHistory.class as the lock for read-modify-write.
 */
public final class RecentHistory {

    public static final int LOCK_TYPE_PATTERN = 101;
    public static final int LOCK_TYPE_PIN = 102;
    public static final int RELOCK_AFTER_SCREEN_OFF = 1;
    public static final int RELOCK_AFTER_LEAVING_APP = 2;

    // The store and key names belong to this class (no caller names them).
    private static final String STORE_NAME = "app_lock_settings";
    private static final String KEY_LOCK_TYPE = "lock_type";
    private static final String KEY_RELOCK_MODE = "relock_mode";
    private static final String KEY_PATTERN_PASSWORD = "pattern_password";
    private static final String KEY_PIN_PASSWORD = "pin_password";
    private static final String KEY_SECURITY_QUESTION = "security_question";
    private static final String KEY_SECURITY_ANSWER = "security_answer";
    private static final String KEY_PATTERN_PATH_HIDDEN = "pattern_path_hidden";
    private static final String KEY_LOCK_ENABLED = "lock_enabled";
    private static final String KEY_FIRST_START_TIME = "first_start_time";
    private static final String KEY_LOCKED_APPS = "locked_apps";

    private static PrefsManager store;

    private RecentHistory() {
    }

    private static synchronized PrefsManager store() {
        if (store == null) {
            store = PrefsManager.factory.createMultiProcess(STORE_NAME);
        }
        return store;
    }

    private static String getText(String key) {
        String value = store().getString(key, "");
        return value == null ? "" : value;
    }

    // ---- lock type: 101 pattern, 102 PIN

    public static int getLockType() {
        return store().getInt(KEY_LOCK_TYPE, LOCK_TYPE_PATTERN);
    }

    public static void setLockType(int lockType) {
        store().putInt(KEY_LOCK_TYPE, lockType);
    }

    // ---- relock mode: 1 after the screen goes off, 2 after leaving the app

    public static int getRelockMode() {
        return store().getInt(KEY_RELOCK_MODE, RELOCK_AFTER_LEAVING_APP);
    }

    public static void setRelockMode(int mode) {
        store().putInt(KEY_RELOCK_MODE, mode);
    }

    // ---- passwords

    public static String getPatternPassword() {
        return getText(KEY_PATTERN_PASSWORD);
    }

    public static void setPatternPassword(String code) {
        store().putString(KEY_PATTERN_PASSWORD, code);
    }

    public static String getPinPassword() {
        return getText(KEY_PIN_PASSWORD);
    }

    public static void setPinPassword(String pin) {
        store().putString(KEY_PIN_PASSWORD, pin);
    }

    /** App Lock is set up: the password of the current lock type is set. */
    public static boolean hasUsableState() {
        String password = getLockType() == LOCK_TYPE_PIN ? getPinPassword() : getPatternPassword();
        return password.length() > 0;
    }

    // ---- security question

    public static String getSecurityQuestion() {
        return getText(KEY_SECURITY_QUESTION);
    }

    public static void setSecurityQuestion(String question) {
        store().putString(KEY_SECURITY_QUESTION, question);
    }

    public static String getSecurityAnswer() {
        return getText(KEY_SECURITY_ANSWER);
    }

    public static void setSecurityAnswer(String answer) {
        store().putString(KEY_SECURITY_ANSWER, answer);
    }

    /** Both the security question and its answer are set. */
    public static boolean hasCredentials() {
        return getSecurityQuestion().length() > 0 && getSecurityAnswer().length() > 0;
    }

    // ---- pattern path hidden while drawing (default shown)

    public static boolean isPatternPathHidden() {
        return store().getBoolean(KEY_PATTERN_PATH_HIDDEN, false);
    }

    public static void setPatternPathHidden(boolean hidden) {
        store().putBoolean(KEY_PATTERN_PATH_HIDDEN, hidden);
    }

    // ---- lock engine state

    public static boolean isLockEnabled() {
        return store().getBoolean(KEY_LOCK_ENABLED, false);
    }

    public static void setEnabledFlag(boolean enabled) {
        store().putBoolean(KEY_LOCK_ENABLED, enabled);
    }

    /** Time the lock engine first started, 0 before. */
    public static long getStoredLong() {
        return store().getLong(KEY_FIRST_START_TIME, 0L);
    }

    public static void setStoredLong(long time) {
        store().putLong(KEY_FIRST_START_TIME, time);
    }

    // ---- locked apps, package name -> time it was locked, in locking order

    public static LinkedHashMap<String, Long> getHistoryMap() {
        LinkedHashMap<String, Long> map = new LinkedHashMap<>();
        String stored = getText(KEY_LOCKED_APPS);
        if (stored.length() == 0) {
            return map;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONArray entry = array.getJSONArray(i);
                map.put(entry.getString(0), entry.getLong(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static void setHistoryMap(LinkedHashMap<String, Long> map) {
        JSONArray array = new JSONArray();
        for (java.util.Map.Entry<String, Long> entry : map.entrySet()) {
            JSONArray pair = new JSONArray();
            pair.put(entry.getKey());
            pair.put(entry.getValue() == null ? 0L : entry.getValue().longValue());
            array.put(pair);
        }
        store().putString(KEY_LOCKED_APPS, array.toString());
    }

    /** Locks each of the packages, with the current time. */
    public static void addToHistory(Collection<String> packageNames) {
        synchronized (RecentHistory.class) {
            LinkedHashMap<String, Long> map = getHistoryMap();
            long now = System.currentTimeMillis();
            for (String packageName : packageNames) {
                if (packageName != null && packageName.length() > 0) {
                    map.put(packageName, now);
                }
            }
            setHistoryMap(map);
        }
    }

    public static boolean isInHistory(String packageName) {
        return getHistoryMap().containsKey(packageName);
    }

    public static int getLockedAppCount() {
        return getHistoryMap().size();
    }
}
