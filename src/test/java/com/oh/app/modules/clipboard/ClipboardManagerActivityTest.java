package com.oh.app.modules.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.donepage.DonePagePreActivity;
import com.oh.app.view.BottomButtonLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Clipboard history: Agree turns it on; each new clip is stored when the screen gets focus, listed newest first;
 * Select all and Clean up remove them, clear the current clip and end on the done page.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardManagerActivityTest {

    @Test
    public void newClipsAreListedNewestFirstAndCleanUpRemovesThem() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        ClipboardManagerActivity history = Robolectric.buildActivity(ClipboardManagerActivity.class).setup().get();
        View button = ((BottomButtonLayout) history.findViewById(R.id.bottomButtonLayout)).getFlashButton();
        button.performClick();

        clipboard.setPrimaryClip(ClipData.newPlainText("text", "first text"));
        history.onWindowFocusChanged(true);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "second text"));
        history.onWindowFocusChanged(true);
        history.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = history.findViewById(R.id.recyclerView);
        // the select-all header, then the clips
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("second text", ((TextView) list.getChildAt(1).findViewById(R.id.content_label)).getText().toString());
        assertEquals("first text", ((TextView) list.getChildAt(2).findViewById(R.id.content_label)).getText().toString());

        list.getChildAt(0).performClick();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(DonePagePreActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        assertFalse(clipboard.hasPrimaryClip() && "second text".equals(clipboard.getPrimaryClip().getItemAt(0).getText().toString()));
        assertTrue(history.isFinishing());
    }
}
