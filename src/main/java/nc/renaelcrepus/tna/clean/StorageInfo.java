/*
 * Reports storage sizes in bytes. The two primary-volume methods find the primary volume's path
 * through getVolumePath, which walks the StorageManager volume list by reflection, and then read
 * sizes from StatFs. The two external methods add the external storage directory's own figure to
 * the matching primary figure, but only when the storage state equals a decoded string. Each
 * public size method returns 0 on any exception, so callers cannot tell a failure from an empty
 * volume.
 */
package nc.renaelcrepus.tna.clean;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class StorageInfo {
    /**
     * Gets the primary volume path from the application context and asks StatFs for its total
     * size; any exception, including one propagated from getVolumePath, yields 0.
     */
    public static final long getPrimaryTotalBytes() {
        try {
            Context context = BaseApplication.appContext;
            Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            String primaryVolumePath = getVolumePath(context, true);
            StatFs primaryStatFs = new StatFs(primaryVolumePath);
            return primaryStatFs.getTotalBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Uses the same path lookup as getPrimaryTotalBytes, but reads StatFs.getAvailableBytes, the
     * space available to applications rather than all free blocks.
     */
    public static final long getPrimaryAvailableBytes() {
        try {
            Context context = BaseApplication.appContext;
            Preconditions.checkNotNull(context, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            String primaryVolumePath = getVolumePath(context, true);
            StatFs primaryStatFs = new StatFs(primaryVolumePath);
            return primaryStatFs.getAvailableBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static final long getExternalTotalBytes() {
        try {
            String externalState = Environment.getExternalStorageState();
            String mounted = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            File externalStorageDirectory = null;
            // The directory is fetched only when the storage state equals the decoded string;
            // otherwise it stays null and the method returns 0.
            if (Preconditions.isEqual(externalState, mounted)) {
                externalStorageDirectory = Environment.getExternalStorageDirectory();
            }
            if (externalStorageDirectory != null) {
                // The sum counts both figures: a directory reporting 64 GB plus a primary total of
                // 32 GB gives 96 GB, and a failed primary lookup adds 0.
                return externalStorageDirectory.getTotalSpace() + getPrimaryTotalBytes();
            }

            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static final long getExternalAvailableBytes() {
        try {
            String externalState = Environment.getExternalStorageState();
            String mounted = XorDecoder.decodeXor(new byte[]{}, new byte[]{});
            File externalStorageDirectory = null;
            if (Preconditions.isEqual(externalState, mounted)) {
                externalStorageDirectory = Environment.getExternalStorageDirectory();
            }
            if (externalStorageDirectory != null) {
                // Adds getUsableSpace, the space this process can write to, to the primary
                // available figure; a failed primary lookup contributes 0.
                return externalStorageDirectory.getUsableSpace() + getPrimaryAvailableBytes();
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // Looks up, via reflection, the path of the first storage volume whose primary flag matches isPrimary.
    public static final String getVolumePath(Context context, boolean isPrimary) {
        Object storageService = context
                .getSystemService(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
        if (storageService == null) {
            throw new NullPointerException(XorDecoder.decodeXor(new byte[]{},
                    new byte[]{}));
        }
        // A non-null service that is not a StorageManager throws ClassCastException here, which no
        // catch clause below handles, so it reaches the caller.
        StorageManager storageManager = (StorageManager) storageService;
        try {
            Class<?> classz = Class.forName(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));

            Preconditions.checkNotNull(classz, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Method getVolumeList = storageManager.getClass().getMethod(XorDecoder.decodeXor(new byte[]{},
                    new byte[]{}));
            Preconditions.checkNotNull(getVolumeList, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Method getPath = classz.getMethod(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNull(getPath, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            Method isPrimaryMethod = classz.getMethod(XorDecoder.decodeXor(new byte[]{},
                    new byte[]{}));
            Preconditions.checkNotNull(isPrimaryMethod, XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
            // The volume list comes back as an Object, so its length and elements are read through
            // java.lang.reflect.Array.
            Object invoke = getVolumeList.invoke(storageManager);
            int i = 0;
            // The counter advances only at the end of the body, after a non-matching volume. The
            // first volume whose flag equals isPrimary wins, so list order decides which path is
            // returned.
            for (int length = Array.getLength(invoke); i < length; length = length) {
                String path = null;
                Object storageObj = Array.get(invoke, i);
                Object pathObj = getPath.invoke(storageObj);
                // A null path or flag result throws NullPointerException, which none of the catch
                // clauses handle.
                if (pathObj == null) {
                    throw new NullPointerException(XorDecoder.decodeXor(new byte[]{}, new byte[]{}));
                }
                path = (String) pathObj;

                Object isPrimaryObj = isPrimaryMethod.invoke(storageObj);
                if (isPrimaryObj == null) {
                    throw new NullPointerException(XorDecoder.decodeXor(new byte[]{},
                            new byte[]{}));
                }
                boolean isPrimaryResult = (Boolean) isPrimaryObj;
                if (isPrimary == isPrimaryResult) {
                    return path;
                }
                i++;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Reached when the list is empty, when no volume matches, or after one of the four caught
        // reflection failures; the size methods then pass this null to StatFs inside their own
        // try.
        return null;
    }
}
