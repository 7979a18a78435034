/*
 * Lists other apps' processes and kills them. getRunningApps takes one of two routes. On Android N
 * and later it returns one AppProcessInfo per installed app that is not this app, not a system app
 * and not stopped. Before N it walks the process list, skips this app and system apps, groups
 * processes by name and sums each group's memory. killApps takes one such entry and stops it three
 * ways: killBackgroundProcesses, a reflective ActivityManager method called with the package name,
 * and killProcess on each stored pid. Both methods read BaseApplication.appContext, which must be
 * set first.
 */
package nc.renaelcrepus.tna.clean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.oh.memory.process.models.AndroidAppProcess;
import com.oh.memory.process.models.Statm;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ProcessManager {
    public static final String TAG = XorDecoder.decodeXor(new byte[]{}, new byte[]{});

    public static List<AppProcessInfo> getRunningApps() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ArrayList list = new ArrayList();
            Context appContext = BaseApplication.appContext;
            // 128 is PackageManager.GET_META_DATA. The loop covers every installed application,
            // not only the ones currently running.
            Iterator it = appContext.getPackageManager().getInstalledApplications(128).iterator();
            while (it.hasNext()) {
                ApplicationInfo info = (ApplicationInfo) it.next();
                // Skips this app, system apps and stopped apps
                if (!TextUtils.equals(info.packageName, appContext.getPackageName()) && !TextUtils.isEmpty(info.packageName) && (info.flags & 0x200001) == 0) {
                    // No pid is added on this route, so killApps for such an entry can only act
                    // through the package-name calls.
                    list.add(new AppProcessInfo(info.packageName, 0));
                }
            }
            return list;
        }
        ArrayList<AppProcessInfo> arrayList1 = new ArrayList<>();
        Iterator<AndroidAppProcess> processIterator = ProcessListProvider.getProcesses().iterator();
        while (processIterator.hasNext()) {
            AndroidAppProcess process = processIterator.next();

            try {
                // The process name is used as a package name below. A name that is not a package
                // throws NameNotFoundException, leaves isSystemApp false, and so is kept.
                String processName = process.getProcessName();

                if (!TextUtils.equals(processName, BaseApplication.appContext.getPackageName())) {
                    PackageManager pm = BaseApplication.appContext.getPackageManager();
                    boolean isSystemApp = false;
                    try {
                        ApplicationInfo appInfo = pm.getApplicationInfo(processName, PackageManager.GET_META_DATA);
                        isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    if (!isSystemApp) {
                        AppProcessInfo processInfo = null;
                        // This linear search merges processes with the same name into one entry.
                        // For example, two processes named the same give one AppProcessInfo
                        // holding both pids and their summed memory, and the first one seen sets
                        // the priority.
                        for (AppProcessInfo info : arrayList1) {
                            if (TextUtils.equals(processName, info.packageName)) {
                                processInfo = info;
                                break;
                            }
                        }
                        if (processInfo == null) {
                            processInfo = new AppProcessInfo(processName, process.priority);
                            arrayList1.add(processInfo);
                        }
                        processInfo.pids.add(Integer.valueOf(process.pid));
                        Statm ultraman = new Statm(String.format(Locale.ENGLISH, XorDecoder.decodeXor(new byte[]{}, new byte[]{}), Integer.valueOf(process.pid)));
                        // The second statm field times 1024 is added to the entry's memory; a
                        // value of 2500 adds 2,560,000. If reading or parsing throws, the catch
                        // below skips the rest of this process, but its pid was already added in
                        // the step above.
                        processInfo.memory += Long.parseLong(ultraman.fields[1]) * 1024L;
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                        XorDecoder.decodeXor(new byte[]{}, new byte[]{});
                        Formatter.formatFileSize(BaseApplication.appContext, Long.parseLong(ultraman.fields[1]) * 1024L);
                    }
                }
            } catch (Exception e) {
                // A failure for one process is logged and the loop moves on, so one unreadable
                // process does not end the listing.
                e.printStackTrace();
                String message = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + e;
            }
        }
        return arrayList1;
    }

    public static void killApps(AppProcessInfo appProcessInfo) {
        // A null manager ends the call before any kill attempt.
        ActivityManager activityManager = BaseApplication.appContext.getSystemService(ActivityManager.class);
        if (activityManager == null) {
            return;
        }
        try {
            // Each of the three kill steps has its own try, so a failure in one (for example a
            // SecurityException from a missing permission) still lets the later steps run.
            activityManager.killBackgroundProcesses(appProcessInfo.packageName);
        } catch (Exception e) {
            e.printStackTrace();
            String message = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + appProcessInfo.packageName
                    + XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + e;
        }
        try {
            // The method is looked up on the runtime class, with one String parameter.
            // getDeclaredMethod sees only methods declared on that exact class, and a miss throws
            // NoSuchMethodException, which is caught below.
            Method declaredMethod = activityManager.getClass().getDeclaredMethod(XorDecoder.decodeXor(new byte[]{}, new byte[]{}), String.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(activityManager, appProcessInfo.packageName);
        } catch (Exception e) {
            e.printStackTrace();
            String message = XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + appProcessInfo.packageName
                    + XorDecoder.decodeXor(new byte[]{}, new byte[]{}) + e;
        }
        for (Integer num : appProcessInfo.pids) {
            // Only positive pids reach killProcess, so 0 or negative values are skipped.
            if (num.intValue() > 0) {
                try {
                    android.os.Process.killProcess(num.intValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
