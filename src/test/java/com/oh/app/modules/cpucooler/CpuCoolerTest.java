package com.oh.app.modules.cpucooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.donepage.list.DonePageListActivity;
import com.oh.app.view.BottomButtonLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.List;

import nc.renaelcrepus.tna.clean.AppProcessInfo;
import nc.renaelcrepus.tna.clean.ExpiryTracker;
import nc.renaelcrepus.tna.clean.ItemSpec;

/**
 * CPU cooler: the scan hands the running apps, all selected, to the list (and keeps them there as it stops); Cool
 * Down stops the selected apps and ends on the done page.
 */
@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theScanHandsTheRunningAppsToTheList() throws Exception {
        StartApp.installApp(app, "com.example.game", null);
        StartApp.installApp(app, "com.example.chat", null);
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ActivityController<CpuScanActivity> scan = Robolectric.buildActivity(CpuScanActivity.class).setup();
        assertEquals(CpuDetailActivity.class.getName(), StartApp.nextStarted(scan.get(), 400).getComponent().getClassName());
        scan.pause().stop();
        assertEquals(List.of("com.example.game", "com.example.chat"), ExpiryTracker.names);
        assertEquals(2, ExpiryTracker.items.size());
    }

    @Test
    public void coolDownStopsTheSelectedAppsAndEndsOnTheDonePage() throws Exception {
        StartApp.installApp(app, "com.example.game", null);
        ExpiryTracker.items.add(new ItemSpec(new AppProcessInfo("com.example.game", 0)));
        ExpiryTracker.names.add("com.example.game");
        CpuDetailActivity detail = Robolectric.buildActivity(CpuDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) detail.findViewById(R.id.cpuHeaderCountLabel)).getText().toString());

        ((BottomButtonLayout) detail.findViewById(R.id.bottomButtonLayout)).getFlashButton().performClick();
        Intent done = StartApp.nextStarted(detail, 100);
        assertTrue(done.getComponent().getClassName().startsWith("com.oh.app.modules.donepage."));
        // the result page is headed by the degrees cooled
        int degrees = done.<DonePageUtils.DoneParam>getParcelableExtra(DonePageUtils.EXTRA_PARAM).pageType;
        Activity page = Robolectric.buildActivity(DonePageListActivity.class, done).setup().get();
        assertEquals(String.valueOf(degrees), ((TextView) page.findViewById(R.id.size_label)).getText().toString());
        assertEquals("com.example.game", shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());
        assertTrue(detail.isFinishing());
    }
}
