/*
 * Persists junk-scan results and cleanup totals in one named PrefStore, reached through the
 * INSTANCE singleton. Each freshness check pairs a stored version with
 * ConfigCache.getSessionCount() and a stored timestamp with a 30-minute window, so cached data
 * counts only within the same session value and half hour. recordCleanup is the only method that
 * writes; the scan keys are only read here.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.junkclean.data.AppJunkInfoData;
import com.oh.clean.data.AppJunkInfo;

import java.util.List;

public final class JunkCleanCache {

    public static final JunkCleanCache INSTANCE = new JunkCleanCache();

    /**
     * Key names are decoded once at class load, and the aliases below share these same strings.
     */
    public static final String prefsName = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String scanTimeKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String lastTimeKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String cleanTimeKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String cleanBytesKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String versionKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String scanVersionKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String spareKeyA = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String spareKeyB = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String junkInfoKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String spareKeyC = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String totalBytesKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
    public static final String lastCleanTimeKey = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    // The same names as the scan engine and the detail screen use them.
    public static final String PREFS_NAME = prefsName;
    public static final String PREF_NAME = prefsName;
    public static final String KEY_VERSION = versionKey;
    public static final String KEY_SCAN_TIME = scanTimeKey;
    public static final String KEY_TOTAL_SIZE = lastTimeKey;
    public static final String KEY_CACHE_INFOS = junkInfoKey;
    public static final String KEY_STORAGE_INFOS = spareKeyA;
    public static final String KEY_JUNK_INFOS = spareKeyB;
    public static final String KEY_RESIDUAL_INFOS = spareKeyC;
    public static final String KEY_LAST_CLEAN_TIME = lastCleanTimeKey;

    /**
     * Reads the parcelled AppJunkInfoData, falling back to a freshly constructed instance when
     * nothing is stored, and returns that object's infos list directly.
     */
    public List<AppJunkInfo> getJunkInfos() {
        PrefStore prefStore = PrefStore.Companion.getInstance(prefsName);
        AppJunkInfoData data = prefStore.getParcelable(junkInfoKey, AppJunkInfoData.class, new AppJunkInfoData());
        Preconditions.checkNotNull(data);
        List<AppJunkInfo> infos = data.infos;
        return infos;
    }

    /**
     * Valid only when the stored version equals the current session count and the scan timestamp
     * is at most 1,800,000 ms (30 min) old; e.g. a scan 29 minutes ago passes and one 31 minutes
     * ago fails. Missing keys default to -1 and 0, so an unwritten timestamp makes the elapsed
     * time huge and the check fails.
     */
    public boolean isCacheValid() {
        PrefStore prefStore = PrefStore.Companion.getInstance(prefsName);
        int version = ConfigCache.getSessionCount();
        return version == prefStore.getInt(versionKey, -1)
                && (System.currentTimeMillis() - prefStore.getLong(scanTimeKey, 0)) <= 30 * 60 * 1000;
    }
    // The total junk size the last scan found (JunkCleanManager stores it under KEY_TOTAL_SIZE).
    public long getTotalJunkSize() {
        PrefStore prefStore = PrefStore.Companion.getInstance(prefsName);
        return prefStore.getLong(KEY_TOTAL_SIZE, 0);
    }

    public long getScanTime() {
        return getTotalJunkSize();
    }
    /**
     * Same test as isCacheValid, but against scanVersionKey and cleanTimeKey, the timestamp
     * recordCleanup writes, so it tracks how recently a cleanup ran.
     */
    public boolean isScanCacheValid() {
        PrefStore prefStore = PrefStore.Companion.getInstance(prefsName);
        int version = ConfigCache.getSessionCount();
        return version == prefStore.getInt(scanVersionKey, -1)
                && (System.currentTimeMillis() - prefStore.getLong(cleanTimeKey, 0)) <= 30 * 60 * 1000;
    }

    /**
     * Delegates to recordCleanup with no extra work.
     */
    public void addCleanedSize(long cleanSize) {
        recordCleanup(cleanSize);
    }

    /**
     * Stamps the cleanup time, stores this run's byte count, then adds it to the running total;
     * e.g. a stored total of 500 plus a 200-byte cleanup leaves 700 under totalBytesKey and 200
     * under cleanBytesKey.
     */
    public void recordCleanup(long cleanSize) {
        PrefStore prefStore = PrefStore.Companion.getInstance(prefsName);
        prefStore.putLong(cleanTimeKey, System.currentTimeMillis());
        prefStore.putLong(cleanBytesKey, cleanSize);
        long allCleanSize = prefStore.getLong(totalBytesKey, 0);
        allCleanSize += cleanSize;
        prefStore.putLong(totalBytesKey, allCleanSize);
    }
}
