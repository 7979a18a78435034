package com.oh.app.modules.applock.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.applock.lockscreen.SecurityQuestionSetActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import nc.renaelcrepus.tna.clean.AppLockGroup;
import nc.renaelcrepus.tna.clean.AppLockItem;
import nc.renaelcrepus.tna.clean.ExecutorHolder;
import nc.renaelcrepus.tna.clean.RecentHistory;

/**
 * The App Lock home: the locked apps and the others, a tap moving an app between them; the dialog asking for the
 * permissions the lock needs, and the prompt to set a security question. (The first test runs first: it is the one
 * whose app list comes from the home's own background load.)
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppLockHomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void pass(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static List<String> names(AppLockGroup group) {
        List<String> names = new ArrayList<>();
        for (AppLockItem item : group.items) names.add(item.packageName);
        return names;
    }

    /** Taps the row; an app's row then moves to the other group (once its lock animation is done). */
    private static void tap(AppLockHomeActivity home, Object row, AppLockGroup to) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(home.adapter.getPositionOf(row)).itemView.performClick();
        for (int i = 0; i < 100 && to != null && !to.items.contains(row); i++) pass(50);
        pass(100);
    }

    private void lock(String pkg) throws Exception {
        StartApp.installApp(app, pkg, null);
        RecentHistory.setPatternPassword("0125");
        RecentHistory.addToHistory(Collections.singletonList(pkg));
    }

    @Test
    public void a_theHomeListsTheLockedAppsAndTheOthersAndATapMovesAnAppAcross() throws Exception {
        lock("com.example.notes");
        StartApp.installApp(app, "com.example.maps", null);
        // the app cache is not ready yet (its executor busy): the home loads the other apps in the background
        CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < ExecutorHolder.executor.getCorePoolSize(); i++) ExecutorHolder.executor.execute(() -> {
            try { busy.await(); } catch (InterruptedException e) { }
        });
        AppLockHomeActivity home = Robolectric.buildActivity(AppLockHomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.progressBar.getVisibility());
        busy.countDown();
        for (int i = 0; i < 100 && home.progressBar.getVisibility() == View.VISIBLE; i++) pass(50);
        assertEquals(Arrays.asList("com.example.notes"), names(home.lockedGroup));
        assertEquals(Arrays.asList("com.example.maps"), names(home.appsGroup)); // not the own app
        assertEquals("1", home.lockCountText.getText().toString());

        tap(home, home.appsGroup, null); // opens the other apps
        AppLockItem maps = home.appsGroup.items.get(0);
        tap(home, maps, home.lockedGroup);
        AppLockItem notes = home.lockedGroup.items.get(0);
        tap(home, notes, home.appsGroup);
        assertEquals(Arrays.asList("com.example.maps"), names(home.lockedGroup));
        assertEquals(Arrays.asList("com.example.notes"), names(home.appsGroup));
        assertEquals(Arrays.asList("com.example.maps"), new ArrayList<>(RecentHistory.getHistoryMap().keySet()));
        assertEquals("1", home.lockCountText.getText().toString());
        assertEquals(0, home.pendingCount);
        assertEquals(0f, ((RecyclerView) home.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(home.adapter.getPositionOf(notes)).itemView.getTranslationX(), 0f);
    }

    @Test
    public void b_theHomeAsksForUsageAccessAndASecurityQuestion() throws Exception {
        lock("com.example.notes");
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<AppLockHomeActivity> controller = Robolectric.buildActivity(AppLockHomeActivity.class).setup();
        AppLockHomeActivity home = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int disabled = home.getColor(R.color.dialog_disable_text);
        assertNotEquals(disabled, ((TextView) dialog.findViewById(R.id.dialogFirstPermissionText)).getCurrentTextColor());
        assertEquals(disabled, ((TextView) dialog.findViewById(R.id.dialogSecondPermissionText)).getCurrentTextColor());

        dialog.findViewById(R.id.bottomButton).performClick();
        pass(200);
        assertTrue(home.skipLock);
        List<String> actions = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) actions.add(i.getAction());
        assertTrue(actions.contains(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        // (the grant is never seen: PermissionHelper reads usage access by a hidden op name)

        // no security question yet: the home offers to set one, and asks again on coming back
        View prompt = home.findViewById(R.id.app_lock_home_security_question_group);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        prompt.performClick();
        assertEquals(SecurityQuestionSetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertEquals(SecurityQuestionSetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        RecentHistory.setSecurityQuestion("q");
        RecentHistory.setSecurityAnswer("a");
        controller.pause().stop().restart().resume();
        assertEquals(View.GONE, prompt.getVisibility());
        // the menu opens the settings
        shadowOf(home).clickMenuItem(R.id.app_lock_setting_entrance);
        assertEquals(AppLockSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
