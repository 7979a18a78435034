package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.junkclean.data.AppJunkInfoData;
import com.oh.clean.data.AppJunkInfo;

import java.util.List;

public final class JunkCleanCache {

    public static final JunkCleanCache INSTANCE = new JunkCleanCache();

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

    public List<AppJunkInfo> getJunkInfos() {
        PrefStore prefStore = PrefStore.Companion.getInstance(prefsName);
        AppJunkInfoData data = prefStore.getParcelable(junkInfoKey, AppJunkInfoData.class, new AppJunkInfoData());
        Preconditions.checkNotNull(data);
        List<AppJunkInfo> infos = data.infos;
        return infos;
    }

    public boolean isCacheValid() {
        PrefStore prefStore = PrefStore.Companion.getInstance(prefsName);
        int version = ConfigCache.getVersion();
        return version == prefStore.getInt(versionKey, -1)
                || (System.currentTimeMillis() - prefStore.getLong(scanTimeKey, 0)) <= 30 * 60 * 1000;
    }
    public long getScanTime() {
        PrefStore prefStore = PrefStore.Companion.getInstance(prefsName);
        return prefStore.getLong(lastTimeKey, 0);
    }
    public boolean isScanCacheValid() {
        PrefStore prefStore = PrefStore.Companion.getInstance(prefsName);
        int version = ConfigCache.getVersion();
        return version == prefStore.getInt(scanVersionKey, -1)
                || (System.currentTimeMillis() - prefStore.getLong(cleanTimeKey, 0)) <= 30 * 60 * 1000;
    }

    public void recordCleanup(long cleanSize) {
        PrefStore prefStore = PrefStore.Companion.getInstance(prefsName);
        prefStore.putLong(cleanTimeKey, System.currentTimeMillis());
        prefStore.putLong(cleanBytesKey, cleanSize);
        long allCleanSize = prefStore.getLong(totalBytesKey, 0);
        allCleanSize += cleanSize;
        prefStore.putLong(totalBytesKey, allCleanSize);
    }
}
