package com.oh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.oh.minitools.ruler.RulerActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import nc.renaelcrepus.tna.clean.BaseApplication;
import nc.renaelcrepus.tna.clean.PrefsManager;

/** Process start: the application sets up the main process, and the first screen of a session is announced. */
@RunWith(RobolectricTestRunner.class)
public class OptApplicationTest {

    @Test
    public void mainProcessStartsItsPartsAndAnnouncesTheFirstScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OptApplication);
        assertSame(app, BaseApplication.instance);
        assertSame(app.getApplicationContext(), PrefsManager.appContext);
        assertTrue(CrashReport.strategy.uploadProcess);

        Robolectric.buildActivity(RulerActivity.class).setup();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
        Robolectric.buildActivity(RulerActivity.class).setup();
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }
}
