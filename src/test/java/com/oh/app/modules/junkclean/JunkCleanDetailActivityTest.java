package com.oh.app.modules.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;

import com.oh.app.modules.donepage.DonePageLitePreActivity;
import com.oh.app.modules.junkclean.view.ScanPoleView;
import com.oh.app.view.FlashButton;
import com.oh.clean.data.AppJunkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import nc.renaelcrepus.tna.clean.JunkCleanManager;

/**
 * The junk list by category, and cleaning it from the exit guard. The scans themselves stop at hidden names (the rule
 * database's cipher, the media query's columns), so the found junk is given to the engine's result lists here.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static AppJunkInfo found(File file, String pkg, String name) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[4096]);
        AppJunkInfo info = new AppJunkInfo();
        info.setPackageName(pkg);
        info.setAppLabel("");
        info.setDisplayName(name);
        info.setFilePath(file.getPath());
        info.size = file.length();
        return info;
    }

    private static void click(Dialog dialog, int id) {
        assertTrue(dialog.findViewById(id).performClick());
    }

    @Test
    public void backAsksToCleanFirstAndCleaningDeletesTheListedJunkThenShowsTheDonePage() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File leftover = new File(root, "Android/data/com.gone.app/files/left.dat");
        File log = new File(root, "logs/app.log");
        File kept = new File(root, "Pictures/keep.jpg");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), new byte[100]);
        JunkCleanManager.residualInfos.add(found(leftover, "com.gone.app", "files"));
        JunkCleanManager.junkInfos.add(found(log, "", "log"));

        ActivityController<JunkCleanDetailActivity> controller = Robolectric.buildActivity(JunkCleanDetailActivity.class).setup();
        JunkCleanDetailActivity activity = controller.get();
        assertEquals(8192L, activity.totalSize);
        activity.onBackPressed();
        Dialog cleanFirst = ShadowDialog.getLatestDialog();
        click(cleanFirst, com.clean.iandroidh.scts.hawk.R.id.confirm_button);
        for (int i = 0; i < 20 && (leftover.exists() || log.exists()); i++) Thread.sleep(50);
        assertFalse(leftover.exists());
        assertFalse(log.exists());
        assertTrue(kept.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(DonePageLitePreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theScanPoleTellsOnceThatItsDotsHaveFaded() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ScanPoleView pole = new ScanPoleView(screen, null);
        screen.setContentView(pole);
        int[] finished = {0};
        pole.listener = () -> finished[0]++;
        // not scanning, and all 40 dots dead: the first frame ends it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, finished[0]);
    }

    @Test
    public void closingTheScreenEndsTheFlashAndTheScanPole() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ActivityController<JunkCleanDetailActivity> controller = Robolectric.buildActivity(JunkCleanDetailActivity.class).setup();
        // not scanning: the clean button flashes from 0.8 s on, without end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FlashButton button = controller.get().bottomButtonLayout.getFlashButton();
        ValueAnimator first = button.flashAnimator;
        // nothing checked, then checked again within one flash: the first flash makes way for the new one
        controller.get().bottomButtonLayout.setPositive(false);
        controller.get().bottomButtonLayout.setPositive(true);
        assertFalse(first.isRunning());
        assertTrue(button.flashAnimator.isRunning());
        // as the screen runs the pole while a scan goes on
        ScanPoleView pole = controller.get().scanPoleView;
        pole.restart();
        controller.pause().stop().destroy();
        assertFalse(button.flashAnimator.isRunning());
        assertFalse(pole.animator.isRunning());
    }
}
