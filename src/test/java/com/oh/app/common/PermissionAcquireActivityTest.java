package com.oh.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.oh.app.R;
import com.oh.app.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/** First run: the missing special permissions are asked for one after the other, then the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class PermissionAcquireActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The next settings page asked for (its how-to overlay is started after it, so it comes back first). */
    private Intent next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent != null && intent.getAction() == null && intent.getComponent().getClassName().endsWith("PermissionGuideActivity")
                ? shadowOf(app).getNextStartedActivity() : intent;
    }

    @Test
    public void asksForEachMissingPermissionInTurnThenOpensTheMainScreen() {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ActivityController<PermissionAcquireActivity> controller = Robolectric.buildActivity(PermissionAcquireActivity.class).setup();
        PermissionAcquireActivity activity = controller.get();
        activity.findViewById(R.id.open_button).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next().getAction());

        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next().getAction());

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/x.Listener");
        controller.pause().resume();
        List<String> started = new ArrayList<>();
        for (Intent intent = next(); intent != null; intent = next()) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue(started.contains(MainActivity.class.getName()));
        assertTrue(activity.isFinishing());
    }
}
