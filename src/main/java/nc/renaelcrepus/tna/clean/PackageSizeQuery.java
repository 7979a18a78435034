/*
 * Reports the total storage of the data partition. At construction it also looks up, by
 * reflection, a method on the package manager's runtime class that takes a long and a
 * ResultContainer, and keeps it in packageStatsMethod.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.lang.reflect.Method;

public final class PackageSizeQuery {
    public static final String KEY = XorDecoder.decodeXor(new byte[] {}, new byte[] {});

    public final Context context;
    public Method packageStatsMethod;

    public final long getTotalStorageBytes() {
        File dataDirectory = Environment.getDataDirectory();
        long totalSpace;

        if (dataDirectory != null) {
            StatFs stat = new StatFs(dataDirectory.getPath());
            long blockCount = stat.getBlockCountLong();
            long blockSize = stat.getBlockSizeLong();
            // For example, 1,000,000 blocks of 4,096 bytes give 4,096,000,000 bytes; the long
            // getters keep large partitions from overflowing an int.
            totalSpace = blockCount * blockSize;
        } else {
            totalSpace = 0L;
        }

        return totalSpace;
    }

    public PackageSizeQuery() {
        Context context = BaseApplication.appContext;

        Preconditions.checkNotNullValue(context, XorDecoder.decodeXor(new byte[] {}, new byte[] {}));
        this.context = context;

        try {
            // getMethod finds only public methods; when none matches it throws, the catch swallows
            // the exception and packageStatsMethod stays null.
            Method method =
                this.context.getPackageManager().getClass()
                .getMethod(XorDecoder.decodeXor(new byte[] {}, new byte[] {}), new Class[] {
                        Long.TYPE, ResultContainer.class
                });
            this.packageStatsMethod = method;
            if (method != null) {
                method.setAccessible(true);
            }
        } catch (Exception e) {
            XorDecoder.decodeXor(new byte[] {}, new byte[] {});
            String msg = XorDecoder.decodeXor(new byte[] {}, new byte[] {}) + e;
        }

    }
}
