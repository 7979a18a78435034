package com.oh.app.modules.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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
        RecyclerView apks = AppManagerFragmentTest.settle(manager, 1);
        assertTrue(AppManagerFragmentTest.row(apks, R.id.title_label, "tool.apk") != null);
        AppManagerFragmentTest.row(apks, R.id.title_label, "game.apk").findViewById(R.id.checkbox_container).performClick();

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
}
