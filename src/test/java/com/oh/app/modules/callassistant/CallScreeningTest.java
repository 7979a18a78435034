package com.oh.app.modules.callassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Looper;
import android.telecom.TelecomManager;

import com.oh.app.modules.callassistant.data.BlackListData;
import com.oh.app.modules.callassistant.report.CallReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

import java.util.List;

import nc.renaelcrepus.tna.clean.BlockListManager;
import nc.renaelcrepus.tna.clean.CallStateHandler;
import nc.renaelcrepus.tna.clean.PrefsManager;

/**
 * Screening as the phone state changes: a ringing call from a black-listed number is ended, recorded in the history
 * and notified, and the after-call report follows; a number that isn't listed rings through unless the non-contacts
 * switch is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallScreeningTest.EndingTelecomManager.class)
public class CallScreeningTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A telecom service that ends the ringing call when asked (Robolectric's never does). */
    @Implements(TelecomManager.class)
    public static class EndingTelecomManager extends ShadowTelecomManager {
        @Implementation
        @Override
        public boolean endCall() {
            return true;
        }
    }

    @Test
    public void aBlackListedCallIsEndedRecordedNotifiedAndReported() throws Exception {
        BlockListManager.INSTANCE.addItems(List.of(new BlackListData.Item("5550100", "5550100")));
        CallStateHandler.INSTANCE.onCallStateChanged(1, "5550100");
        waitForHistory(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5550100", BlockListManager.INSTANCE.getBlockedItems().get(0).number);
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(860101) != null);

        CallStateHandler.INSTANCE.onCallStateChanged(0, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CallReportActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnlistedNumberIsBlockedOnlyWithTheNonContactsSwitch() throws Exception {
        CallStateHandler.INSTANCE.onCallStateChanged(1, "5550199");
        Thread.sleep(300);
        assertTrue(BlockListManager.INSTANCE.getBlockedItems().isEmpty());
        CallStateHandler.INSTANCE.onCallStateChanged(0, "");

        PrefsManager.factory.create(BlockListManager.PREF_FILE).putBoolean(BlockListManager.KEY_BLOCK_NON_CONTACT, true);
        CallStateHandler.INSTANCE.onCallStateChanged(1, "5550199");
        waitForHistory(1);
        assertEquals("5550199", BlockListManager.INSTANCE.getBlockedItems().get(0).number);
    }

    // the call is recorded on its own thread
    private static void waitForHistory(int size) throws InterruptedException {
        for (int i = 0; i < 100 && BlockListManager.INSTANCE.getBlockedItems().size() < size; i++) Thread.sleep(20);
    }
}
