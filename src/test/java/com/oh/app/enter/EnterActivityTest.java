package com.oh.app.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.Spanned;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.common.PermissionAcquireActivity;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.aboutwe.PrivacyAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import nc.renaelcrepus.tna.clean.PrivacySpan;
import nc.renaelcrepus.tna.clean.TermsSpan;

/** The splash with the privacy consent, and where it goes on to. */
@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Dialog guide() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void firstStartAsksForConsentWithThePolicyLinks() {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        Dialog dialog = guide();
        TextView title = dialog.findViewById(R.id.title_label);
        assertTrue(title.getText().toString().contains(app.getString(R.string.app_name)));
        Spanned body = (Spanned) ((TextView) dialog.findViewById(R.id.body_label)).getText();
        PrivacySpan[] privacy = body.getSpans(0, body.length(), PrivacySpan.class);
        assertEquals(1, privacy.length);
        assertEquals(1, body.getSpans(0, body.length(), TermsSpan.class).length);
        privacy[0].onClick(dialog.findViewById(R.id.body_label));
        assertEquals(PrivacyAgreementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingTwiceClosesTheApp() {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        Dialog first = guide();
        first.findViewById(R.id.disagree_button).performClick();
        Dialog again = guide();
        assertNotSame(first, again);
        assertFalse(first.isShowing());
        assertTrue(((TextView) again.findViewById(R.id.title_label)).getText().length() > 0);
        assertFalse(activity.isFinishing());
        again.findViewById(R.id.disagree_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeingWithPermissionsMissingOpensTheirScreen() {
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        Dialog dialog = guide();
        dialog.findViewById(R.id.agree_button).performClick();
        assertFalse(dialog.isShowing());
        idle(600);
        assertEquals(PermissionAcquireActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeingWithEverythingGrantedOpensTheMainScreen() throws InterruptedException {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/x.Listener");
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        guide().findViewById(R.id.agree_button).performClick();
        idle(500);
        // the splash keeps to the wall clock: at least 800 ms since it opened
        Thread.sleep(800);
        idle(1000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
