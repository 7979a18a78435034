package com.oh.app.modules.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.oh.app.modules.donepage.DonePagePreActivity;
import com.oh.app.modules.spaceclean.SpaceCleanActivityTest;
import com.oh.app.view.BottomButtonLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nc.renaelcrepus.tna.clean.AppInfoCache;

/**
 * The app manager's Apps tab lists the user apps; Uninstall hands the selected packages to the system one after the
 * other, the next when the screen is back. (Its own
 * class: the app-info cache it lists from lives as long as the test JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void uninstallHandsTheSelectedAppsToTheSystemOneAfterTheOther() throws Exception {
        StartApp.installApp(app, "com.example.game", null);
        StartApp.installApp(app, "com.example.chat", null);
        StartApp.installApp(app, "com.example.tool", null);
        ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class).setup();
        AppManagerActivity manager = controller.get();
        RecyclerView apps = settle(manager, 0);
        assertTrue(row(apps, R.id.app_item_label, "tool") != null);
        row(apps, R.id.app_item_label, "game").findViewById(R.id.app_item_checkbox).performClick();
        row(apps, R.id.app_item_label, "chat").findViewById(R.id.app_item_checkbox).performClick();
        BottomButtonLayout bottom = (BottomButtonLayout) ((View) apps.getParent()).findViewById(R.id.bottom_button_layout);
        bottom.getFlashButton().performClick();

        // the uninstall intent's action and URI scheme are hidden strings; the package is what it carries
        String first = shadowOf(manager).getNextStartedActivity().getData().getSchemeSpecificPart();
        shadowOf(app.getPackageManager()).deletePackage(first);
        controller.pause().resume();
        String second = shadowOf(manager).getNextStartedActivity().getData().getSchemeSpecificPart();
        assertEquals(java.util.Set.of("com.example.game", "com.example.chat"), java.util.Set.of(first, second));
    }

    @Test
    public void anAppWithoutALauncherEntryIsListedByItsName() throws Exception {
        for (int i = 0; i < 300 && !AppInfoCache.INSTANCE.isReady(); i++) Thread.sleep(10);
        assertTrue(AppInfoCache.INSTANCE.isReady());
        PackageInfo sync = new PackageInfo();
        sync.packageName = "com.example.sync";
        sync.applicationInfo = new ApplicationInfo();
        sync.applicationInfo.packageName = sync.packageName;
        sync.applicationInfo.nonLocalizedLabel = "Sync";
        shadowOf(app.getPackageManager()).installPackage(sync);
        RecyclerView apps = settle(Robolectric.buildActivity(AppManagerActivity.class).setup().get(), 0);
        assertTrue(row(apps, R.id.app_item_label, "Sync") != null);
    }

    // waits for the tab's list to fill, then lays it out
    static RecyclerView settle(AppManagerActivity manager, int page) throws InterruptedException {
        RecyclerView list = null;
        for (int i = 0; i < 200 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            List<RecyclerView> lists = new ArrayList<>();
            lists(manager.getWindow().getDecorView(), lists);
            list = lists.size() > page ? lists.get(page) : null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void lists(View view, List<RecyclerView> into) {
        if (view instanceof RecyclerView) into.add((RecyclerView) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), into);
        }
    }

    static View row(RecyclerView list, int labelId, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(labelId);
            if (label != null && title.equals(label.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
