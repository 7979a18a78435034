package com.oh.app.modules.callassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.callassistant.blacklist.InputNumbersActivity;
import com.oh.app.modules.callassistant.blocked.BlockHistoryActivity;
import com.oh.app.modules.callassistant.data.BlockedData;
import com.oh.app.modules.callassistant.guide.GuideActivity;
import com.oh.app.modules.callassistant.home.CallAssistantActivity;
import com.oh.app.modules.callassistant.report.CallReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import nc.renaelcrepus.tna.clean.BlockListManager;
import nc.renaelcrepus.tna.clean.PrefsManager;

/**
 * Call assistant: the guide takes the call permissions and opens the home; a number entered by hand joins the black
 * list and its row removes it again; the block-strategy switches are stored; the history removes the checked calls;
 * the after-call report's menu turns the report off.
 */
@RunWith(RobolectricTestRunner.class)
public class CallAssistantTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theGuideTakesThePermissionsAndOpensTheHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(com.oh.app.common.R.id.button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertEquals(CallAssistantActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNumberEnteredByHandJoinsTheBlackListAndItsRowRemovesIt() {
        ActivityController<CallAssistantActivity> home = Robolectric.buildActivity(CallAssistantActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        home.get().findViewById(R.id.add_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_by_number_container).performClick();
        Intent input = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(InputNumbersActivity.class.getName(), input.getComponent().getClassName());

        InputNumbersActivity entry = Robolectric.buildActivity(InputNumbersActivity.class, input).setup().get();
        View ok = entry.findViewById(R.id.ok_button);
        assertFalse(ok.isEnabled());
        ((EditText) entry.findViewById(R.id.edit_text)).setText("5550100");
        assertTrue(ok.isEnabled());
        ok.performClick();
        assertTrue(entry.isFinishing());

        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.get().findViewById(R.id.recycler_view);
        layOut(list);
        View row = list.getChildAt(0);
        assertEquals("5550100", ((TextView) row.findViewById(R.id.subtitle_label)).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list);
        home.get().findViewById(R.id.black_list_remove_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BlockListManager.INSTANCE.getItems().isEmpty());
    }

    @Test
    public void theHistoryLinkOpensTheHistoryAndTheStrategySwitchesAreStored() {
        CallAssistantActivity home = Robolectric.buildActivity(CallAssistantActivity.class).setup().get();
        home.findViewById(R.id.block_history_label).performClick();
        assertEquals(BlockHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ((androidx.viewpager.widget.ViewPager) home.findViewById(com.oh.minitools.R.id.view_pager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView switches = null;
        for (View v : all(home.getWindow().getDecorView())) {
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter().getItemCount() == 4) switches = (RecyclerView) v;
        }
        layOut(switches);
        for (int i = 0; i < 4; i++) switches.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(switches);
        PrefsManager prefs = PrefsManager.factory.create(BlockListManager.PREF_FILE);
        // the tip is on by default, so a tap turns it off; the others turn on
        assertFalse(prefs.getBoolean(BlockListManager.KEY_BLOCK_TIP, true));
        assertTrue(BlockListManager.INSTANCE.isUnknownNumberBlocked());
        assertTrue(prefs.getBoolean(BlockListManager.KEY_BLOCK_NON_CONTACT, false));
        assertTrue(prefs.getBoolean(BlockListManager.KEY_BLOCK_ALL, false));
        assertTrue(((SwitchCompat) switches.getChildAt(3).findViewById(R.id.toggle_switch_view)).isChecked());
    }

    // a page of the pager gets its size on the next layout pass
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theHistoryRemovesTheCheckedCalls() {
        BlockedData data = new BlockedData();
        data.items.add(new BlockedData.Item("5550100", "", System.currentTimeMillis()));
        data.items.add(new BlockedData.Item("5550199", "", System.currentTimeMillis() - 60_000));
        PrefsManager.factory.create(BlockListManager.PREFS_NAME).putParcelable(BlockListManager.BLOCKED_DATA_KEY, data);
        BlockHistoryActivity history = Robolectric.buildActivity(BlockHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = null;
        for (View v : all(history.getWindow().getDecorView())) {
            if (v instanceof TextView && "5550100".equals(((TextView) v).getText().toString())) first = (TextView) v;
        }
        View row = first;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        history.findViewById(R.id.remove_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<BlockedData.Item> left = BlockListManager.INSTANCE.getBlockedItems();
        assertEquals(1, left.size());
        assertEquals("5550199", left.get(0).number);
    }

    @Test
    public void theAfterCallReportsMenuTurnsTheReportOff() {
        CallReportActivity report = Robolectric.buildActivity(CallReportActivity.class).setup().get();
        report.onWindowFocusChanged(true);
        android.app.Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.setting_view).performClick();
        View menu = ((android.widget.PopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getContentView();
        menu.findViewById(com.clean.iandroidh.scts.hawk.R.id.hh).performClick();
        assertFalse(PrefsManager.factory.create(BlockListManager.PREFS_NAME).getBoolean(BlockListManager.KEY_CALL_REPORT_ENABLED, true));
        assertTrue(report.isFinishing());
    }

    private static List<View> all(View view) {
        List<View> views = new java.util.ArrayList<>(Arrays.asList(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return views;
    }
}
