package com.oh.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import com.oh.app.R;
import com.oh.app.modules.aboutwe.AboutWeActivity;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;
import com.oh.app.modules.wifisecurity.WifiSecurityScanActivity;
import com.oh.app.modules.batterysaver.BatterySaverScanActivity;
import com.oh.app.modules.cpucooler.CpuScanActivity;
import com.oh.app.modules.feedback.FeedbackActivity;
import com.oh.app.modules.phoneboost.PhoneBoostEmitActivity;
import com.oh.app.modules.recyclebin.RecycleBinActivity;
import com.oh.app.modules.setting.SettingActivity;
import com.oh.minitools.calculator.CalculatorActivity;
import com.oh.minitools.compass.CompassActivity;
import com.oh.minitools.levelmeter.LevelActivity;
import com.oh.minitools.marquee.MarqueeActivity;
import com.oh.minitools.ruler.RulerActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The main screen: its tiles, its drawer and its tools tab open the features. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity open() {
        // the home header animates without end: frames come with the clock, as on a device
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private static String tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirFeatures() {
        MainActivity activity = open();
        assertEquals(PhoneBoostEmitActivity.class.getName(), tap(activity, R.id.phoneBoostLayout));
        assertEquals(AntiVirusScanActivity.class.getName(), tap(activity, R.id.securityLayout));
        assertEquals(WifiSecurityScanActivity.class.getName(), tap(activity, R.id.wifiSecurityLayout));
        assertEquals(BatterySaverScanActivity.class.getName(), tap(activity, R.id.batterySaverLayout));
        assertEquals(CpuScanActivity.class.getName(), tap(activity, R.id.cpuCoolerLayout));
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity activity = open();
        assertEquals(FeedbackActivity.class.getName(), tap(activity, R.id.feedbackButton));
        assertEquals(RecycleBinActivity.class.getName(), tap(activity, R.id.recycleBinButton));
        assertEquals(SettingActivity.class.getName(), tap(activity, R.id.settingButton));
        assertEquals(AboutWeActivity.class.getName(), tap(activity, R.id.aboutWeButton));
    }

    @Test
    public void theToolsTabShowsTheMiniToolsInPlaceOfTheHomeList() {
        MainActivity activity = open();
        ((ViewGroup) activity.findViewById(R.id.tabBar)).getChildAt(1).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.coordinatorLayout).getVisibility());
        assertEquals(CompassActivity.class.getName(), tap(activity, com.oh.minitools.R.id.item_compass));
        assertEquals(CalculatorActivity.class.getName(), tap(activity, com.oh.minitools.R.id.item_calculator));
        assertEquals(LevelActivity.class.getName(), tap(activity, com.oh.minitools.R.id.item_level_meter));
        assertEquals(MarqueeActivity.class.getName(), tap(activity, com.oh.minitools.R.id.item_marquee));
        assertEquals(RulerActivity.class.getName(), tap(activity, com.oh.minitools.R.id.item_ruler));

        ((ViewGroup) activity.findViewById(R.id.tabBar)).getChildAt(0).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coordinatorLayout).getVisibility());
        assertEquals(null, activity.findViewById(com.oh.minitools.R.id.item_compass));
    }
}
