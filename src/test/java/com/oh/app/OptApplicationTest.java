package com.oh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.oh.minitools.ruler.RulerActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import java.util.List;

import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.PrefsManager;

/** Process start: the application sets up the main process; the start and the end of a session are announced. */
@RunWith(RobolectricTestRunner.class)
public class OptApplicationTest {

    @Test
    public void mainProcessStartsItsPartsAndAnnouncesTheFirstScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OptApplication);
        assertSame(app, BaseApplication.instance);
        assertSame(app.getApplicationContext(), PrefsManager.appContext);
        // the start-up task runs right after the application is created
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CrashReport.strategy.uploadProcess);
        assertNotNull(app.getContentResolver().call(Uri.parse("content://com.oh.app.userpresent"), "present", null, null));

        ActivityController<RulerActivity> first = Robolectric.buildActivity(RulerActivity.class).setup();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
        ActivityController<RulerActivity> second = Robolectric.buildActivity(RulerActivity.class).setup();
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        // 10 s after the last screen went away, the session's end is announced
        first.pause().stop();
        second.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(2, shadowOf(app).getBroadcastIntents().size());
    }
}
