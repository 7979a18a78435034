package com.oh.app.modules.notificationorganizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.donepage.DonePagePreActivity;
import com.oh.app.modules.notificationorganizer.NotificationOrganizerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import nc.renaelcrepus.tna.clean.BlockedAppsManager;
import nc.renaelcrepus.tna.clean.NotificationItem;

/**
 * The blocked list: the stored rows are read through a hidden URI, so it opens empty, with the first-time tip and
 * the settings menu; rows given to it (as its loader does) can be opened, unchecked and cleaned.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizerBlockedActivityTest {

    private static NotificationItem blocked(long id, String text) {
        NotificationItem item = new NotificationItem();
        item.id = id;
        item.text = "com.test.chat";
        item.setSubText(text);
        item.setTickerText("");
        item.timestamp = System.currentTimeMillis() - id * 60_000L;
        return item;
    }

    private static View row(OrganizerBlockedActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theListOpensEmptyWithItsTipAndCleansTheCheckedRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.installApp(app, "com.test.chat", null);
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        // the list is reached from the guide, which starts the app's session (its launch count takes the organizer's
        // store entry: all of the store's keys are one hidden key); the organizer is switched on as the guide does, and
        // listener access comes after the bar's update, which would also write that entry
        Robolectric.buildActivity(OrganizerGuideActivity.class).setup();
        BlockedAppsManager.prefs.putBoolean(BlockedAppsManager.enabledKey, true);
        shadowOf(Looper.getMainLooper()).idle();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationOrganizerService.class.getName());
        OrganizerBlockedActivity list = Robolectric.buildActivity(OrganizerBlockedActivity.class).setup().get();
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, list.findViewById(R.id.notification_block_empty).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.notification_block_tip_container).getVisibility());
        shadowOf(list).clickMenuItem(R.id.notification_setting);
        assertEquals(OrganizerSettingActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        ArrayList<NotificationItem> rows = new ArrayList<>();
        rows.add(blocked(1, "Hello"));
        rows.add(blocked(2, "Are you there?"));
        OrganizerBlockedActivity.rebuildBlockedItems(rows, list);
        assertEquals(View.GONE, list.findViewById(R.id.notification_block_empty).getVisibility());
        assertEquals(app.getString(R.string.notification_block_header_view_total, 2),
                ((TextView) list.findViewById(R.id.organizer_list_content_text_view)).getText().toString());
        assertTrue(((CheckBox) list.findViewById(R.id.organizer_list_check_box)).isChecked());
        assertEquals("chat", ((TextView) row(list, 0).findViewById(R.id.blocked_notification_app_name)).getText().toString());

        // a row without its notification's intent opens the app
        row(list, 0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.test.chat", opened.getComponent().getPackageName());

        ((CheckBox) row(list, 0).findViewById(R.id.blocked_notification_check_box)).setChecked(false);
        assertTrue(!((CheckBox) list.findViewById(R.id.organizer_list_check_box)).isChecked());
        list.findViewById(R.id.cleanButton).performClick();
        Intent done = StartApp.nextStarted(list, 40);
        assertEquals(DonePagePreActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1L, ((nc.renaelcrepus.tna.clean.BlockedItem) list.getAdapter().getItem(0)).notification.id);
    }
}
