package com.oh.app.modules.applock.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.applock.main.AppLockHomeActivity;
import com.oh.app.modules.applock.view.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import nc.renaelcrepus.tna.clean.AppUtils;
import nc.renaelcrepus.tna.clean.RecentHistory;

/**
 * First App Lock use: the home's App Lock tool opens the guide (no password yet); the user chooses an app, draws a
 * pattern and draws it again; the pattern and the locked app are saved and App Lock opens its home from then on.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideAppLockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theEntryOpensTheGuideAndAPatternDrawnTwiceLocksTheChosenApp() throws Exception {
        StartApp.installApp(app, "com.example.notes", null);
        StartApp.installApp(app, "com.example.maps", null);
        Activity top = new StartApp().play("tap:agree_button;wait:1500;back;tap:button#7;wait:1500;tap:notes;tap:guide_app_lock_next_button");
        // back from the password: the chosen app comes back checked, ahead of the others, each listed once
        top.onBackPressed();
        GuideAppLockActivity guide = Robolectric.buildActivity(GuideAppLockActivity.class, shadowOf(top).getNextStartedActivity()).setup().get();
        ArrayList<String> listed = new ArrayList<>();
        for (int i = 0; i < 200 && guide.adapter.getItemCount() == 0; i++) StartApp.nextStarted(guide, 1);
        for (GuideAppLockActivity.AppInfo info : guide.adapter.displayedApps) listed.add(info.packageName);
        // (the choice took along the special-manufacturer extra, a pseudo package whose name is hidden)
        listed.remove("");
        assertEquals(Arrays.asList("com.example.notes", "com.example.maps"), listed);
        assertTrue(guide.adapter.selectedPackages.contains("com.example.notes"));

        guide.nextButton.performClick();
        GuidePasswordSetActivity set = Robolectric.buildActivity(GuidePasswordSetActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        StartApp.nextStarted(set, 1); // laid out at the next frame
        LockPatternView pattern = set.findViewById(R.id.guide_password_set_lock_pattern_view);
        StartApp.drawPattern(pattern, 0, 1, 2, 5);
        assertEquals(3, set.step);
        StartApp.drawPattern(pattern, 0, 1, 2, 5);
        Intent home = StartApp.nextStarted(set, 20);
        assertEquals(AppLockHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(RecentHistory.LOCK_TYPE_PATTERN, RecentHistory.getLockType());
        assertEquals("0125", RecentHistory.getPatternPassword());
        assertEquals(Arrays.asList("com.example.notes"), new ArrayList<>(RecentHistory.getHistoryMap().keySet()));
        // with a password set, App Lock opens its home
        AppUtils.openAppLock(set);
        assertEquals(AppLockHomeActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShortPatternIsRefusedAndTwoWrongConfirmsStartOver() {
        GuidePasswordSetActivity set = Robolectric.buildActivity(GuidePasswordSetActivity.class).setup().get();
        LockPatternView pattern = set.findViewById(R.id.guide_password_set_lock_pattern_view);
        StartApp.drawPattern(pattern, 0, 1, 2);
        assertEquals(1, set.step);
        StartApp.drawPattern(pattern, 0, 1, 2, 5);
        StartApp.drawPattern(pattern, 6, 7, 8, 5);
        assertEquals(set.getString(R.string.guide_password_set_msg_pattern_not_confirmed), set.subtitleText.getText().toString());
        assertEquals(3, set.step);
        StartApp.drawPattern(pattern, 6, 7, 8, 5);
        assertEquals(1, set.step);
    }
}
