package com.oh.app.modules.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app manager's APK tab lists the APK files the clean service finds; Install hands the checked one to the
 * system's installer as a content URI; Clean deletes it and opens the done page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerApkFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cleanDeletesTheCheckedApkAndOpensTheDonePage() throws Exception {
        File game = SpaceCleanActivityTest.put("Download/game.apk", 18);
        File tool = SpaceCleanActivityTest.put("Download/tool.apk", 12);
        SpaceCleanActivityTest.bindCleanService();
        // the clean's permission check names a hidden permission; the test grants that name
        shadowOf(app).grantPermissions("");
        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        ((ViewPager) manager.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        RecyclerView apks = settle(manager, 1);
        assertTrue(row(apks, R.id.title_label, "tool.apk") != null);
        row(apks, R.id.title_label, "game.apk").findViewById(R.id.checkbox_container).performClick();

        // Install hands the checked file to the system's installer through the app's file provider
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        manager.findViewById(R.id.install_button).performClick();
        Intent install = shadowOf(manager).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertTrue(install.getData().getPath().endsWith("game.apk"));

        manager.findViewById(R.id.clean_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.exists());
        assertTrue(tool.exists());
        assertEquals(DonePagePreActivity.class.getName(), StartApp.nextStarted(manager, 100).getComponent().getClassName());
    }

    // waits for the tab's list to fill, then lays it out
    private static RecyclerView settle(AppManagerActivity manager, int page) throws InterruptedException {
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

    private static View row(RecyclerView list, int labelId, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(labelId);
            if (label != null && title.equals(label.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
