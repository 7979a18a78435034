package com.oh.app.modules.antivirus.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.oh.app.R;
import com.oh.app.modules.antivirus.AntiVirusScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The antivirus card (nothing in the app starts it): Scan opens the security scan, Close only closes the card. */
@RunWith(RobolectricTestRunner.class)
public class AntivirusContentActivityTest {

    @Test
    public void scanOpensTheSecurityScanAndCloseOnlyCloses() {
        AntivirusContentActivity card = Robolectric.buildActivity(AntivirusContentActivity.class).setup().get();
        card.findViewById(R.id.button).performClick();
        assertEquals(AntiVirusScanActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertTrue(card.isFinishing());

        AntivirusContentActivity closed = Robolectric.buildActivity(AntivirusContentActivity.class).setup().get();
        closed.findViewById(R.id.close_image_view).performClick();
        assertNull(shadowOf(closed).getNextStartedActivity());
        assertTrue(closed.isFinishing());
    }
}
