package nc.renaelcrepus.tna.clean;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.text.TextUtils;

import com.oh.app.modules.externalalert.ExternalAlertActivity;
import com.oh.app.modules.notificationorganizer.NotificationOrganizerService;
import com.oh.clean.data.AppJunkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class AutoCleanManager {

    public static final AutoCleanManager INSTANCE = new AutoCleanManager();

    public static AlertItem currentTask;

    public static final String historyKey = AlertHelper.getResolvedActivityPackage();

    public static String topPackage = "";
    public static String excludedPackage = "";

    public static final long cooldownMillis;


    static {
        final String hoursKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long hours = (long) RemoteConfig.getFloat(1.0F,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), hoursKey);
        // The remote value is given in hours
        cooldownMillis = hours * 60 * 60 * 1000;

        final BaseApplication app = BaseApplication.instance;

        final Ref.BooleanRef cancelFlag = new Ref.BooleanRef();
        cancelFlag.element = true;

        final BroadcastReceiver networkReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Ignores the first broadcast received after registration
                if (cancelFlag.element) {
                    cancelFlag.element = false;
                    return;
                }

                if (isDisabled(AutoCleanManager.INSTANCE)) {
                    return;
                }

                final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean connectedToWifi = false;
                if (cm != null && cm.getActiveNetworkInfo() != null) {
                    final NetworkInfo info = cm.getActiveNetworkInfo();
                    connectedToWifi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
                }
                if (connectedToWifi) {
                    final AutoCleanManager manager = AutoCleanManager.INSTANCE;
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    DebugLog.log();

                    final DefaultSettings task = new DefaultSettings();

                    if (manager.isBelowLimit(task)) {
                        manager.runTask(task);
                    }
                }
            }
        };
        {
            final IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            app.registerReceiver(networkReceiver, filter);
        }

        final BroadcastReceiver packageReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (isDisabled(AutoCleanManager.INSTANCE)) {
                    return;
                }

                if (!TextUtils.equals(intent.getAction(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return;
                }

                final String replacingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (intent.getBooleanExtra(replacingKey, false)) {
                    return;
                }

                final Uri data = intent.getData();
                if (data == null) {
                    return;
                }

                final String packageName = data.getSchemeSpecificPart();

                if (TextUtils.isEmpty(packageName)) {
                    return;
                }

                final AutoCleanManager manager = AutoCleanManager.INSTANCE;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.log();

                final PackageTask task = new PackageTask(packageName, 0L, 2);

                boolean callback = false;
                final Iterable<AppJunkInfo> junkInfos = JunkCleanCache.INSTANCE.getJunkInfos();
                final List<AppJunkInfo> matches = new ArrayList<>();
                for (AppJunkInfo item : junkInfos) {
                    if (Objects.equals(item.packageName, task.packageName)) {
                        matches.add(item);
                    }
                }
                if (!matches.isEmpty() && matches.get(0).size != 0L) {
                    task.size = matches.get(0).size;
                    callback = true;
                } else {
                    JunkCleanManager.INSTANCE.startScan();
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                if (callback) {
                    manager.runTask(task);
                }
            }
        };
        {
            final IntentFilter filter = new IntentFilter();
            filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
            filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            app.registerReceiver(packageReceiver, filter);
        }

        final TopAppMonitor.TopAppListener topAppFastListener = new TopAppMonitor.TopAppListener() {

            @Override
            public void onTopAppChanged(String packageName, String className) {
                if (isDisabled(AutoCleanManager.INSTANCE)) {
                    return;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                AutoCleanManager.topPackage = packageName;

                if (!TextUtils.equals(topPackage, historyKey)) {
                    if (!TextUtils.equals(packageName, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        AutoCleanManager.excludedPackage = packageName;
                    }
                    return;
                }

                if (TextUtils.equals(app.getPackageName(), excludedPackage)) {
                    return;
                }

                if (excludedPackage.length() <= 0) {
                    return;
                }

                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                DebugLog.log();

                final List<Condition2> tasks = Arrays.asList(new Condition2[]{
                        new PhoneBoostAlert(0, 1),
                        new OptionsPreset(),
                        new AppJunkAlert(0L, 1),
                        new NotificationAlert(0, 1)});

                final List<Condition2> sortedTasks = ListUtils.sortedCopy(
                        CollectionsKt.filter(tasks, new ConditionFilter<>()),
                        new ConditionSorter<>());

                final AutoCleanManager manager = AutoCleanManager.INSTANCE;

                for (final Condition2 task : sortedTasks) {
                    if (task instanceof PhoneBoostAlert) {
                        final PhoneBoostAlert t = (PhoneBoostAlert) task;
                        if (!manager.isOutOfCooldown(t) || !manager.isBelowLimit(t)) {
                            continue;
                        }
                        manager.getIntConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        t.runningCount = ProcessManager.getRunningApps().size();
                        if (t.runningCount < manager.getIntConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), 7)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            continue;
                        }
                    } else if (task instanceof OptionsPreset) {
                        final OptionsPreset t = (OptionsPreset) task;
                        if (!manager.isOutOfCooldown(t) || !manager.isBelowLimit(t)) {
                            continue;
                        }
                        final float limit = manager.getFloatConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), 20.0F);
                        if (!(RemoteBatteryClient.INSTANCE.getBatteryLevel() <= limit)) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            RemoteBatteryClient.INSTANCE.getBatteryLevel();
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            continue;
                        }
                    } else if (task instanceof AppJunkAlert) {
                        final AppJunkAlert t = (AppJunkAlert) task;
                        if (!manager.isOutOfCooldown(t) || !manager.isBelowLimit(t)) {
                            continue;
                        }
                        boolean callback = false;
                        // The remote value is given in megabytes
                        final long limit = (long) manager.getFloatConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), 50.0F) * 1024 * 1024;
                        final long junkSize = JunkCleanCache.INSTANCE.getTotalJunkSize();
                        if (junkSize == 0L) {
                            JunkCleanManager.INSTANCE.startScan();
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else if (junkSize >= limit) {
                            t.junkSize = junkSize;
                            callback = true;
                        } else {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        if (!callback) {
                            continue;
                        }
                    } else if (task instanceof NotificationAlert) {
                        final NotificationAlert t = (NotificationAlert) task;
                        if (!manager.isOutOfCooldown(t) || !manager.isBelowLimit(t)) {
                            continue;
                        }
                        final int limit = manager.getIntConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), 20);
                        final NotificationListenerService service = NotificationOrganizerService.instance;
                        if (service == null) {
                            continue;
                        }
                        final int count = service.getActiveNotifications().length;
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (count >= limit) {
                            t.count = count;
                        } else {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            continue;
                        }
                    } else {
                        continue;
                    }

                    AutoCleanManager.INSTANCE.runTask(task);
                    return;
                }
            }
        };
        TopAppMonitor.listeners.add(topAppFastListener);
        TopAppMonitor.INSTANCE.register(1000L, AutoCleanManager.class.getName());
    }

    public static final boolean isDisabled(AutoCleanManager mew) {
        return RemoteConfig.getBoolean(false,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final boolean isOutOfCooldown(AlertItem item) {
        if (System.currentTimeMillis() - AlertHelper.prefs.getLong(AlertHelper.timeKey, 0L) <= cooldownMillis) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            item.getClass().getSimpleName();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        return true;
    }

    public final boolean isBelowLimit(AlertItem item) {
        final String limitKey = item instanceof DefaultSettings
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
        final int limit = getIntConfig(limitKey, 3);

        if (AlertHelper.getShownCountToday(item) >= limit) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            item.getClass().getSimpleName();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        return true;
    }

    public final void runTask(final AlertItem task) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        task.getClass().getSimpleName();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        task.getId();
        DebugLog.log();

        AutoCleanManager.currentTask = task;

        final MainHandler mainHandler = new MainHandler();

        if (task.getTimeKey().length() > 0) {
            AlertHelper.recordShownTime(task, System.currentTimeMillis());
        }
        if (task.getCountKey().length() > 0) {
            AlertHelper.incrementShownCount(task);
        }

        mainHandler.handler.post(() -> MainHandler.showAlert(mainHandler, task));
    }

    public final float getFloatConfig(String key, float defaultValue) {
        return RemoteConfig.getFloat(defaultValue,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), key);
    }

    public final int getIntConfig(String key, int defaultValue) {
        return RemoteConfig.getInt(defaultValue,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), key);
    }

    /** Shows the alert card from the main thread. */
    public static final class MainHandler {
        public final Handler handler = new Handler(Looper.getMainLooper());

        // Opens ExternalAlertActivity over whatever app is in front, unless a newer alert replaced the task.
        public static void showAlert(MainHandler mainHandler, AlertItem task) {
            if (AutoCleanManager.currentTask != task) {
                return;
            }
            final Context context = BaseApplication.appContext;
            final Intent intent = new Intent(context, ExternalAlertActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
