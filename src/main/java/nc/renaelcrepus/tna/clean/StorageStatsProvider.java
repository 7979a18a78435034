/*
 * Reads one app's cache, code and data sizes from StorageStatsManager on the first storage volume.
 * The constructor resolves the system services and the volume UUID once, and sets available once a
 * UUID is found. getStorageInfo then queries stats for the current user and fills an
 * AppStorageInfo. It returns null when setup fell short or the query throws.
 */
package nc.renaelcrepus.tna.clean;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import com.oh.clean.data.AppStorageInfo;

import java.util.List;
import java.util.UUID;

/**
 * 使用 高版本 Android StorageStatsManager 查询应用的 缓存，代码量 和 数据 大小
 */
public final class StorageStatsProvider implements AppStorageSource {
    public static final String TAG =
            XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    public StorageStatsManager statsManager;

    public UUID storageUuid;

    /**
     * Set only after storageUuid is assigned; statsManager may still be null, which getStorageInfo
     * checks separately.
     */
    public boolean available = false;

    public StorageStatsProvider(Context context) {
        Preconditions.checkParameterNotNull(context,
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        Preconditions.checkResultNotNull(context.getPackageManager(),
                XorDecoder.decodeXor(new byte[]{},
                        new byte[]{}));
        // Typed look-ups: the service names are hidden strings.
        StorageManager manager = context.getSystemService(StorageManager.class);
        if (manager != null) {
            statsManager = context.getSystemService(StorageStatsManager.class);
            List<StorageVolume> storageVolumes = manager.getStorageVolumes();
            Preconditions.checkResultNotNull(storageVolumes,
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // An empty volume list or a null first entry leaves available false.
            if (!storageVolumes.isEmpty()) {
                StorageVolume primaryStorageVolume = storageVolumes.get(0);
                if (primaryStorageVolume != null) {
                    String uuid = primaryStorageVolume.getUuid();
                    // The primary internal volume reports no UUID, so an empty or null value maps
                    // to StorageManager.UUID_DEFAULT; otherwise the string is parsed, and a
                    // malformed one throws out of the constructor.
                    storageUuid = TextUtils.isEmpty(uuid) ? StorageManager.UUID_DEFAULT : UUID.fromString(uuid);
                    available = true;
                }
            }
        }
    }

    @Override
    public boolean hasStorageInfo(String pkgName) {
        Preconditions.checkParameterNotNull(pkgName, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        // Always false, whatever package is given.
        return false;
    }

    @Override
    public AppStorageInfo getStorageInfo(String packageName) {
        Preconditions.checkParameterNotNull(packageName,
                XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (!available) {
            return null;
        }
        if (null == storageUuid ||
                null == statsManager) {
            return null;
        }

        try {
            Preconditions.checkNotNull(statsManager);
            Preconditions.checkNotNull(storageUuid);
            // Stats for other packages need usage access; without it, or for an unknown package,
            // the call throws and the catch below leads to null.
            StorageStats stats =
                    statsManager.queryStatsForPackage(storageUuid, packageName,
                            android.os.Process.myUserHandle());
            Preconditions.checkResultNotNull(stats,
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            AppStorageInfo info = new AppStorageInfo();
            info.setPackageName(packageName);
            info.setName(PathResolver.instance.getAppName(packageName));
            info.cacheSize = stats.getCacheBytes();
            info.codeSize = stats.getAppBytes();
            // totalSize gets the data bytes only, not app plus cache.
            info.totalSize = stats.getDataBytes();
            return info;
        } catch (Throwable e) {
            // Every failure, including one from the app-name lookup, is printed and ends in a null
            // return.
            e.printStackTrace();
            String message =
                    XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + e;
        }
        return null;

    }
}
