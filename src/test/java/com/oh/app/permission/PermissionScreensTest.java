package com.oh.app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.oh.app.R;
import com.oh.app.view.BottomButtonLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The permission list shows each special permission's state and asks for the missing ones. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void usageAccessMissing() {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
    }

    /** The started activities come back last first. */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String count(PermissionRequestActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_permission_count)).getText().toString();
    }

    @Test
    public void listShowsEachStateAndAsksForTheMissingOnes() {
        ActivityController<PermissionRequestActivity> controller = Robolectric.buildActivity(PermissionRequestActivity.class).setup();
        PermissionRequestActivity activity = controller.get();
        ViewGroup rows = activity.findViewById(R.id.ll_permissions);
        assertEquals(5, rows.getChildCount());
        // overlay, usage access and notification access are missing; background start and notifications are not
        assertEquals("3", count(activity));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.ivPermissionChecked).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.btnRequestPermission).getVisibility());

        rows.getChildAt(2).findViewById(R.id.btnRequestPermission).performClick();
        assertEquals(PermissionGuideActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next().getAction());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller.pause().resume();
        assertEquals(PermissionRequestActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("2", count(activity));

        // "grant all" asks for the rest one after the other
        ((BottomButtonLayout) activity.findViewById(R.id.btn_request_permission)).getFlashButton().performClick();
        next();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        next();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next().getAction());
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/x.Listener");
        controller.pause().resume();
        assertEquals(PermissionRequestActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("0", count(activity));
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void guidePlaysOverTheSettingsPageAndCloseOnTouch() {
        LottieTask.EXECUTOR = Runnable::run;
        ActivityController<PermissionRequestActivity> list = Robolectric.buildActivity(PermissionRequestActivity.class).setup();
        ViewGroup rows = list.get().findViewById(R.id.ll_permissions);
        rows.getChildAt(2).findViewById(R.id.btnRequestPermission).performClick();
        Intent guideIntent = next();
        next();
        list.pause();
        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class, guideIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the guide resuming over the settings page is not the user coming back
        assertNull(next());

        LottieAnimationView lottie = guide.findViewById(R.id.lottie_view);
        assertNotNull(lottie.getComposition());
        assertEquals(View.LAYER_TYPE_SOFTWARE, lottie.getLayerType());
        assertFalse(((TextView) guide.findViewById(R.id.tv_desc)).getText().toString().isEmpty());

        long now = SystemClock.uptimeMillis();
        guide.findViewById(R.id.touch_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(guide.isFinishing());
    }
}
