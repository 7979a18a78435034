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
 * The app manager's APK tab lists the APK files the clean service finds, those of installed apps first under their
 * own header; a long press shows an APK's details; Install hands the checked one to the
 * system's installer as a content URI; Clean deletes it and opens the done page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppManagerApkFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cleanDeletesTheCheckedApkAndOpensTheDonePage() throws Exception {
        // game.apk: a built APK of com.example.game (its manifest alone), which is installed
        File game = SpaceCleanActivityTest.put("Download/game.apk", 0);
        java.nio.file.Files.copy(getClass().getResourceAsStream("/game.apk"), game.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        StartApp.installApp(app, "com.example.game", null);
        File tool = SpaceCleanActivityTest.put("Download/tool.apk", 12);
        SpaceCleanActivityTest.bindCleanService();
        // the clean's permission check names a hidden permission; the test grants that name
        shadowOf(app).grantPermissions("");
        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        ((ViewPager) manager.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        RecyclerView apks = AppManagerFragmentTest.settle(manager, 1);
        // the installed app's APK is listed under "installed", first; the other one after it
        int installed = apks.indexOfChild(AppManagerFragmentTest.row(apks, R.id.title_label, app.getString(R.string.app_manager_has_installed)));
        assertEquals(installed + 1, apks.indexOfChild(AppManagerFragmentTest.row(apks, R.id.title_label, "game.apk")));
        assertTrue(installed >= 0 && apks.indexOfChild(AppManagerFragmentTest.row(apks, R.id.title_label, "tool.apk")) > installed + 1);
        // a long press shows what the APK holds and where it lies
        AppManagerFragmentTest.row(apks, R.id.title_label, "game.apk").performLongClick();
        android.app.Dialog info = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) info.findViewById(R.id.body_label)).getText().toString().contains("1.2"));
        assertEquals("/Download/game.apk", ((android.widget.TextView) info.findViewById(R.id.path_label)).getText().toString());
        info.dismiss();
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
