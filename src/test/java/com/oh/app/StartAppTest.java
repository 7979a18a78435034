package com.oh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.modules.antivirus.AntiVirusScanActivity;
import com.oh.app.modules.aboutwe.PrivacyAgreementActivity;
import com.oh.app.modules.appmanager.AppManagerActivity;
import com.oh.app.modules.clipboard.ClipboardContentActivity;
import com.oh.app.modules.donepage.list.DonePageLiteListActivity;
import com.oh.app.modules.gameboost.GameBoostActivity;
import com.oh.app.permission.PermissionRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: consent, the first-run permissions, the main screen and a tile; or Disagree twice; the
 * consent's links, the drawer, a list row's text, a screen's result, sensor readings and a screen opened during a wait.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void agreeingLeadsThroughThePermissionsToTheMainScreenAndATile() throws Exception {
        assertEquals(AntiVirusScanActivity.class,
                new StartApp().play("tap:agree_button;wait:1500;tap:open_button;tap:securityLayout").getClass());
    }

    @Test
    public void theHomeTileOpensTheAppManager() throws Exception {
        assertEquals(AppManagerActivity.class, new StartApp().play("tap:agree_button;wait:1500;back;tap:App Manager").getClass());
    }

    @Test
    public void disagreeingTwiceClosesTheApp() throws Exception {
        assertNull(new StartApp().play("tap:disagree_button;tap:disagree_button"));
    }

    @Test
    public void theConsentDialogsLinkOpensItsPage() throws Exception {
        assertEquals(PrivacyAgreementActivity.class, new StartApp().play("tap:Privacy Policy").getClass());
    }

    @Test
    public void aSwipeFromTheEdgeOpensTheDrawerOnTheWayToThePermissionList() throws Exception {
        assertEquals(PermissionRequestActivity.class,
                new StartApp().play("tap:agree_button;wait:1500;back;swipe;tap:settingButton;tap:permissionsLinear").getClass());
    }

    @Test
    public void tappingAClipboardRowsTextOpensItsDetail() throws Exception {
        assertEquals(ClipboardContentActivity.class,
                new StartApp().play("tap:agree_button;wait:1500;back;tap:button#10;tap:Agree;clip:hello there;wait:500;tap:hello there").getClass());
    }

    @Test
    public void gamesAddedOnTheAddScreenComeBackToTheCarousel() throws Exception {
        Activity home = withApps("com.example.racer,com.example.puzzle",
                "tap:agree_button;wait:1500;back;tap:button#11;tap:addGameDescLabel;tap:racer;tap:puzzle;back");
        assertEquals(GameBoostActivity.class, home.getClass());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.discreteScrollView)).getAdapter().getItemCount());
    }

    @Test
    public void theCompassHeadsWhereTheReadingsPoint() throws Exception {
        Activity compass = new StartApp().play("tap:agree_button;wait:1500;back;tap:Tools;tap:Compass;"
                + "sensor:accelerometer=0,0,9.81;sensor:magnetic_field=20,0,-40");
        assertEquals("270", ((TextView) compass.findViewById(R.id.tv_degree)).getText().toString());
    }

    @Test
    public void theBoostsDonePageCountsWithinTheWait() throws Exception {
        Activity done = withApps("com.example.racer,com.example.puzzle", "tap:agree_button;wait:1500;back;tap:Phone Boost;wait:8000");
        assertEquals(DonePageLiteListActivity.class, done.getClass());
        assertNotEquals("0", ((TextView) done.findViewById(R.id.doneSizeText)).getText().toString());
    }

    private static Activity withApps(String apps, String steps) throws Exception {
        System.setProperty("apps", apps);
        try {
            return new StartApp().play(steps);
        } finally {
            System.clearProperty("apps");
        }
    }
}
