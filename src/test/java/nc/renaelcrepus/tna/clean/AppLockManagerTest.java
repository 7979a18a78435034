package nc.renaelcrepus.tna.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;

import com.oh.app.StartApp;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.applock.view.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.Collections;

/**
 * The lock engine, resumed at the app's start once usage access is granted, covers a locked app that comes to the
 * front with the lock screen until its pattern is drawn; after leaving the app it locks again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockManagerTest {
    private static final String NOTES = "com.example.notes";
    private final Application app = RuntimeEnvironment.getApplication();

    /** The activity comes to the front; the clock runs for the monitor's 100 ms polls. */
    public static void front(String pkg, String activity) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class)).addEvent(
                ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setClass(pkg + activity)
                        .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
        for (int i = 0; i < 6; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    public static boolean locked() {
        return AppColorCache.watcher != null && AppColorCache.watcher.lockAppView.isAttachedToWindow();
    }

    /** Draws through the nodes (0-8, rows of three) on the lock screen. */
    private static void draw(int... nodes) {
        LockPatternView view = AppColorCache.watcher.lockAppView.patternView;
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        for (int i = 0; i <= nodes.length; i++) {
            int node = nodes[Math.min(i, nodes.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == nodes.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (view.getWidth() - 3 * cell) / 2 + cell * (node % 3 + 0.5f),
                    (view.getHeight() - 3 * cell) / 2 + cell * (node / 3 + 0.5f), 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aLockedAppInFrontIsCoveredUntilItsPatternIsDrawn() throws Exception {
        RecentHistory.setPatternPassword("0125");
        RecentHistory.addToHistory(Collections.singletonList(NOTES));
        RecentHistory.setEnabledFlag(true);
        // the app's start-up task runs: the engine waits for usage access
        StartApp.installApp(app, NOTES, null);
        assertFalse(AppLockManager.INSTANCE.isRunning());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppLockManager.INSTANCE.isRunning());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        front(NOTES, ".Main");
        assertTrue(locked());
        assertEquals(NOTES, app.getContentResolver().call(Uri.parse("content://com.oh.app.topappmonitor"), "GET_TOP_APP", null, null)
                .getString("EXTRA_TOP_APP_PACKAGE_NAME"));
        assertEquals("notes", AppColorCache.watcher.lockAppView.titleAppName.getText().toString());
        draw(0, 3, 6, 7);
        assertTrue(locked());
        draw(0, 1, 2, 5);
        assertFalse(locked());

        front("com.example.launcher", ".Home");
        assertFalse(locked());
        front(NOTES, ".Main");
        assertTrue(locked());
    }
}
