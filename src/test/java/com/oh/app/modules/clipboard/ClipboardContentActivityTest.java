package com.oh.app.modules.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.clipboard.data.ClipboardItemInfo;
import com.oh.app.modules.donepage.DonePagePreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nc.renaelcrepus.tna.clean.ClipboardRepository;

/** A stored clip's detail: its time and text; Delete removes it, clears it from the clipboard and ends on the done page. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardContentActivityTest {

    @Test
    public void deleteRemovesTheClipAndClearsItWhenCurrent() {
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "a secret"));
        ClipboardItemInfo clip = new ClipboardItemInfo(System.currentTimeMillis(), "a secret");
        ClipboardRepository.INSTANCE.addItem(clip);
        // the extra's name is a hidden string, the same one the history puts it under
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClipboardContentActivity.class).putExtra("", clip);
        ClipboardContentActivity detail = Robolectric.buildActivity(ClipboardContentActivity.class, open).setup().get();
        assertEquals("a secret", ((TextView) detail.findViewById(R.id.contentLabel)).getText().toString());
        assertEquals(ClipboardRepository.INSTANCE.formatTimestamp(clip.timestamp), ((TextView) detail.findViewById(R.id.timeLabel)).getText().toString());

        detail.findViewById(R.id.deleteButton).performClick();
        assertTrue(ClipboardRepository.INSTANCE.getState().items.isEmpty());
        assertFalse(clipboard.hasPrimaryClip() && "a secret".equals(clipboard.getPrimaryClip().getItemAt(0).getText().toString()));
        assertEquals(DonePagePreActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
