package com.oh.app.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The trampoline shows over the keyguard, asks it away and closes after its first draw. */
@RunWith(RobolectricTestRunner.class)
public class KeyguardDismissActivityTest {

    @Test
    public void dismissesTheKeyguardAndClosesAfterItsFirstDraw() {
        ActivityController<KeyguardDismissActivity> controller = Robolectric.buildActivity(KeyguardDismissActivity.class).create().start();
        KeyguardDismissActivity activity = controller.get();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) != 0);
        assertFalse(activity.isFinishing());
        controller.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
