package com.oh.app.modules.gameboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.StartApp;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Game boost's home: the memory in use, the games added on its add screen (a second toggle takes one off again),
 * the add-shortcut dialog offered once on Back, and the launcher's "pinned" answer.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBoostActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gamesAddedOnTheAddScreenShowAtHome() throws Exception {
        StartApp.useMemory(app);
        StartApp.installApp(app, "com.example.racer", null);
        StartApp.installApp(app, "com.example.puzzle", null);
        GameBoostActivity home = Robolectric.buildActivity(GameBoostActivity.class).setup().get();
        assertEquals("62", ((TextView) home.findViewById(R.id.memoryUsageLabel)).getText().toString());

        toggle(home, "racer", "puzzle");
        DiscreteScrollView carousel = home.findViewById(R.id.discreteScrollView);
        assertEquals(2, carousel.getAdapter().getItemCount());

        toggle(home, "racer");
        assertEquals(1, carousel.getAdapter().getItemCount());
        assertEquals("puzzle", ((TextView) home.findViewById(R.id.addGameDescLabel)).getText().toString());
    }

    @Test
    public void backOffersTheShortcutOnceAndThePinnedAnswerIsKept() {
        GameBoostActivity home = Robolectric.buildActivity(GameBoostActivity.class).setup().get();
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());
        // the shortcut's id is a hidden string, which the platform refuses
        ShadowDialog.getLatestDialog().findViewById(R.id.addShortcutButton).performClick();
        assertEquals(app.getString(R.string.game_boost_not_support_add_shortcut), ShadowToast.getTextOfLatestToast());

        // the launcher's answer comes back under the same hidden action the screen listens for
        app.sendBroadcast(new Intent("").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.game_boost_has_add_shortcut_success), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Opens the add screen from home, taps the rows of these apps and comes back. */
    private static void toggle(GameBoostActivity home, String... labels) {
        home.findViewById(R.id.addGameDescLabel).performClick();
        Intent add = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(GameBoostAddGameActivity.class.getName(), add.getComponent().getClassName());
        GameBoostAddGameActivity adder = Robolectric.buildActivity(GameBoostAddGameActivity.class, add).setup().get();
        RecyclerView list = adder.findViewById(R.id.recyclerView);
        for (String label : labels) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (label.equals(((TextView) row.findViewById(R.id.gameNameLabel)).getText().toString())) row.performClick();
            }
        }
        adder.finish();
        shadowOf(home).receiveResult(add, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
