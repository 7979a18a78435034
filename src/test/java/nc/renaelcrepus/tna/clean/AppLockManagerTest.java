package nc.renaelcrepus.tna.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;

import com.oh.app.StartApp;
import com.oh.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The lock engine, resumed at the app's start once usage access is granted, covers a locked app that comes to the
 * front with the lock screen until its pattern is drawn; after leaving the app it locks again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockManagerTest {
    private static final String NOTES = "com.example.notes";
    private final Application app = RuntimeEnvironment.getApplication();

    public static boolean locked() {
        return AppColorCache.watcher != null && AppColorCache.watcher.lockAppView.isAttachedToWindow();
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

        StartApp.front(NOTES, ".Main");
        assertTrue(locked());
        assertEquals(NOTES, app.getContentResolver().call(Uri.parse("content://com.oh.app.topappmonitor"), "GET_TOP_APP", null, null)
                .getString("EXTRA_TOP_APP_PACKAGE_NAME"));
        assertEquals("notes", AppColorCache.watcher.lockAppView.titleAppName.getText().toString());
        StartApp.drawPattern(AppColorCache.watcher.lockAppView.patternView, 0, 3, 6, 7);
        assertTrue(locked());
        StartApp.drawPattern(AppColorCache.watcher.lockAppView.patternView, 0, 1, 2, 5);
        assertFalse(locked());

        StartApp.front("com.example.launcher", ".Home");
        assertFalse(locked());
        StartApp.front(NOTES, ".Main");
        assertTrue(locked());
    }
}
