package com.oh.app.modules.applock.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import nc.renaelcrepus.tna.clean.RecentHistory;

/**
 * App Lock settings: relock after the screen goes off or after leaving the app, the pattern line shown or not, and
 * the password changed (here from a pattern to a PIN, typed twice on the keypad).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockSettingActivityTest {

    private static void type(PasswordSetActivity set, String pin) {
        TableLayout keypad = set.findViewById(R.id.password_set_pin_unlock_view);
        for (char digit : pin.toCharArray()) {
            for (int r = 0; r < keypad.getChildCount(); r++) {
                TableRow row = (TableRow) keypad.getChildAt(r);
                for (int k = 0; k < row.getChildCount(); k++) {
                    android.widget.TextView key = (android.widget.TextView) row.getChildAt(k);
                    if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
                }
            }
        }
    }

    @Test
    public void theSettingsSetTheRelockModeAndTheLineAndChangeThePasswordToAPin() {
        RecentHistory.setPatternPassword("0125");
        AppLockSettingActivity settings = Robolectric.buildActivity(AppLockSettingActivity.class).setup().get();
        CompoundButton afterScreenOff = settings.findViewById(R.id.reLockAfterScreenOffRadio);
        CompoundButton afterLeaving = settings.findViewById(R.id.reLockAfterAppCloseRadio);
        assertTrue(afterLeaving.isChecked());
        settings.findViewById(R.id.reLockAfterScreenOffGroup).performClick();
        assertTrue(afterScreenOff.isChecked());
        assertFalse(afterLeaving.isChecked());
        assertEquals(RecentHistory.RELOCK_AFTER_SCREEN_OFF, RecentHistory.getRelockMode());
        CompoundButton line = settings.findViewById(R.id.unlockLineVisibleSwitch);
        assertTrue(line.isChecked());
        settings.findViewById(R.id.unlockLineVisibleGroup).performClick();
        assertFalse(line.isChecked());
        assertTrue(RecentHistory.isPatternPathHidden());

        settings.findViewById(R.id.resetPasswordView).performClick();
        PasswordSetActivity set = Robolectric.buildActivity(PasswordSetActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        set.findViewById(R.id.password_set_option_area).performClick();
        type(set, "1234");
        type(set, "1234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(set.isFinishing());
        assertEquals(RecentHistory.LOCK_TYPE_PIN, RecentHistory.getLockType());
        assertEquals("1234", RecentHistory.getPinPassword());
    }
}
