package com.oh.app.modules.notificationorganizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.notificationorganizer.NotificationOrganizerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nc.renaelcrepus.tna.clean.BlockedAppsManager;

/**
 * Per-app settings: every installed app but this one, the blocked ones first and by name; tapping an app allows it
 * (the organizer's list holds the allowed apps). Reading that list back into the screen's check (all of its keys are
 * one hidden key) switches the organizer's flag off, so the screen then returns to the guide.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizerSettingActivityTest {

    @Test
    public void tappingABlockedAppAllowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.installApp(app, "com.test.game", null);
        StartApp.installApp(app, "com.test.chat", null);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationOrganizerService.class.getName());
        BlockedAppsManager.setEnabled(true);
        OrganizerSettingActivity settings = Robolectric.buildActivity(OrganizerSettingActivity.class).setup().get();
        StartApp.waitForPool(); // the enable's observers rewrite the shared hidden key on the pool
        RecyclerView rows = settings.findViewById(R.id.notification_setting_recyclerview);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(3, rows.getAdapter().getItemCount());
        View chat = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("chat", ((TextView) chat.findViewById(R.id.app_name_text)).getText().toString());
        assertEquals("game", ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.app_name_text)).getText().toString());
        assertEquals(R.drawable.svg_organizer_setting_blocked_state,
                shadowOf(((android.widget.ImageView) chat.findViewById(R.id.block_state_view)).getDrawable()).getCreatedFromResId());

        chat.performClick();
        assertTrue(BlockedAppsManager.prefs.getString(BlockedAppsManager.blockedListKey, "").contains("com.test.chat"));
        assertEquals(R.drawable.svg_organizer_setting_unblocked_state,
                shadowOf(((android.widget.ImageView) chat.findViewById(R.id.block_state_view)).getDrawable()).getCreatedFromResId());
        assertFalse(BlockedAppsManager.prefs.getString(BlockedAppsManager.blockedListKey, "").contains("com.test.game"));
        assertEquals(OrganizerGuideActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
