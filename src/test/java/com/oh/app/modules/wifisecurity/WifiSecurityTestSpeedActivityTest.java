package com.oh.app.modules.wifisecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.oh.app.R;

import com.oh.app.modules.donepage.promote.DonePagePromoteActivity;
import com.oh.app.modules.wifisecurity.view.ArcView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import nc.renaelcrepus.tna.clean.SizeAnimator;

/**
 * The speed test (nothing in the app starts it): the download phase over the test addresses, the upload figures, and
 * the stability chart, then the done page with stability, download and upload. The addresses are hidden strings, so
 * the download is 0; the stability command is one too, so the test hands its reading to the screen as the command's
 * output would.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSecurityTestSpeedActivityTest {

    @Test
    public void thePhasesEndOnTheDonePageWithTheFigures() throws Exception {
        WifiSecurityTestSpeedActivity speed = Robolectric.buildActivity(WifiSecurityTestSpeedActivity.class).setup().get();
        StabilityTextUpdater.updateStability(speed, 23);
        Intent done = null;
        for (int i = 0; i < 300 && done == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            done = shadowOf(speed).getNextStartedActivity();
        }

        // with the usage-access and overlay permissions not given, the done page comes after its promotion page
        assertEquals(DonePagePromoteActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(speed.isFinishing());
        // the figures the done page is given: download (0 without addresses) and upload (the download plus 200-300 KB/s)
        assertTrue(((TextView) speed.findViewById(R.id.stabilityTitleView)).getText().toString().contains("23"));
        assertEquals(0, speed.currentSpeed);
        assertTrue(speed.totalSpeed >= 204800L && speed.totalSpeed <= 307200L);
    }

    @Test
    public void aResetWhileTheDialStillClimbsBringsItBackToZero() {
        Application app = RuntimeEnvironment.getApplication();
        // the animations run frame by frame with the clock, as on a device
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ArcView arc = new ArcView(app, null);
        SizeAnimator dash = new SizeAnimator(new TextView(app), new TextView(app));
        arc.animateTo(100f, false);
        dash.animateTo(4L << 20, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        arc.animateTo(0f, true);
        dash.animateTo(0L, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0f, arc.sweepAngle, 0f);
        assertEquals(0L, dash.currentValue);
    }
}
