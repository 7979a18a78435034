package com.oh.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: runs the app under Robolectric as Android would (the host's part only).
 *
 *   mvn -q test -Dtest=StartApp -Dsteps='tap:agree_button;wait:1500;tap:open_button;tap:securityLayout;back' [-Dfiles=DIR] [-Dout=DIR]
 *
 * Steps: tap:&lt;view id name, visible text or link text&gt;, type:&lt;field id&gt;=&lt;text&gt;, clip:&lt;text&gt; (copies it), draw:&lt;pattern view id&gt;=&lt;nodes 0-8&gt;, front:&lt;package&gt; (that app comes to the front), back, wait:&lt;ms&gt;,
 * swipe (from the left edge: the drawer), sensor:&lt;type&gt;=&lt;values&gt; (a sensor reading), widget:&lt;provider class&gt; (the launcher places that widget). -Dwifi=SSID puts the device on that Wi-Fi network. After the start and each step it prints the
 * resumed screen's visible texts and writes step-N.png. -Dfiles copies a folder into the emulated external storage
 * and lists its files in MediaStore, as the media scanner would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowActivity.PermissionsRequest answered;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final java.util.ArrayDeque<Intent> queue = new java.util.ArrayDeque<>();
    /** The request code each started intent came with (-1: no result asked for). */
    private final java.util.Map<Intent, Integer> requestCodes = new java.util.IdentityHashMap<>();
    /** Each screen started for a result, with the screen that asked for it and the intent that started it. */
    private final java.util.Map<Activity, Object[]> resultTo = new java.util.HashMap<>();
    /** The ids of the home-screen widgets placed. */
    private final List<Integer> widgets = new ArrayList<>();
    private android.widget.Toast shownToast;
    private File out;
    private int step;

    @Test
    public void run() throws Exception {
        play(System.getProperty("steps", ""));
    }

    /** Starts the app, applies the steps and returns the screen on top at the end (null once the app has closed). */
    public Activity play(String steps) throws Exception {
        // endless animations: frames come as the clock moves, as on a device, not all at once
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        out = new File(System.getProperty("out", "target/run"));
        out.mkdirs();
        String files = System.getProperty("files");
        if (files != null) putFiles(new File(files));
        // the primary storage volume; the system measures each installed app's storage
        shadowOf(app.getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(
                new org.robolectric.shadows.StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal",
                        Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).setFsUuid(null).build());
        for (String pkg : System.getProperty("apps", "").split(",")) {
            if (pkg.isEmpty()) continue;
            // pkg=path: the app's APK is that file in the emulated storage
            String apk = pkg.contains("=") ? new File(Environment.getExternalStorageDirectory(), pkg.substring(pkg.indexOf('=') + 1)).getPath() : null;
            if (apk != null) pkg = pkg.substring(0, pkg.indexOf('='));
            File data = new File(Environment.getExternalStorageDirectory(), "Android/data/" + pkg);
            android.app.usage.StorageStats stats = org.robolectric.util.ReflectionHelpers.callConstructor(android.app.usage.StorageStats.class);
            org.robolectric.util.ReflectionHelpers.setField(stats, "cacheBytes", bytes(new File(data, "cache")));
            org.robolectric.util.ReflectionHelpers.setField(stats, "dataBytes", bytes(data));
            shadowOf(app.getSystemService(android.app.usage.StorageStatsManager.class)).addStorageStats(
                    android.os.storage.StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
            installApp(app, pkg, apk);
        }
        if (System.getProperty("wifi") != null) joinWifi(app, System.getProperty("wifi"));
        useMemory(app);
        // the battery: 76 %
        shadowOf(app.getSystemService(android.os.BatteryManager.class)).setIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY, 76);
        bindableServices();
        // the phone's motion and position sensors
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            shadowOf(app.getSystemService(SensorManager.class)).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(type));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        start(launcher);
        show("start");
        for (String s : steps.split(";")) {
            s = s.trim();
            if (s.isEmpty()) continue;
            if (s.equals("back")) back();
            else if (s.startsWith("wait:")) waitFor(Long.parseLong(s.substring(5)));
            else if (s.startsWith("tap:")) tap(s.substring(4));
            else if (s.startsWith("type:")) type(s.substring(5, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
            else if (s.startsWith("clip:")) app.getSystemService(android.content.ClipboardManager.class).setPrimaryClip(android.content.ClipData.newPlainText("text", s.substring(5)));
            else if (s.startsWith("draw:")) drawPattern(find(s.substring(5, s.indexOf('='))), s.substring(s.indexOf('=') + 1).chars().map(c -> c - '0').toArray());
            else if (s.startsWith("front:")) front(s.substring(6), ".MainActivity");
            else if (s.equals("swipe")) swipe();
            else if (s.startsWith("sensor:")) sense(s.substring(7, s.indexOf('=')), s.substring(s.indexOf('=') + 1).split(","));
            else if (s.startsWith("widget:")) placeWidget(s.substring(7));
            else throw new IllegalArgumentException("unknown step " + s);
            follow();
            show(s);
        }
        return top();
    }

    /** Installs a user app with a launcher activity (its label: the package name's last part; its APK: apk or none). */
    public static void installApp(Application app, String pkg, String apk) throws Exception {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new android.content.pm.ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        p.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        p.applicationInfo.sourceDir = p.applicationInfo.publicSourceDir = apk;
        shadowOf(app.getPackageManager()).installPackage(p);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // the system tells the running app, which caches the new app's info on its executor
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.fromParts("package", pkg, null)));
        shadowOf(Looper.getMainLooper()).idle();
        waitForPool();
    }

    /** A finger drawn over a pattern view's nodes (0-8, row by row). */
    public static void drawPattern(View view, int... nodes) {
        float size = Math.min(view.getWidth(), view.getHeight()), cell = size / 3;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == nodes.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, (view.getWidth() - size) / 2 + cell * (nodes[i] % 3 + 0.5f),
                    (view.getHeight() - size) / 2 + cell * (nodes[i] / 3 + 0.5f), 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Another app's activity comes to the front (a usage event); the clock runs for 600 ms, longer until the foreground monitor (its own thread) has seen it. */
    public static void front(String pkg, String activity) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.usage.UsageStatsManager.class)).addEvent(
                org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(pkg + activity)
                        .setTimeStamp(System.currentTimeMillis()).setEventType(android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED).build());
        for (int i = 0; i < 6 || i < 50 && !pkg.equals(nc.renaelcrepus.tna.clean.TopAppMonitor.INSTANCE.getTopPackage()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Lets the clock run in 50 ms steps until the screen starts another one; returns that intent (null if none). */
    public static Intent nextStarted(Activity activity, int steps) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < steps && next == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Waits (up to 5 s) until the app's thread pool has no task running or queued. */
    public static void waitForPool() throws InterruptedException {
        java.util.concurrent.ThreadPoolExecutor pool = nc.renaelcrepus.tna.clean.ExecutorHolder.executor;
        for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) Thread.sleep(10);
    }

    /** The device has 4 GB of memory, 2.5 GB of it in use. */
    public static void useMemory(Application app) {
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 1536L << 20;
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setMemoryInfo(memory);
    }

    /** The device is on this Wi-Fi network (WPA2, strong signal, 72 Mbps). */
    public static void joinWifi(Application app, String ssid) {
        android.net.wifi.WifiManager wifi = app.getSystemService(android.net.wifi.WifiManager.class);
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("02:11:22:33:44:55");
        shadowOf(info).setRssi(-50);
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setMacAddress("02:aa:bb:cc:dd:ee");
        shadowOf(wifi).setConnectionInfo(info);
        android.net.wifi.WifiConfiguration config = new android.net.wifi.WifiConfiguration();
        config.SSID = info.getSSID();
        config.allowedKeyManagement.set(android.net.wifi.WifiConfiguration.KeyMgmt.WPA_PSK);
        wifi.addNetwork(config);
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static long bytes(File f) {
        File[] in = f.listFiles();
        if (in == null) return f.length();
        long n = 0;
        for (File c : in) n += bytes(c);
        return n;
    }

    /** Copies the folder into external storage and gives MediaStore a row per file. */
    private void putFiles(File from) throws Exception {
        File root = Environment.getExternalStorageDirectory();
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DATE_ADDED});
        List<File> all = new ArrayList<>();
        try (var walk = Files.walk(from.toPath())) {
            walk.filter(Files::isRegularFile).forEach(p -> all.add(p.toFile()));
        }
        long id = 1;
        for (File f : all) {
            File to = new File(root, from.toPath().relativize(f.toPath()).toString());
            to.getParentFile().mkdirs();
            Files.copy(f.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            String mime = java.net.URLConnection.guessContentTypeFromName(f.getName());
            rows.addRow(new Object[]{id++, to.getPath(), to.getName(), to.length(), mime, to.lastModified() / 1000, to.lastModified() / 1000});
        }
        MediaRows.rows = rows;
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        System.out.println("files: " + all.size() + " put under " + root);
    }

    /**
     * The system creates the declared content providers when the process starts, and a bound service when it is
     * bound, handing its binder to the app: create each provider, register each service.
     */
    private void bindableServices() throws Exception {
        PackageInfo declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (android.content.pm.ProviderInfo p : declared.providers == null ? new android.content.pm.ProviderInfo[0] : declared.providers) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends android.content.ContentProvider> cls = (Class<? extends android.content.ContentProvider>) Class.forName(p.name);
                Robolectric.setupContentProvider(cls, p.authority);
            } catch (Throwable t) {
                System.out.println("provider " + p.name + " not available: " + t);
            }
        }
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        if (info.services == null) return;
        for (ServiceInfo s : info.services) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(s.name);
                ComponentName name = new ComponentName(app, cls);
                Service service = Robolectric.buildService(cls).create().get();
                IBinder binder = service.onBind(new Intent().setComponent(name));
                if (binder != null) shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, binder);
            } catch (Throwable t) {
                System.out.println("service " + s.name + " not available: " + t);
            }
        }
    }

    private void start(Intent intent) throws Exception {
        ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : r != null ? r.activityInfo.name : null;
        if (name == null || !name.startsWith("com.oh") && !name.startsWith("nc.")) {
            System.out.println("system screen: " + intent + " (a user who allows it, then back)");
            allow(intent.getAction());
            Intent over = queued();
            if (over != null && over.getComponent() != null && over.getComponent().getClassName().endsWith("PermissionGuideActivity")) {
                // the how-to overlay shows over the settings page; the user touches it away first
                start(queue.poll());
                show("over the settings page");
                long t = android.os.SystemClock.uptimeMillis();
                top().getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
                close(stack.remove(stack.size() - 1));
                stack.get(stack.size() - 1).restart().resume();
                return;
            }
            resumeTop();
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity top = top();
        if (top != null) {
            ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
            c.pause();
        }
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || r != null && r.activityInfo.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        if (top != null && top.getClass() == cls && !top.isFinishing() && singleTop) {
            stack.get(stack.size() - 1).newIntent(intent).resume();
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass() != cls || stack.get(i).get().isFinishing()) continue;
                while (stack.size() > i + 1) close(stack.remove(stack.size() - 1));
                stack.get(i).newIntent(intent).resume();
                return;
            }
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        if (top != null && requestCodes.getOrDefault(intent, -1) >= 0) resultTo.put(c.get(), new Object[]{top, intent});
        if (top != null) stack.get(stack.size() - 1).stop();
        stack.add(c);
        idle(20);
        if (c.get().getWindow().getDecorView().getViewRootImpl() != null) c.windowFocusChanged(true);
        // with an older window still open Robolectric keeps the focus there; the host gives it to the new top window
        if (!c.get().hasWindowFocus()) c.get().onWindowFocusChanged(true);
    }

    private void allow(String action) {
        if (action == null) return;
        String pkg = app.getPackageName();
        switch (action) {
            case Settings.ACTION_MANAGE_OVERLAY_PERMISSION: ShadowSettings.setCanDrawOverlays(true); break;
            case Settings.ACTION_USAGE_ACCESS_SETTINGS:
                shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class))
                        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), pkg, AppOpsManager.MODE_ALLOWED);
                break;
            case Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS:
                Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", pkg + "/" + pkg + ".Listener");
                break;
            case Settings.ACTION_APP_NOTIFICATION_SETTINGS:
                shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
                break;
            default:
        }
    }

    private void resumeTop() {
        if (stack.isEmpty()) return;
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        c.pause().resume();
    }

    /** Starts what the app asked for, answers its permission requests, and drops finished screens. */
    private void follow() throws Exception {
        for (int guard = 0; guard < 20; guard++) {
            idle(0);
            Activity top = top();
            if (top != null) {
                ShadowActivity.PermissionsRequest p = shadowOf(top).getLastRequestedPermission();
                if (p != null && p != answered) {
                    answered = p;
                    shadowOf(app).grantPermissions(p.requestedPermissions);
                    int[] granted = new int[p.requestedPermissions.length];
                    top.onRequestPermissionsResult(p.requestCode, p.requestedPermissions, granted);
                    continue;
                }
            }
            if (queued() != null) {
                start(queue.poll());
                continue;
            }
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
                continue;
            }
            boolean dropped = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    Activity done = stack.get(i).get();
                    close(stack.remove(i));
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart();
                    // the screen that asked for a result gets its code and data before it resumes
                    Object[] to = resultTo.remove(done);
                    if (to != null && !((Activity) to[0]).isDestroyed()) {
                        shadowOf((Activity) to[0]).receiveResult((Intent) to[1], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    }
                    if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).resume();
                    dropped = true;
                }
            }
            if (!dropped) return;
        }
    }

    /** The next activity the app started, in the order it started them. */
    private Intent queued() {
        List<Intent> fresh = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) fresh.add(0, i);
        if (top() != null) {
            for (ShadowActivity.IntentForResult r = shadowOf(top()).getNextStartedActivityForResult(); r != null; r = shadowOf(top()).getNextStartedActivityForResult()) {
                requestCodes.put(r.intent, r.requestCode);
            }
        }
        queue.addAll(fresh);
        return queue.peek();
    }

    private void close(ActivityController<? extends Activity> c) {
        try {
            c.pause().stop().destroy();
        } catch (RuntimeException alreadyGone) {
            System.out.println("closing " + c.get().getClass().getSimpleName() + ": " + alreadyGone);
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void idle(long ms) throws InterruptedException {
        // the looper's clock and the wall clock move together, as on a device
        for (long left = ms; left > 0; left -= 100) {
            long step = Math.min(left, 100);
            Thread.sleep(step);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A wait: the clock runs, and what the app opens meanwhile opens then and runs on. */
    private void waitFor(long ms) throws Exception {
        for (long left = ms; left > 0; left -= 100) {
            idle(Math.min(left, 100));
            follow();
        }
    }

    /** A finger from the screen's left edge across to its right (the way into a drawer). */
    private void swipe() throws InterruptedException {
        View decor = top().getWindow().getDecorView();
        float y = decor.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        for (int i = 1; i <= 10; i++) {
            idle(16);
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, decor.getWidth() * 0.1f * i, y, 0));
        }
        // the drawer settles frame by frame, as the screen is drawn
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            idle(16);
            decor.draw(frame);
        }
    }

    /** A reading of the sensor of that type (accelerometer, magnetic_field, ...) to the listeners the app registered for it. */
    private void sense(String type, String[] values) throws Exception {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor sensor = sensors.getDefaultSensor(Sensor.class.getField("TYPE_" + type.toUpperCase()).getInt(null));
        float[] v = new float[values.length];
        for (int i = 0; i < v.length; i++) v[i] = Float.parseFloat(values[i]);
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(sensor, v)
                .setTimestamp(android.os.SystemClock.elapsedRealtimeNanos()).build(), sensor);
        idle(100);
    }

    /** The launcher places a widget of the app's provider with that class name, in the initial layout its info names. */
    private void placeWidget(String provider) throws Exception {
        for (android.content.pm.ActivityInfo r : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers) {
            if (!r.name.endsWith("." + provider)) continue;
            int info = app.getPackageManager().getReceiverInfo(new ComponentName(app, r.name), PackageManager.GET_META_DATA).metaData.getInt("android.appwidget.provider");
            android.content.res.XmlResourceParser xml = app.getResources().getXml(info);
            while (xml.next() != android.content.res.XmlResourceParser.START_TAG) { }
            int layout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
            @SuppressWarnings("unchecked")
            Class<? extends android.appwidget.AppWidgetProvider> cls = (Class<? extends android.appwidget.AppWidgetProvider>) Class.forName(r.name);
            int id = shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).createWidget(cls, layout);
            idle(100);
            widgets.add(id);
            return;
        }
        throw new IllegalArgumentException("no widget provider " + provider);
    }

    /** What the launcher shows of that widget now. */
    private View widget(int id) {
        return shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).getViewFor(id);
    }

    /** The dialog showing over the screen on top (one of a screen below stays hidden behind it). */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        android.content.Context owner = d.getContext();
        while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) owner = ((android.content.ContextWrapper) owner).getBaseContext();
        return !(owner instanceof Activity) || owner == top() ? d : null;
    }

    private void back() {
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else if (top() != null) top().onBackPressed();
    }

    /** The windows the app puts over everything (such as the lock screen), topmost first. */
    private List<View> overlays() {
        List<View> over = new ArrayList<>();
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(WindowManager.class))).getViews()) {
            if (v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) over.add(0, v);
        }
        return over;
    }

    /** The view with that id name on top: over the screen, in the dialog, else in the screen. */
    private View find(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        List<View> roots = new ArrayList<>(overlays());
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            List<View> all = new ArrayList<>();
            withId(root, id, all);
            if (!all.isEmpty()) return all.get(0);
        }
        throw new IllegalArgumentException("nothing with id " + name);
    }

    private void tap(String what) {
        List<View> roots = new ArrayList<>(overlays());
        if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
        if (top() != null) roots.add(top().getWindow().getDecorView());
        for (int w : widgets) roots.add(widget(w));
        int nth = what.contains("#") ? Integer.parseInt(what.substring(what.indexOf('#') + 1)) : 1;
        if (what.contains("#")) what = what.substring(0, what.indexOf('#'));
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        for (View root : roots) {
            List<View> all = new ArrayList<>();
            if (id != 0) withId(root, id, all);
            View v = all.size() >= nth ? all.get(nth - 1) : null;
            if (v == null) v = byText(root, what);
            if (v != null) {
                // the finger reaches the view touched, else a button the layout wraps, else the nearest view above that takes clicks
                View p = v;
                if (!v.performClick() && !clickChild(v)) {
                    while (!p.isClickable() && p.getParent() instanceof View) p = (View) p.getParent();
                    p.performClick();
                }
                return;
            }
            if (link(root, what)) return;
        }
        throw new IllegalArgumentException("nothing to tap: " + what);
    }

    /** Types the text into the screen's text field with that id. */
    private void type(String field, String text) {
        int id = app.getResources().getIdentifier(field, "id", app.getPackageName());
        ((TextView) top().findViewById(id)).setText(text);
    }

    private static void withId(View v, int id, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) into.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, into);
    }

    /** A layout that wraps its button (the button's own text may be hidden): the button takes the tap. */
    private static boolean clickChild(View v) {
        if (!(v instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View child = ((ViewGroup) v).getChildAt(i);
            if (child.hasOnClickListeners() && child.performClick() || clickChild(child)) return true;
        }
        return false;
    }

    /** A link in a text (a clickable span over exactly that text) takes the tap, as the text's link handling passes it on. */
    private static boolean link(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText() instanceof android.text.Spanned) {
            android.text.Spanned s = (android.text.Spanned) ((TextView) v).getText();
            for (android.text.style.ClickableSpan span : s.getSpans(0, s.length(), android.text.style.ClickableSpan.class)) {
                if (text.contentEquals(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)))) {
                    span.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (link(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void texts(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
    }

    private void show(String label) throws Exception {
        Activity top = top();
        String screen = top == null ? "(no screen: the app has closed)" : top.getClass().getName();
        List<String> seen = new ArrayList<>();
        Bitmap shot = null;
        // drawn first: the texts are those of the laid-out screen, as the user sees it
        if (top != null) {
            View decor = top.getWindow().getDecorView();
            shot = draw(decor, null);
            texts(decor, seen);
        }
        Dialog d = dialog();
        if (d != null) {
            List<String> inDialog = new ArrayList<>();
            shot = draw(d.getWindow().getDecorView(), shot);
            texts(d.getWindow().getDecorView(), inDialog);
            seen.add("[dialog] " + inDialog);
        }
        for (View over : overlays()) {
            List<String> onTop = new ArrayList<>();
            texts(over, onTop);
            seen.add("[over the screen] " + onTop);
        }
        for (int w : widgets) {
            List<String> onHome = new ArrayList<>();
            texts(widget(w), onHome);
            seen.add("[widget] " + onHome);
        }
        System.out.println("== " + (step) + " " + label + " -> " + screen);
        System.out.println("   " + seen);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) System.out.println("   [toast] " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        shownToast = toast;
        if (shot != null) {
            try (FileOutputStream f = new FileOutputStream(new File(out, "step-" + step + ".png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
        }
        step++;
    }

    private Bitmap draw(View v, Bitmap under) {
        int w = under != null ? under.getWidth() : 1080;
        int h = under != null ? under.getHeight() : 1920;
        Bitmap b = under != null ? under : Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (under == null) {
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, w, h);
        } else {
            v.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        }
        Canvas c = new Canvas(b);
        if (under != null) c.translate((w - v.getMeasuredWidth()) / 2f, (h - v.getMeasuredHeight()) / 2f);
        v.draw(c);
        return b;
    }

    /** The media scanner's table: every file put in, whatever media kind is asked for. */
    public static final class MediaRows extends android.content.ContentProvider {
        static MatrixCursor rows;

        @Override public boolean onCreate() { return true; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // no projection, or an empty one, asks for every column (as MediaStore's own query builder reads it)
            String[] columns = projection != null && projection.length > 0 ? projection : rows.getColumnNames();
            MatrixCursor out = new MatrixCursor(columns);
            for (rows.moveToPosition(-1); rows.moveToNext(); ) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    int c = rows.getColumnIndex(columns[i]);
                    row[i] = c < 0 ? null : rows.getType(c) == android.database.Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(c) : rows.getString(c);
                }
                out.addRow(row);
            }
            return out;
        }

        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }
}
