package com.oh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.oh.app.modules.antivirus.AntiVirusScanActivity;
import com.oh.app.modules.appmanager.AppManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: consent, the first-run permissions, the main screen and a tile; or Disagree twice. */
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
}
