/*
 * Keeps RecycleBinItemInfo records in a PrefsManager store under one key, shared through the
 * INSTANCE singleton. addToRecycleBin turns paths into records and appends them to the stored
 * list; getItems reads the same record back. Both reads fall back to an empty RecycleBinInfo, so
 * an empty store acts as an empty list.
 */
package nc.renaelcrepus.tna.clean;

import com.oh.app.modules.recyclebin.data.RecycleBinInfo;
import com.oh.app.modules.recyclebin.data.RecycleBinItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 回收站数据存储
 */
public final class RecycleBinStore {

    /**
     * 实例
     */
    public static final RecycleBinStore INSTANCE;
    /**
     * Alias of INSTANCE; both point to the single object created in the static block.
     */
    public static final RecycleBinStore instance;

    public static final PrefsManager storage;

    public static final String storageKey;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        INSTANCE = new RecycleBinStore();
        instance = INSTANCE;
        // storage and storageKey are fixed once at class load, and every read and write below goes
        // through this pair.
        storage = PrefsManager.factory.get(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * 添加文件删除记录
     */
    public final void addToRecycleBin(final List<String> pathList) {
        Preconditions.checkNotNullParameter(pathList, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final List<RecycleBinItemInfo> newItems = new ArrayList<>();
        for (final String path : pathList) {
            final File file = new File(path);
            // The length is read before the title lookup; File.length returns 0 for a missing
            // file, so such a path is still recorded with size 0 when a title is found.
            final long size = file.length();
            // moves the file into the bin; files that could not be moved are not recorded
            final String title = FileInfoUtils.getTitle(file);
            // Paths for which FileInfoUtils.getTitle returns null get no record.
            if (title == null) {
                continue;
            }

            final RecycleBinItemInfo newItem = new RecycleBinItemInfo(
                    path,
                    title,
                    System.currentTimeMillis(),
                    size
            );
            newItems.add(newItem);
        }

        // The whole stored record is loaded, extended and written back as one value, so earlier
        // records stay first; for example 2 stored items plus 3 paths, one without a title, write
        // 4 items.
        final RecycleBinInfo info = storage.getParcelable(storageKey,
                RecycleBinInfo.class,
                new RecycleBinInfo(new ArrayList<>()));
        Preconditions.checkNotNull(info);

        info.items.addAll(newItems);

        storage.putParcelable(storageKey, info);
    }

    /**
     * 获取记录
     */
    public final List<RecycleBinItemInfo> getItems() {
        final RecycleBinInfo info = storage.getParcelable(storageKey,
                RecycleBinInfo.class,
                new RecycleBinInfo(new ArrayList<>()));
        Preconditions.checkNotNull(info);
        // An empty store yields the fallback's empty list, not null.
        return info.items;
    }

}
