package com.oh.app.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.permission.PermissionRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nc.renaelcrepus.tna.clean.NotifySettingKeys;

/** Settings open the phone-boost ignore list, where apps are added and removed, and the permission list. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsOpenTheIgnoreListAndThePermissionList() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.boostIgnoreListLinear).performClick();
        assertEquals(BoostIgnoreListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.permissionsLinear).performClick();
        assertEquals(PermissionRequestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ignoreListAddsAndRemovesApps() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.name = "Game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);

        NotifySettingKeys.INSTANCE.saveIgnoreList(new java.util.ArrayList<>());
        BoostAddToIgnoreListActivity add = Robolectric.buildActivity(BoostAddToIgnoreListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = add.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        add.findViewById(R.id.addButton).performClick();
        assertEquals(1, NotifySettingKeys.ignoreList.size());

        BoostIgnoreListActivity ignored = Robolectric.buildActivity(BoostIgnoreListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = ignored.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.removeButton).performClick();
        assertTrue(NotifySettingKeys.ignoreList.isEmpty());
        assertFalse(ignored.findViewById(R.id.ignoreEmptyDescTextView).getVisibility() != View.VISIBLE);
    }
}
