package com.oh.app.modules.applock.lockscreen;

import static com.oh.app.StartApp.front;
import static nc.renaelcrepus.tna.clean.AppLockManagerTest.locked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TableRow;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.applock.main.AppLockHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import nc.renaelcrepus.tna.clean.AppColorCache;
import nc.renaelcrepus.tna.clean.RecentHistory;

/**
 * With the PIN lock type the lock screen shows the number pad and the PIN unlocks; with a security question set, its
 * menu's "forgot password" opens the question.
 */
@RunWith(RobolectricTestRunner.class)
public class LockAppViewTest {
    private static final String NOTES = "com.example.notes";
    private final Application app = RuntimeEnvironment.getApplication();

    private static void type(String pin) {
        LockAppView view = AppColorCache.watcher.lockAppView;
        for (char c : pin.toCharArray()) {
            int key = c == '0' ? 10 : c - '1';
            ((TableRow) view.keyboardView.getChildAt(key / 3)).getChildAt(key % 3).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void thePinUnlocksAndForgotPasswordOpensTheQuestion() throws Exception {
        StartApp.installApp(app, NOTES, null);
        RecentHistory.setLockType(RecentHistory.LOCK_TYPE_PIN);
        RecentHistory.setPinPassword("2580");
        RecentHistory.addToHistory(Collections.singletonList(NOTES));
        // the App Lock home starts the engine
        Robolectric.buildActivity(AppLockHomeActivity.class).setup();

        front(NOTES, ".Main");
        assertTrue(locked());
        LockAppView view = AppColorCache.watcher.lockAppView;
        assertEquals(View.GONE, view.patternView.getVisibility());
        type("1234");
        assertTrue(locked());
        type("2580");
        assertFalse(locked());

        RecentHistory.setSecurityQuestion("Q");
        RecentHistory.setSecurityAnswer("A");
        front(app.getPackageName(), ".Main");
        front(NOTES, ".Main");
        assertTrue(locked());
        shadowOf(app).clearNextStartedActivities();
        view.rightUpperSettings.performClick();
        view.popupMenuHolder.popupWindow.getContentView().findViewById(R.id.popup_window_item_forget_password_area).performClick();
        assertEquals(SecurityQuestionVerifyActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the app's own screen in front: the lock screen goes
        front(app.getPackageName(), ".SecurityQuestionVerifyActivity");
        assertFalse(locked());
    }
}
