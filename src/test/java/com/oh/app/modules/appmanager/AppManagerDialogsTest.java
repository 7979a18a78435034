package com.oh.app.modules.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Apps tab by name, and its dialogs: a long press shows the app's details with Uninstall; sorting by size
 * without usage access (its check names a hidden app-op, so it is never granted) asks for it and opens the system's
 * usage-access page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerDialogsTest {

    @Test
    public void longPressShowsTheAppsInfoAndSizeSortAsksForUsageAccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.installApp(app, "com.example.game", null);
        StartApp.installApp(app, "com.example.chat", null);
        StartApp.installApp(app, "com.example.tool", null);
        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        RecyclerView apps = AppManagerFragmentTest.settle(manager, 0);
        // without usage access there are no sizes: the apps are listed by name
        assertEquals("chat", ((TextView) apps.getChildAt(0).findViewById(R.id.app_item_label)).getText().toString());

        AppManagerFragmentTest.row(apps, R.id.app_item_label, "game").performLongClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("game", ((TextView) info.findViewById(R.id.title_label)).getText().toString());
        assertTrue(((TextView) info.findViewById(R.id.body_label)).getText().toString().contains("com.example.game"));
        info.findViewById(R.id.uninstall_label).performClick();
        assertEquals("com.example.game", shadowOf(manager).getNextStartedActivity().getData().getSchemeSpecificPart());

        manager.findViewById(R.id.header_size_label).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.ok_button).performClick();
        boolean settingsPage = false;
        for (Intent started = shadowOf(manager).getNextStartedActivity(); started != null; started = shadowOf(manager).getNextStartedActivity()) {
            settingsPage |= Settings.ACTION_USAGE_ACCESS_SETTINGS.equals(started.getAction());
        }
        assertTrue(settingsPage);
    }
}
