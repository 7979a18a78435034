package com.oh.app.modules.wifisecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The Wi-Fi scan on a Wi-Fi network: it names the network, asks before leaving on Back, and after its animation and
 * the speed measurement opens the details; with location off it first asks for a permission and scans unnamed.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSecurityScanActivityTest {

    @Test
    public void theScanNamesTheNetworkAndEndsInTheDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.joinWifi(app, "HomeNet");
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        WifiSecurityScanActivity scan = Robolectric.buildActivity(WifiSecurityScanActivity.class).setup().get();
        assertEquals("Scanning \"HomeNet\"", ((TextView) scan.findViewById(R.id.scanningSubtitleView)).getText().toString());

        scan.onBackPressed();
        // Back asks first; going on keeps the scan
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();

        assertEndsInTheDetails(scan);
    }

    @Test
    public void withLocationOffItAsksThenScansWithoutTheNetworkName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StartApp.joinWifi(app, "HomeNet");
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(false);
        WifiSecurityScanActivity scan = Robolectric.buildActivity(WifiSecurityScanActivity.class).setup().get();
        // the permission's name is a hidden string
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();

        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.GONE, scan.findViewById(R.id.scanningSubtitleView).getVisibility());
        assertEndsInTheDetails(scan);
    }

    private static void assertEndsInTheDetails(WifiSecurityScanActivity scan) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(scan).getNextStartedActivity();
            // the system's permission screen
            if (next != null && next.getComponent() == null) next = null;
        }
        assertEquals(WifiSecurityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(scan.isFinishing());
    }
}
