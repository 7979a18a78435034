package com.oh.app.modules.applock.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.applock.main.AppLockSettingActivity;
import com.oh.app.modules.applock.main.PasswordSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import nc.renaelcrepus.tna.clean.RecentHistory;

/**
 * The security question: set from the App Lock settings, then asked by the forgot-password screen, where only the
 * right answer opens the password change.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionTest {

    @Test
    public void theQuestionSetInTheSettingsIsAskedAndOnlyTheRightAnswerOpensThePasswordChange() {
        AppLockSettingActivity settings = Robolectric.buildActivity(AppLockSettingActivity.class).setup().get();
        settings.findViewById(R.id.resetSecurityQuestionView).performClick();
        SecurityQuestionSetActivity set = Robolectric.buildActivity(SecurityQuestionSetActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((Spinner) set.findViewById(R.id.spinnerView)).setSelection(1);
        ((EditText) set.findViewById(R.id.editTextView)).setText("Rex");
        set.findViewById(R.id.bottomButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(set.isFinishing());
        String question = set.getResources().getStringArray(R.array.area04_security_questions)[1];
        assertEquals(question, RecentHistory.getSecurityQuestion());
        assertEquals("Rex", RecentHistory.getSecurityAnswer());

        SecurityQuestionVerifyActivity verify = Robolectric.buildActivity(SecurityQuestionVerifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecurityQuestionVerifyActivity.class)).setup().get();
        assertEquals(question, ((TextView) verify.findViewById(R.id.questionView)).getText().toString());
        EditText answer = verify.findViewById(R.id.editTextView);
        int toasts = ShadowToast.shownToastCount();
        answer.setText("Max");
        verify.findViewById(R.id.bottomButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(verify.isFinishing());
        answer.setText("Rex");
        verify.findViewById(R.id.bottomButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(PasswordSetActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertTrue(verify.isFinishing());
    }
}
