package com.oh.app.modules.wifisecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nc.renaelcrepus.tna.clean.NetworkInfoUtil;
import nc.renaelcrepus.tna.clean.QuadString;

/**
 * The details after a scan: the measured speed, this phone and each device the scan found, and the Wi-Fi's own
 * figures (name, signal, link speed, address, MAC), on a screen tall enough to hold them all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WifiSecurityDetailActivityTest {

    @Test
    public void theDetailsShowTheScanResultsAndTheNetwork() {
        StartApp.joinWifi(RuntimeEnvironment.getApplication(), "HomeNet");
        NetworkInfoUtil.averageSpeedText = "1.2 MB/s";
        NetworkInfoUtil.scanEntries.clear();
        NetworkInfoUtil.scanEntries.add(new QuadString("192.168.1.20", "3C:22:FB:01:02:03", "Apple", "living-room-tv"));
        WifiSecurityDetailActivity detail = Robolectric.buildActivity(WifiSecurityDetailActivity.class).setup().get();

        List<String> texts = new ArrayList<>();
        texts(detail.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Wi-Fi: \"HomeNet\""));
        assertTrue(texts.toString(), texts.contains("1.2 MB/s"));
        assertTrue(texts.toString(), texts.contains("2"));
        assertTrue(texts.toString(), texts.contains("living-room-tv"));
        assertTrue(texts.toString(), texts.contains("192.168.1.20"));
        assertTrue(texts.toString(), texts.contains("72"));
        assertTrue(texts.toString(), texts.contains("02:aa:bb:cc:dd:ee"));
    }

    @Test
    public void backOverAnAdTakesTheAdAwayAndLeavesTheDetails() {
        StartApp.joinWifi(RuntimeEnvironment.getApplication(), "HomeNet");
        WifiSecurityDetailActivity detail = Robolectric.buildActivity(WifiSecurityDetailActivity.class).setup().get();
        FrameLayout ad = detail.findViewById(R.id.adContainerLayout);
        ad.addView(new View(detail));
        detail.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ad.getChildCount());
        assertEquals(1f, detail.findViewById(R.id.mainContentView).getScaleX(), 0f);
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
