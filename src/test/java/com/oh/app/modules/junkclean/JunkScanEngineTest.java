package com.oh.app.modules.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.oh.clean.CleanService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nc.renaelcrepus.tna.clean.JunkCleanManager;

/**
 * The background engine runs its four scans at once and reports each and the end. Two of them stop at once on the
 * hidden rule database and one at the media query's hidden columns; the engine's 30 s guard ends that one.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkScanEngineTest {

    @Test
    public void fourScansRunAndTheEndIsReportedEvenWhenOneNeverAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, CleanService.class);
        CleanService service = Robolectric.buildService(CleanService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent().setComponent(name)));
        List<String> heard = new ArrayList<>();
        JunkCleanManager.INSTANCE.addListener(new JunkCleanManager.CleanListener() {
            @Override public void onProgress(long totalBytes) { }
            @Override public void onScanDone(int scanType) { heard.add("done " + scanType); }
            @Override public void onComplete(long cleanedBytes) { heard.add("complete"); }
        });

        JunkCleanManager.INSTANCE.startScan();
        assertTrue(JunkCleanManager.INSTANCE.isScanning());
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(JunkCleanManager.INSTANCE.isScanning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(JunkCleanManager.INSTANCE.isScanning());
        assertEquals(5, heard.size());
        assertEquals("complete", heard.get(4));
    }
}
