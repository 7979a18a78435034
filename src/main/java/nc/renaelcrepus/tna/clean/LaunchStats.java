/*
 * Keeps launch statistics in a preference store obtained from PrefsManager by name: a launch count
 * plus first and last timestamps as longs. The store name and every key are decoded once, during
 * class initialization, before any method can run. recordLaunch writes its timestamp and
 * increments the count; setLastRecordTime writes one long; the two getters read one long each,
 * passing 0 as the default.
 */
package nc.renaelcrepus.tna.clean;

/**
 * APP 启动统计：在本地记录启动次数及启动时间。
 */
public final class LaunchStats
{
    /**
     * Name of the store every method opens; this initializer runs before the static block because
     * static initializers run in textual order.
     */
    public static final String storeName = StringDecoder.decodeXor(new byte[]{}, new byte[]{});

    public static final String countKey;

    public static final String firstKey;

    public static final String lastKey;

    public static final String reserveKey;

    public static final String extraReserveKey;

    static
    {
        // decoded values that are not kept
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        countKey = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        firstKey = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        lastKey = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        reserveKey = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        extraReserveKey = StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
        StringDecoder.decodeXor(new byte[]{}, new byte[]{});
    }

    /**
     * Writes timeStamp under firstKey on each call, then raises the stored count by one through a
     * read, an add and a write.
     */
    public static final void recordLaunch(long timeStamp)
    {
        PrefsManager.INSTANCE.getStore(storeName).putLong(firstKey, timeStamp);

        // The default of 0 means the first call stores a count of 1; the store is fetched again
        // for each access instead of being kept in a local.
        int count = PrefsManager.INSTANCE.getStore(storeName).getInt(countKey, 0);
        // An int count wraps to a negative value once it passes Integer.MAX_VALUE.
        count++;
        PrefsManager.INSTANCE.getStore(storeName).putInt(countKey, count);
    }

    public static final void setLastRecordTime(long timeStamp)
    {
        PrefsManager.INSTANCE.getStore(storeName).putLong(lastKey, timeStamp);
    }

    public static final long getLastRecordTime()
    {
        return PrefsManager.INSTANCE.getStore(storeName).getLong(lastKey, 0L);
    }

    public static final long getFirstRecordTime()
    {
        return PrefsManager.INSTANCE.getStore(storeName).getLong(firstKey, 0L);
    }
}
