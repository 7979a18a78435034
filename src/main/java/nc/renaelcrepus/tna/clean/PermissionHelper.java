/*
 * Reports the state of a fixed set of app permissions as small integer codes, and offers helpers
 * for overlay, usage access and the app settings screen. checkPermission dispatches on which
 * decrypted constant it receives and on RomDetector's flags. It then answers from content-provider
 * queries, from AppOpsManager reached by reflection in checkAppOp, or from Settings calls. A
 * failed content query can fall back to queryAutoStartStatus or queryCursorStatus, and the queries
 * and reflective calls catch their exceptions and return a code. Every method reads
 * BaseApplication.appContext and assumes it is non-null.
 */
package nc.renaelcrepus.tna.clean;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class PermissionHelper {

    /**
     * Decrypted once during class initialisation. checkPermission matches its argument against
     * these with equals, so callers must pass one of these values.
     */
    public static final String PERMISSION_NOTIFICATION_LISTENER;
    public static final String PERMISSION_OVERLAY;
    public static final String PERMISSION_BACKGROUND_POPUP;
    public static final String PERMISSION_AUTO_START;
    public static final String PERMISSION_POP_UP;
    public static final String PERMISSION_USAGE_ACCESS;
    public static final String PERMISSION_LOCK_SCREEN;

    static {
        StringCipher.decrypt(new byte[]{},
                new byte[]{});
        PERMISSION_NOTIFICATION_LISTENER = StringCipher.decrypt(new byte[]{},
                new byte[]{});
        PERMISSION_OVERLAY = StringCipher.decrypt(new byte[]{},
                new byte[]{});
        PERMISSION_BACKGROUND_POPUP = StringCipher.decrypt(new byte[]{},
                new byte[]{});
        PERMISSION_AUTO_START = StringCipher.decrypt(new byte[]{}, new byte[]{});
        PERMISSION_POP_UP = StringCipher.decrypt(new byte[]{}, new byte[]{});
        PERMISSION_USAGE_ACCESS = StringCipher.decrypt(new byte[]{}, new byte[]{});
        PERMISSION_LOCK_SCREEN = StringCipher.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Reads the first row of a content query filtered by this app's package name. It returns 0
     * when the chosen column holds 0, 1 for any other value, and 2 when the cursor is null, has no
     * rows, or the query or read throws.
     */
    public static int queryAutoStartStatus() {
        int ret = 2;
        Cursor cursor = null;
        Uri uri = Uri.parse(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        String selection = StringCipher.decrypt(new byte[]{}, new byte[]{});
        String[] selectionArgs = new String[]{
                BaseApplication.appContext.getPackageName()
        };
        try {
            cursor = BaseApplication.appContext.getContentResolver().query(
                    uri, null, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int autoStartCode = cursor.getInt(cursor.getColumnIndex(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                ret = autoStartCode == 0 ?
                        0 :
                        1;
            }
        } catch (Exception e) {
            // the status stays unknown
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Codes returned: 0 or 1 come from a provider value, an app-op mode or a Settings check. 2 and
     * 3 are returned for the fixed cases and failures traced below.
     */
    public static int checkPermission(String permission) {
        // Null or empty input returns 3 without touching any constant.
        if (TextUtils.isEmpty(permission)) {
            return 3;
        }
        if (PERMISSION_NOTIFICATION_LISTENER.equals(permission)) {
            return new NotificationHelper(BaseApplication.appContext).isNotificationEnabled() ? 0 : 1;
        }
        if (PERMISSION_USAGE_ACCESS.equals(permission)) {
            // Usage access is not actually queried: RomOne or RomFour devices get 2 and all others
            // get 3.
            return (RomDetector.instance.isRomOne() || RomDetector.instance.isRomFour()) ? 2 : 3;
        } else if (PERMISSION_LOCK_SCREEN.equals(permission)) {
            // The lock-screen permission always reports 2, whatever the device.
            return 2;
        } else if (PERMISSION_OVERLAY.equals(permission)) {
            // On RomFour at API 23 or later, the provider is consulted before
            // Settings.canDrawOverlays would be.
            if (RomDetector.instance.isRomFour() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Uri uri = Uri.parse(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                Cursor cursor = null;
                String selection = StringCipher.decrypt(new byte[]{}, new byte[]{});
                String[] selectionArgs = new String[]{
                        BaseApplication.appContext.getPackageName()
                };
                int ret = 2;
                try {
                    cursor = BaseApplication.appContext.getContentResolver().query(uri, null, selection, selectionArgs, null);
                    // A column value of 0 gives 0 and any other value gives 1.
                    if (cursor != null && cursor.moveToFirst()) {
                        ret = cursor.getInt(cursor.getColumnIndex(StringCipher.decrypt(new byte[]{}, new byte[]{}))) == 0 ? 0 : 1;
                    } else {
                        // if cursor is null or empty we fall back to the second query method
                        ret = queryAutoStartStatus();
                    }
                } catch (Exception e) {
                    // A failing query also falls back, so the fallback's 0, 1 or 2 becomes the
                    // answer.
                    ret = queryAutoStartStatus();
                } finally {
                    // Closes this cursor even when the result came from the fallback, which opens
                    // and closes its own cursor.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return ret;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Other devices at API 23 or later use the platform check directly: allowed gives
                // 0, otherwise 1.
                return Settings.canDrawOverlays(BaseApplication.appContext) ? 0 : 1;
            } else {
                // the brand checks do not change the result
                if (!Build.BRAND.equalsIgnoreCase(StringCipher.decrypt(new byte[]{}, new byte[]{}))) {
                    Build.BRAND.equalsIgnoreCase(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
                // Below API 23, the app-op lookup decides, returning checkAppOp's 0 to 3
                // unchanged.
                return checkAppOp(PERMISSION_OVERLAY);
            }
        } else if (PERMISSION_POP_UP.equals(permission)) {
            if (RomDetector.instance.isRomTwo()) {
                return checkAppOp(PERMISSION_POP_UP);
            } else {
                if (RomDetector.instance.isRomFour()) {
                    Uri uri = Uri.parse(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    Cursor cursor = null;
                    String selection = StringCipher.decrypt(new byte[]{},
                            new byte[]{});
                    String[] selectionArgs = new String[]{
                            BaseApplication.appContext.getPackageName()
                    };
                    // 3 is only a starting value: every path below assigns ret before it is
                    // returned.
                    int ret = 3;
                    try {
                        cursor = BaseApplication.appContext.getContentResolver().query(uri, null, selection, selectionArgs, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            // A nonzero column value gives 1 and zero gives 0.
                            ret = 0 != cursor.getInt(cursor.getColumnIndex(StringCipher.decrypt(new byte[]{}, new byte[]{}))) ? 1 : 0;
                        } else {
                            // Reached when the cursor is null or has no rows: an empty cursor
                            // gives 2, a null cursor gives 0.
                            ret = (cursor != null) ? 2 : 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ret = 2;
                    }
                    // Runs after the catch as well, so a cursor opened before a failed read is
                    // still closed.
                    if (cursor != null) {
                        cursor.close();
                    }

                    return ret;

                } else if (RomDetector.instance.isRomThree()) {
                    // RomThree devices always report 3 for this permission.
                    return 3;
                } else if(RomDetector.instance.isRomOne()){
                    int status = checkAppOp(PERMISSION_POP_UP);
                    // RomOne turns a reflection failure (3) into 2; the default branch below
                    // passes checkAppOp's result through unchanged.
                    return status == 3 ? 2 : status;
                }else {
                    return checkAppOp(PERMISSION_POP_UP);
                }
            }
        } else if (PERMISSION_BACKGROUND_POPUP.equals(permission)) {
            // Background pop-up uses the app-op lookup on every device.
            return checkAppOp(PERMISSION_BACKGROUND_POPUP);
        } else if (PERMISSION_AUTO_START.equals(permission)) {
            if (RomDetector.instance.isRomTwo()) {
                // RomTwo, like RomThree below, always reports 2 for auto-start.
                return 2;
            } else {
                if (RomDetector.instance.isRomOne()) {
                    int status = checkAppOp(PERMISSION_AUTO_START);
                    return status == 3 ? 2 : status;
                } else if (RomDetector.instance.isRomFour()) {

                    Uri uri = Uri.parse(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    Cursor cursor = null;
                    String selection = StringCipher.decrypt(new byte[]{}, new byte[]{});
                    String[] selectionArgs = new String[]{
                            BaseApplication.appContext.getPackageName()
                    };
                    int ret = 2;
                    try {
                        cursor = BaseApplication.appContext.getContentResolver().query(uri, null, selection, selectionArgs, null);
                        // if cursor is null we support double query methods
                        if (cursor == null) {
                            ret = queryCursorStatus();
                        } else {
                            if (cursor.moveToFirst()) {
                                ret = 0 != cursor.getInt(cursor.getColumnIndex(StringCipher.decrypt(new byte[]{}, new byte[]{}))) ? 1 : 0;
                            } else {
                                // An empty cursor gives 2 with no fallback, unlike a null cursor.
                                ret = 2;
                            }
                        }

                    } catch (Exception e) {
                        // A query or read that throws also uses the secondary probe.
                        ret = queryCursorStatus();
                    }
                    if (cursor != null) {
                        cursor.close();
                    }


                    return ret;
                } else if (RomDetector.instance.isRomThree()) {
                    return 2;
                } else {
                    // Devices not matched by any RomDetector flag use the app-op lookup.
                    return checkAppOp(PERMISSION_AUTO_START);
                }
            }
        } else {
            // Any unrecognised permission string returns 3.
            return 3;
        }
    }


    /**
     * Secondary probe that only checks whether the query yields a row for this package. A row
     * gives 0 and no row gives 1; a null cursor or an exception gives 2. No column value is read.
     */
    public static int queryCursorStatus() {
        int ret = 2;
        Uri uri = Uri.parse(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        String selection = StringCipher.decrypt(new byte[]{}, new byte[]{});
        String[] selectionArgs = new String[]{
                BaseApplication.appContext.getPackageName()
        };
        Cursor cursor = null;

        try {
            cursor = BaseApplication.appContext.getContentResolver().query(uri, null, selection, selectionArgs, null);
            if (null == cursor) {
                // The early return still runs the finally block, which has nothing to close.
                return 2;
            } else {
                if (cursor.moveToNext()) {
                    ret = 0;
                } else {
                    ret = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = 2;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    /**
     * Looks up an op code in a static AppOpsManager field named by a decrypted prefix plus the
     * permission string. It passes that code to a reflected (int, int, String) method with this
     * process's uid and package name. MODE_ALLOWED gives 0, any other mode gives 1, a missing
     * service gives 2, and any reflection failure gives 3.
     */
    public static int checkAppOp(String permission) {
        Context context = BaseApplication.appContext;
        AppOpsManager ops = (AppOpsManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        if (ops == null) {
            return 2;
        }
        Class c = ops.getClass();
        try {
            Field type = c.getDeclaredField(StringCipher.decrypt(new byte[]{}, new byte[]{}) + permission);
            // The field is static, so the object passed to get is ignored; the value is unboxed to
            // an int op code.
            int m = (int) type.get(Integer.class);
            Method method = c.getMethod(StringCipher.decrypt(new byte[]{}, new byte[]{}), int.class, int.class, String.class);
            int res = (int) method.invoke(ops, m, Process.myUid(), context.getPackageName());
            return res == AppOpsManager.MODE_ALLOWED ? 0 : 1;
        } catch (Throwable e) {
            // Catches Throwable, so reflection errors such as a missing field or method also
            // become 3 instead of propagating.
            return 3;
        }
    }


    /**
     * From API 23 the platform overlay check decides. Below that, a reflected (int, int, String)
     * method is called, and only MODE_ALLOWED counts as granted.
     */
    public static boolean hasOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(BaseApplication.appContext);
        } else {
            boolean isUsed = false;
            try {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    AppOpsManager ops = (AppOpsManager) BaseApplication.appContext.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    Method method = ops.getClass().getMethod(StringCipher.decrypt(new byte[]{}, new byte[]{}),
                            int.class, int.class, String.class);
                    int op = 24;
                    // Op code 24 is passed unchanged with Binder.getCallingUid, which outside an
                    // incoming binder call is this process's own uid.
                    int res = (int) method.invoke(ops, op, Binder.getCallingUid(), BaseApplication.appContext.getPackageName());
                    isUsed = res == AppOpsManager.MODE_ALLOWED;
                } else {
                    AppOpsManager appOpsManager = (AppOpsManager) BaseApplication.appContext.getSystemService(StringCipher.decrypt(new byte[]{},
                            new byte[]{}));
                    int mode = appOpsManager.checkOp(StringCipher.decrypt(new byte[]{}, new byte[]{}), Binder.getCallingUid(),
                            BaseApplication.appContext.getPackageName());
                    isUsed = (mode == AppOpsManager.MODE_ALLOWED);
                }
            } catch (Exception e) {
                // Any failure leaves isUsed false, so errors read as no permission.
                e.printStackTrace();
            }

            return isUsed;
        }
    }


    /**
     * Checks the usage-stats app op for this app's own uid and package with checkOpNoThrow:
     * MODE_ALLOWED gives true, other modes or any exception give false.
     */
    public static boolean checkUsageStatsPermission() {
        boolean isUsed = false;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            PackageManager pm = BaseApplication.appContext.getPackageManager();
            boolean isEnable = false;
            List resolveList = pm.queryIntentActivities(new Intent(StringCipher.decrypt(new byte[]{}, new byte[]{})), PackageManager.MATCH_DEFAULT_ONLY);
            isEnable = resolveList.size() > 0;
            // On API 21 exactly, if no activity resolves the decrypted intent action, the method
            // returns true without checking the op.
            if (!isEnable) {
                return true;
            }
        }
        try {
            ApplicationInfo info = BaseApplication.appContext.getPackageManager().getApplicationInfo(BaseApplication.appContext.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) BaseApplication.appContext.getSystemService(StringCipher.decrypt(new byte[]{},
                    new byte[]{}));
            String opStr = StringCipher.decrypt(new byte[]{}, new byte[]{});
            int mode = appOpsManager.checkOpNoThrow(opStr, info.uid, info.packageName);
            isUsed = (mode == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            isUsed = false;
        }

        return isUsed;
    }

    public static boolean lacksUsageStatsPermission() {
        return !checkUsageStatsPermission();
    }

    /**
     * Below API 23 this is always false, whatever hasOverlayPermission would report.
     */
    public static boolean lacksOverlayPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasOverlayPermission();
    }

    /**
     * Opens a settings screen for this package using a decrypted action and a URI built from a
     * decrypted scheme and the package name.
     */
    public static boolean openAppSettings(Context activity) {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            localIntent.setData(Uri.fromParts(StringCipher.decrypt(new byte[]{}, new byte[]{}), activity.getPackageName(), null));
            // SINGLE_TOP with CLEAR_TOP reuses a matching activity already in the task instead of
            // stacking a new one.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(localIntent);

            // True only means startActivity returned; any exception, such as no matching activity,
            // yields false.
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
