package com.oh.app.main.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.oh.app.R;
import com.oh.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The drawer's update check: the progress overlay while the update server is asked, a toast without network. */
@RunWith(RobolectricTestRunner.class)
public class NavigationViewTest {

    private static MainActivity open() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    private static boolean untouchable(MainActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0;
    }

    @Test
    public void updateCheckShowsItsOverlayUntilTheAnswer() throws InterruptedException {
        MainActivity activity = open();
        ViewGroup root = activity.findViewById(com.oh.app.common.R.id.rootView);
        int children = root.getChildCount();
        activity.findViewById(R.id.checkUpdateButton).performClick();
        assertEquals(children + 1, root.getChildCount());
        assertTrue(untouchable(activity));
        // the address of the update server is a hidden string: the check answers "no update"
        for (int i = 0; i < 50 && untouchable(activity); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(children, root.getChildCount());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void updateCheckWithoutNetworkSaysSo() {
        MainActivity activity = open();
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ViewGroup root = activity.findViewById(com.oh.app.common.R.id.rootView);
        int children = root.getChildCount();
        activity.findViewById(R.id.checkUpdateButton).performClick();
        assertEquals(children, root.getChildCount());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
